/*
 * Creates the mod's one network channel and binds each packet class to a numeric id plus its
 * encode, decode and handle methods.
 */
package com.dravavio.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
* Centralised networking channel. All custom packets are registered here.
*/
public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only when both version strings equal "1".
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("dravavio", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Ids follow call order (sync 0, ability 1, reach 2), so both sides must call register once,
     * in the same order.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, SyncCapabilityPacket.class,
                SyncCapabilityPacket::encode,
                SyncCapabilityPacket::decode,
                SyncCapabilityPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // No direction is passed here, so the channel accepts these two packets either way.
        CHANNEL.registerMessage(id++, UseAbilityPacket.class,
                UseAbilityPacket::encode,
                UseAbilityPacket::decode,
                UseAbilityPacket::handle);
        CHANNEL.registerMessage(id++, ReachActionPacket.class,
                ReachActionPacket::encode,
                ReachActionPacket::decode,
                ReachActionPacket::handle);
    }
}
