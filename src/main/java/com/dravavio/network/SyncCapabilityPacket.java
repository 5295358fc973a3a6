/*
 * Carries a snapshot of a player's fruit capability from server to client, where it overwrites the
 * local player's copy. encode and decode share one fixed field order, so any added field must go
 * in both at the same position.
 */
package com.dravavio.network;

import com.dravavio.ability.AbilityProvider;
import com.dravavio.item.FruitType;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
* Sent from the server to the client to synchronise devil fruit capability data.
*/
public class SyncCapabilityPacket {
    /**
     * Index into FruitType.values(); a negative value means no fruit.
     */
    private final int fruitTypeOrdinal;
    private final int cooldownZ;
    private final int cooldownX;
    private final int cooldownC;
    private final boolean zMode;
    private final boolean cMode;
    private final boolean jumpActive;
    private final boolean visualActive;
    private final int visualTimer;

    public SyncCapabilityPacket(int fruitTypeOrdinal, int cooldownZ, int cooldownX, int cooldownC,
                                boolean zMode, boolean cMode, boolean jumpActive,
                                boolean visualActive, int visualTimer) {
        this.fruitTypeOrdinal = fruitTypeOrdinal;
        this.cooldownZ = cooldownZ;
        this.cooldownX = cooldownX;
        this.cooldownC = cooldownC;
        this.zMode = zMode;
        this.cMode = cMode;
        this.jumpActive = jumpActive;
        this.visualActive = visualActive;
        this.visualTimer = visualTimer;
    }

    /**
     * Layout: four ints, four booleans, then the timer int, read back in the same order by decode.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(fruitTypeOrdinal);
        buf.writeInt(cooldownZ);
        buf.writeInt(cooldownX);
        buf.writeInt(cooldownC);
        buf.writeBoolean(zMode);
        buf.writeBoolean(cMode);
        buf.writeBoolean(jumpActive);
        buf.writeBoolean(visualActive);
        buf.writeInt(visualTimer);
    }

    public static SyncCapabilityPacket decode(FriendlyByteBuf buf) {
        return new SyncCapabilityPacket(
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readInt(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readInt()
        );
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the update on the main client thread instead of the network thread.
        ctx.get().enqueueWork(() -> {
            // Must only run on the client; the server never receives this packet.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // No local player exists before a world is joined; the snapshot is then dropped.
            if (player == null) {
                return;
            }
            player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
                // Example: ordinal 0 selects the first FruitType constant, while -1 clears the
                // fruit.
                if (fruitTypeOrdinal >= 0) {
                    cap.setFruitType(FruitType.values()[fruitTypeOrdinal]);
                } else {
                    cap.setFruitType(null);
                }
                // Every field is copied as sent, so the client mirrors the server instead of
                // merging with its own values.
                cap.setCooldownZ(cooldownZ);
                cap.setCooldownX(cooldownX);
                cap.setCooldownC(cooldownC);
                cap.setZMode(zMode);
                cap.setCMode(cMode);
                cap.setJumpActive(jumpActive);
                cap.setVisualActive(visualActive);
                cap.setVisualTimer(visualTimer);
            });
        });
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
