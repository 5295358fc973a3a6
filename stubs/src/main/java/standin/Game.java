// The stand-in host: starts the mod the way Forge does, then plays a single-player world (server and client in one JVM) from typed commands.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.stream.Stream;

import com.dravavio.ability.AbilityProvider;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.lwjgl.glfw.GLFW;

public class Game {
    static {
        // The mod's log lines print in order with everything else.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
    }

    private static final Map<String, Block> BLOCKS = Map.of("air", Blocks.AIR, "stone", Blocks.f_50069_, "dirt", Blocks.DIRT,
            "obsidian", Blocks.OBSIDIAN, "bedrock", Blocks.BEDROCK, "grass", Blocks.GRASS);

    public final IEventBus modBus = new EventBus();
    public final ForgeRegistry<CreativeModeTab> tabs = new ForgeRegistry<>(Registries.f_279569_);
    public final ForgeRegistry<Codec<? extends IGlobalLootModifier>> lootSerializers = new ForgeRegistry<>(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS);
    public final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
    public final ServerLevel server = new ServerLevel();
    public final Minecraft client = new Minecraft(server);
    private final UUID uuid = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));
    private final RandomSource lootRandom = new RandomSource(0);
    private final Map<String, String> lang;
    private boolean ground;
    private boolean water;

    public Game() throws Exception {
        MinecraftForge.EVENT_BUS = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        ClassLoader loader = Game.class.getClassLoader();
        // FML scans the mod file: here, the class folder that holds META-INF/mods.toml.
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !c.getName().startsWith(modClass.getPackageName() + ".")) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            System.out.println("[forge] " + c.getName() + " listens on the " + subscriber.bus() + " bus");
        }
        ForgeRegistries.ITEMS.register(new ResourceLocation("stick"), Items.f_42398_);
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.ITEMS, tabs, lootSerializers)) {
            modBus.post(new RegisterEvent(registry));
            StringJoiner names = new StringJoiner(", ");
            registry.getValues().forEach(v -> names.add(String.valueOf(key(registry, v))));
            System.out.println("[registry] " + registry.getRegistryKey().location() + ": " + names);
        }
        modBus.post(new RegisterKeyMappingsEvent(client.keyMappings));
        lang = new Gson().fromJson(resource("assets/" + modClass.getAnnotation(Mod.class).value() + "/lang/en_us.json"),
                new TypeToken<Map<String, String>>() { }.getType());
        loadLootModifiers();
        client.f_91073_ = new ClientLevel();
        login(new ServerPlayer(server, uuid));
    }

    public static void main(String[] args) throws Exception {
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                game.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public ServerPlayer player() { return server.getPlayerByUUID(uuid); }

    public LocalPlayer localPlayer() { return client.f_91074_; }

    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        ServerPlayer p = player();
        switch (a[0]) {
            case "give" -> give(p, a[1], a.length > 2 ? Integer.parseInt(a[2]) : p.m_150109_().selected);
            case "offhand" -> give(p, a[1], Inventory.OFFHAND);
            case "use" -> use(p);
            case "key" -> key(a[1]);
            case "click" -> MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(a[1].equals("left") ? 0 : 1, 1));
            case "look" -> {
                for (Player each : List.of(p, localPlayer())) {
                    each.yaw = Float.parseFloat(a[1]);
                    each.pitch = Float.parseFloat(a[2]);
                }
            }
            case "tp" -> p.m_6021_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "spawn" -> {
                LivingEntity e = a.length > 4 && a[4].equals("player") ? new ServerPlayer(server, UUID.randomUUID()) : new LivingEntity("mob", server);
                e.m_6034_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                server.m_7967_(e);
            }
            case "block" -> {
                BlockPos pos = pos(a);
                Block block = BLOCKS.get(a[4]);
                if (block == null) throw new IllegalArgumentException("unknown block " + a[4] + ", one of " + BLOCKS.keySet());
                if (block == Blocks.AIR) server.blocks.remove(pos);
                else server.blocks.put(pos, block.m_49966_());
                System.out.println("[block] " + a[4] + " at " + pos);
            }
            case "attack" -> attack(p, Integer.parseInt(a[1]));
            case "break" -> {
                BlockPos pos = pos(a);
                if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, p))) server.m_46953_(pos, true, p);
            }
            case "tick" -> {
                // Each tick posts START then END for the server player, then for the client
                // player, all on one thread; in the game the integrated server and the client tick
                // on their own threads.
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    for (Player each : List.of(p, localPlayer())) {
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, each));
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, each));
                    }
                }
            }
            case "rain" -> server.raining = client.f_91073_.raining = a[1].equals("on");
            case "water", "ground" -> {
                if (a[0].equals("water")) water = a[1].equals("on");
                else ground = a[1].equals("on");
                place(p);
                place(localPlayer());
            }
            case "fall" -> {
                float distance = Float.parseFloat(a[1]);
                if (MinecraftForge.EVENT_BUS.post(new LivingFallEvent(p))) System.out.println("[fall] cancelled: no damage");
                else if (distance > 3) p.m_6469_(server.damageSources().fall(), distance - 3);
                else System.out.println("[fall] too short to hurt");
            }
            case "die" -> {
                System.out.println("[death] " + p.name() + " died and respawns");
                // As in Forge, removing the dead player invalidates its capabilities before the clone.
                server.entities.remove(p);
                p.invalidateCaps();
                ServerPlayer fresh = newServerPlayer();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, p, true));
                server.entities.add(fresh);
                newClientPlayer();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh));
            }
            case "dimension" -> {
                System.out.println("[dimension] " + p.name() + " changed dimension");
                newClientPlayer();
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(p));
            }
            case "relog" -> relog(p);
            case "loot" -> {
                ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
                LootContext context = new LootContext(new ResourceLocation(a[1]), lootRandom);
                // Starts from an empty list, so only what the modifiers add shows; in the game
                // they change the loot that the table rolled.
                for (IGlobalLootModifier modifier : lootModifiers) loot = modifier.apply(loot, context);
                StringJoiner items = new StringJoiner(", ");
                loot.forEach(s -> items.add(describe(s)));
                System.out.println("[loot] " + a[1] + ": " + (loot.isEmpty() ? "nothing" : items));
            }
            case "tab" -> {
                for (CreativeModeTab tab : tabs.getValues()) {
                    System.out.println("[tab] " + tabs.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\", icon " + describe(tab.getIconItem()));
                    List<ItemStack> items = tab.getDisplayItems();
                    for (int i = 0; i < items.size(); i++) System.out.println("[tab] " + (i + 1) + ". " + describe(items.get(i)) + " (" + ForgeRegistries.ITEMS.getKey(items.get(i).getItem()) + ")");
                }
            }
            case "tooltip" -> {
                ItemStack stack = p.m_21205_();
                if (stack.m_41619_()) throw new IllegalStateException("nothing in hand");
                List<Component> lines = new ArrayList<>();
                lines.add(Component.m_237113_(describe(stack) + " (" + stack.getItem().properties.rarity.name().toLowerCase() + ")"));
                stack.getItem().m_7373_(stack, client.f_91073_, lines, TooltipFlag.NORMAL);
                lines.forEach(l -> System.out.println("[tooltip] " + l.getString()));
            }
            case "hud" -> hud();
            case "status" -> status(p);
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private void give(ServerPlayer p, String id, int slot) {
        if (slot != Inventory.OFFHAND && (slot < 0 || slot > 8)) throw new IllegalArgumentException("hotbar slots are 0 to 8");
        ResourceLocation name = id.contains(":") ? new ResourceLocation(id) : ForgeRegistries.ITEMS.getValues().stream()
                .map(ForgeRegistries.ITEMS::getKey).filter(k -> k.path().equals(id)).findFirst().orElse(new ResourceLocation(id));
        Item item = ForgeRegistries.ITEMS.getValue(name);
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        p.m_150109_().m_6836_(slot, new ItemStack(item));
        System.out.println("[give] " + describe(p.m_150109_().m_8020_(slot)) + " into " + (slot == Inventory.OFFHAND ? "the offhand" : "slot " + slot));
    }

    /** Right-click; an item that starts being used is held for its use duration, then finished. */
    private void use(ServerPlayer p) {
        ItemStack stack = p.m_21205_();
        if (stack.m_41619_()) throw new IllegalStateException("nothing in hand");
        p.usingHand = null;
        System.out.println("[use] " + describe(stack) + ": " + stack.getItem().m_7203_(server, p, InteractionHand.MAIN_HAND).result());
        InteractionHand hand = p.usingHand;
        if (hand == null) return;
        System.out.println("[use] held for " + stack.getItem().m_8105_(stack) + " ticks (" + stack.getItem().m_6164_(stack) + ")");
        // The finishing call runs right away with no ticks passing, where the game ticks the held
        // item through its use duration first.
        ItemStack result = stack.getItem().m_5922_(stack, server, p);
        p.setItemInHand(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        p.usingHand = null;
        System.out.println("[use] done, the hand holds " + describe(p.m_21120_(hand)));
    }

    private void key(String name) {
        int code = switch (name) {
            case "z" -> GLFW.GLFW_KEY_Z;
            case "x" -> GLFW.GLFW_KEY_X;
            case "c" -> GLFW.GLFW_KEY_C;
            default -> throw new IllegalArgumentException("keys are z, x and c");
        };
        for (KeyMapping mapping : client.keyMappings) {
            if (mapping.key != code) continue;
            mapping.click();
            System.out.println("[key] " + lang.getOrDefault(mapping.name, mapping.name) + " (" + lang.getOrDefault(mapping.category, mapping.category) + ")");
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }

    private void attack(ServerPlayer p, int id) {
        Entity target = server.entities.stream().filter(e -> e.id == id).findFirst().orElse(null);
        if (!(target instanceof LivingEntity living)) throw new IllegalArgumentException("no living entity " + id);
        ItemStack stack = p.m_21205_();
        // Ignores the attack cooldown and critical hits, which vanilla applies to a player's
        // attack.
        float damage = 1 + (stack.getItem() instanceof SwordItem sword ? sword.getDamage() : 0);
        if (living.m_6469_(server.damageSources().m_269075_(p), damage) && !stack.m_41619_()) stack.getItem().m_7579_(stack, living, p);
    }

    private void relog(ServerPlayer p) {
        CompoundTag saved = p.saveCaps();
        System.out.println("[save] " + p.name() + " capabilities " + saved);
        server.entities.remove(p);
        p.invalidateCaps();
        System.out.println("[game] " + p.name() + " left the world");
        ServerPlayer fresh = newServerPlayer();
        // Copies inventory, position, view, health and effects straight across, while the game
        // saves and reloads the whole player's data; only capabilities go through a saved tag
        // here.
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) fresh.m_150109_().m_6836_(i, p.m_150109_().m_8020_(i));
        fresh.m_150109_().selected = p.m_150109_().selected;
        fresh.m_146884_(p.m_20182_());
        fresh.yaw = p.yaw;
        fresh.pitch = p.pitch;
        fresh.health = p.health;
        fresh.effects.putAll(p.effects);
        fresh.loadCaps(saved);
        login(fresh);
    }

    private void login(ServerPlayer player) {
        server.entities.add(player);
        newClientPlayer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        System.out.println("[game] " + player.name() + " joined the world");
    }

    private ServerPlayer newServerPlayer() {
        ServerPlayer fresh = new ServerPlayer(server, uuid);
        place(fresh);
        return fresh;
    }

    /** The client gets a new player entity for the server's player, as on joining, respawning and changing dimension. */
    private void newClientPlayer() {
        LocalPlayer old = client.f_91074_;
        ServerPlayer p = player();
        LocalPlayer fresh = new LocalPlayer(client.f_91073_, uuid);
        fresh.m_146884_(p.m_20182_());
        fresh.yaw = p.yaw;
        fresh.pitch = p.pitch;
        place(fresh);
        if (old != null) {
            client.f_91073_.entities.remove(old);
            old.invalidateCaps();
        }
        client.f_91073_.entities.add(fresh);
        client.f_91074_ = fresh;
    }

    private void place(Player p) {
        p.onGround = ground;
        p.inWater = water;
    }

    private void hud() {
        GuiGraphics graphics = new GuiGraphics();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            // Only Post is posted, and for every overlay in turn; Forge posts Pre and then Post
            // around each overlay it draws.
            System.out.println("[hud] " + overlay.type().id());
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(client.window, graphics, overlay.type()));
        }
        LocalPlayer p = localPlayer();
        PlayerModel<Player> model = client.playerRenderer.m_7200_();
        PoseStack pose = new PoseStack();
        MultiBufferSource buffers = type -> {
            System.out.println("[draw] buffer " + type.name() + " of " + type.texture());
            return new VertexConsumer() {
                @Override
                public String toString() { return type.name(); }
            };
        };
        // The entity render dispatcher pushes a pose around each entity it draws.
        pose.m_85836_();
        if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p, client.playerRenderer, pose, buffers))) {
            // The player renderer draws the model flipped and raised in a pose of its own, popped before Post.
            pose.m_85836_();
            pose.m_85841_(-1, -1, 1);
            pose.m_252880_(0, -1.501f, 0);
            System.out.println("[render] " + p.name() + " drawn: " + changes(model) + ", pose " + pose);
            pose.m_85849_();
            MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(p, client.playerRenderer, pose, buffers));
        }
        pose.m_85849_();
        System.out.println("[render] after Post: " + changes(model) + ", pose " + pose);
    }

    /** The model's parts that differ from a new model's. */
    private static String changes(PlayerModel<Player> model) {
        StringJoiner changed = new StringJoiner("; ");
        Map<String, ?> start = new PlayerModel<Player>().parts();
        model.parts().forEach((name, part) -> {
            if (!part.toString().equals(start.get(name).toString())) changed.add(name + " " + part);
        });
        return changed.length() == 0 ? "model as at start" : changed.toString();
    }

    private void status(ServerPlayer p) {
        System.out.println("[status] server: " + fruitState(p));
        System.out.println("[status] client: " + fruitState(localPlayer()));
        StringJoiner hotbar = new StringJoiner(", ");
        for (int i = 0; i < 9; i++) {
            if (!p.m_150109_().m_8020_(i).m_41619_()) hotbar.add(i + ": " + describe(p.m_150109_().m_8020_(i)));
        }
        System.out.println("[status] " + p.name() + " at " + p.m_20182_() + " yaw " + p.yaw + " pitch " + p.pitch + ", health " + p.m_21223_() + ", effects " + p.effects.values());
        System.out.println("[status] hotbar [" + hotbar + "] (selected " + p.m_150109_().selected + "), offhand " + describe(p.m_21206_()));
        for (Entity e : server.entities) {
            if (e != p) System.out.println("[status] " + e.name() + " at " + e.m_20182_() + (e instanceof LivingEntity l ? ", health " + l.m_21223_() : "") + ", motion " + e.motion());
        }
        System.out.println("[status] last message: " + p.lastMessage);
    }

    private static String fruitState(Player p) {
        StringBuilder state = new StringBuilder();
        p.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(c -> state.append("fruit ").append(c.getFruitType())
                .append(", cooldowns Z ").append(c.getCooldownZ()).append(" X ").append(c.getCooldownX()).append(" C ").append(c.getCooldownC())
                .append(", Z mode ").append(c.isZMode()).append(", C mode ").append(c.isCMode()).append(", jump ").append(c.isJumpActive())
                .append(", visual ").append(c.isVisualActive()).append(" (timer ").append(c.getVisualTimer()).append(")"));
        return state.length() == 0 ? "no capability" : state.toString();
    }

    private void loadLootModifiers() {
        JsonElement global = resource("data/forge/loot_modifiers/global_loot_modifiers.json");
        if (global == null) return;
        for (JsonElement entry : global.getAsJsonObject().getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            JsonObject json = resource("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json").getAsJsonObject();
            Codec<? extends IGlobalLootModifier> codec = lootSerializers.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException("no loot modifier serializer " + json.get("type") + " for " + id);
            lootModifiers.add(codec.parse(json));
        }
        System.out.println("[loot] " + lootModifiers.size() + " global loot modifiers loaded");
    }

    private static JsonElement resource(String path) {
        InputStream in = Game.class.getClassLoader().getResourceAsStream(path);
        return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private String describe(ItemStack stack) {
        if (stack.m_41619_()) return "nothing";
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.getItem());
        return lang.getOrDefault("item." + id.namespace() + "." + id.path(), id.toString())
                + (stack.getCount() > 1 ? " x" + stack.getCount() : "") + (stack.damage > 0 ? " (damage " + stack.damage + ")" : "");
    }

    @SuppressWarnings("unchecked")
    private static <V> ResourceLocation key(ForgeRegistry<V> registry, Object value) { return registry.getKey((V) value); }

    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }
}
