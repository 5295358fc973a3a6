/*
 * Turns client input into ability packets for the server and draws the held fruit on the HUD. Z, X
 * and C send ability slots 0, 1 and 2. A mouse press checks the fruit type and Z or C mode in the
 * player's ability capability, then sends a reach packet or an ability id. After the hotbar is
 * drawn, the fruit's icon and name appear at the bottom left. The nested class registers the three
 * key mappings on the MOD bus, while the other handlers run on the Forge bus.
 */
package com.dravavio.event;

import com.mojang.blaze3d.platform.InputConstants;
import com.dravavio.ability.AbilityProvider;
import com.dravavio.item.FruitType;
import com.dravavio.network.ModNetwork;
import com.dravavio.network.ReachActionPacket;
import com.dravavio.network.UseAbilityPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Without a bus argument, this subscribes the static handlers to the Forge event bus on the client
 * only. Key registration is a MOD-bus event, so it lives in the nested class below.
 */
@Mod.EventBusSubscriber(modid = "dravavio", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * The three mappings do nothing until they are registered in onKeyRegister. The first string
     * is the translation key, the last is the shared category in the controls menu.
     */
    public static final KeyMapping KEY_Z = new KeyMapping(
            "key.dravavio.z", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Z,
            "key.categories.dravavio");

    public static final KeyMapping KEY_X = new KeyMapping(
            "key.dravavio.x", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_X,
            "key.categories.dravavio");

    public static final KeyMapping KEY_C = new KeyMapping(
            "key.dravavio.c", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C,
            "key.categories.dravavio");

    // Mappa ordinale del fruit → texture PNG nell'HUD
    private static final ResourceLocation[] FRUIT_TEXTURES = {
        new ResourceLocation("dravavio", "textures/item/gomu_gomu_no_mi.png"),
        new ResourceLocation("dravavio", "textures/item/mera_mera_no_mi.png"),
        new ResourceLocation("dravavio", "textures/item/yami_yami_no_mi.png"),
        new ResourceLocation("dravavio", "textures/item/gura_gura_no_mi.png"),
        new ResourceLocation("dravavio", "textures/item/pika_pika_no_mi.png"),
        new ResourceLocation("dravavio", "textures/item/hana_hana_no_mi.png"),
        new ResourceLocation("dravavio", "textures/item/bara_bara_no_mi.png"),
        new ResourceLocation("dravavio", "textures/item/ito_ito_no_mi.png"),
    };

    private static boolean reachClickQueued = false;

    // ── Input tastiera ──────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // Each key is tested on its own, so one input event can send up to three packets.
        if (KEY_Z.m_90859_())
            ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(0));
        if (KEY_X.m_90859_())
            ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(1));
        if (KEY_C.m_90859_())
            ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(2));
    }

    // ── Input mouse ─────────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseButton event) {
        // Mouse events also arrive in menus before a world exists, so both the player and the
        // level must be present.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null)
            return;
        Player player = mc.f_91074_;

        player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            if (!cap.hasFruit())
                return;

            // Only a left-button press counts. Releases are ignored, so a click sends once. None of
            // the checks below are exclusive: with both Z and C mode set, one click sends a packet
            // for each.
            boolean leftClick = event.getButton() == GLFW.GLFW_MOUSE_BUTTON_LEFT
                    && event.getAction() == GLFW.GLFW_PRESS;

            // Gomu Z → reach attack
            if (cap.getFruitType() == FruitType.GOMU && cap.isZMode() && leftClick) {
                // The player reference was captured above, so the packet takes its value from the
                // same player whose capability was read.
                ModNetwork.CHANNEL.sendToServer(new ReachActionPacket(player.m_20154_()));
            }
            // Gomu C sinistro → abilità 8
            if (cap.getFruitType() == FruitType.GOMU && cap.isCMode() && leftClick) {
                ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(8));
            }
            // Gura Z sinistro → abilità 3
            if (cap.getFruitType() == FruitType.GURA && cap.isZMode() && leftClick) {
                ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(3));
            }
            // Gura C sinistro → abilità 4
            if (cap.getFruitType() == FruitType.GURA && cap.isCMode() && leftClick) {
                ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(4));
            }
            // Bara Z → reach (identico a Gomu Z)
            if (cap.getFruitType() == FruitType.BARA && cap.isZMode() && leftClick) {
                // Bara in Z mode sends the same reach packet as Gomu, so the server cannot tell
                // them apart from this packet.
                ModNetwork.CHANNEL.sendToServer(new ReachActionPacket(player.m_20154_()));
            }
            // Ito Z sinistro → abilità 5
            if (cap.getFruitType() == FruitType.ITO && cap.isZMode() && leftClick) {
                ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(5));
            }
            // Ito C sinistro → abilità 6
            if (cap.getFruitType() == FruitType.ITO && cap.isCMode() && leftClick) {
                ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(6));
            }
            // Ito C destro → abilità 7
            if (cap.getFruitType() == FruitType.ITO && cap.isCMode()
                    && event.getButton() == GLFW.GLFW_MOUSE_BUTTON_RIGHT
                    && event.getAction() == GLFW.GLFW_PRESS) {
                // This is the only right-button action, and it fires on press only.
                ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(7));
            }
        });
    }

    // ── HUD hotbar ──────────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // The post event fires once for each overlay, so without this filter the icon would be
        // drawn several times per frame.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type())
            return;

        Minecraft mc = Minecraft.m_91087_();
        // On the title screen there is no player and nothing to draw.
        if (mc.f_91074_ == null)
            return;

        mc.f_91074_.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            if (!cap.hasFruit())
                return;
            // A fruit flag with a null type would make both ordinal() and the switch throw, so it
            // is rejected here.
            if (cap.getFruitType() == null)
                return;

            // The icon is looked up by position, so FRUIT_TEXTURES must keep the same order as the
            // FruitType constants. The array has 8 entries, so ordinal 8 or higher returns without
            // drawing.
            int idx = cap.getFruitType().ordinal();
            if (idx < 0 || idx >= FRUIT_TEXTURES.length)
                return;

            // blit dalla risorsa registrata → stessa texture dell'item nella hotbar
            GuiGraphics gui = event.getGuiGraphics();
            int x = 4;
            // The icon sits 20 pixels above the bottom of the scaled window. For example, a height
            // of 240 gives y 220, leaving room for the 16-pixel icon.
            int y = event.getWindow().m_85446_() - 20;

            // Draws the region from u,v 0,0, 16 by 16, out of a 16 by 16 texture, so the whole
            // image is drawn at native size.
            gui.m_280163_(
                    FRUIT_TEXTURES[idx],
                    x, y,
                    0, 0,
                    16, 16,
                    16, 16);

            // Any type not listed, including ITO, falls to the default label.
            String name = switch (cap.getFruitType()) {
                case GOMU -> "Gomu Gomu";
                case MERA -> "Mera Mera";
                case YAMI -> "Yami Yami";
                case GURA -> "Gura Gura";
                case PIKA -> "Pika Pika";
                case HANA -> "Hana Hana";
                case BARA -> "Bara Bara";
                default -> "Ito Ito";
            };
            // The text starts 18 pixels right of the icon, past its 16-pixel width, and 4 pixels
            // down, so it sits level with the icon's middle.
            gui.m_280488_(mc.f_91062_, "\u00a76" + name, x + 18, y + 4, -1);
        });
    }

    // ── Registrazione KeyMapping (evento MOD bus) ────────────────────────────
    @Mod.EventBusSubscriber(modid = "dravavio", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ClientModBus {
        /**
         * Forge fires this once while setting up the client, and unregistered mappings never
         * report presses.
         */
        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            event.register(ClientEvents.KEY_Z);
            event.register(ClientEvents.KEY_X);
            event.register(ClientEvents.KEY_C);
        }
    }
}
