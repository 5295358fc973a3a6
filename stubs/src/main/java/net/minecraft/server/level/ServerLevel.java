// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: the server's world; particles are printed.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    /**
     * Only prints; returns count, where Minecraft returns how many players it sent to.
     */
    public int m_8767_(SimpleParticleType particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + particle.name() + " x" + count + " at " + new Vec3(x, y, z) + " spread " + new Vec3(dx, dy, dz) + " speed " + speed);
        return count;
    }

    public ServerPlayer getPlayerByUUID(UUID uuid) {
        return (ServerPlayer) entities.stream().filter(e -> e instanceof ServerPlayer && e.uuid.equals(uuid)).findFirst().orElse(null);
    }
}
