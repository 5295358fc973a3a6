// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer: the player on the server.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) { super(level, uuid); }

    /** Moves the player's client too. */
    @Override
    public void m_6021_(double x, double y, double z) {
        super.m_6021_(x, y, z);
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client != null && client.uuid.equals(uuid)) client.m_6034_(x, y, z);
    }
}
