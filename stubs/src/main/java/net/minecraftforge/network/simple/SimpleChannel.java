// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel: a loopback between this client and its integrated server, through real bytes.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(id, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        messages.put(type, new Message<>(id, encoder, decoder, handler, direction));
        System.out.println("[network] " + name + " #" + id + " " + type.getSimpleName());
    }

    /**
     * The message is delivered at once on the calling thread, whereas Forge sends it over the
     * connection and runs the handler later on a network thread.
     */
    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        deliver(message, "client -> server", mc.singleplayerServer.getPlayerByUUID(mc.f_91074_.uuid));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer to = (ServerPlayer) target.target();
        if (mc.f_91074_ == null || !mc.f_91074_.uuid.equals(to.uuid)) {
            System.out.println("[packet server -> " + to.name() + "] " + message.getClass().getSimpleName() + " (that player's client is not here)");
            return;
        }
        deliver(message, "server -> client", null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, String way, ServerPlayer sender) {
        // The message is found by its class, not by the id, which Forge writes into the packet and
        // decodes by.
        Message<M> m = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(message, buf);
        int size = buf.flip();
        System.out.println("[packet " + way + "] " + name + " #" + m.id + " " + message.getClass().getSimpleName() + ", " + size + " bytes");
        // The receiver drops a message registered for the other direction.
        if (m.direction.filter(d -> d != (sender == null ? NetworkDirection.PLAY_TO_CLIENT : NetworkDirection.PLAY_TO_SERVER)).isPresent()) {
            System.out.println("[packet " + way + "] dropped: registered for " + m.direction.get());
            return;
        }
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler.accept(m.decoder.apply(buf), () -> context);
    }
}
