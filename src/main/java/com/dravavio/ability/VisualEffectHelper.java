/*
 * Static particle helpers for abilities. Each method reads positions from the entity, returns
 * without effect unless the level is a ServerLevel, and otherwise sends particles to clients
 * through that level. The shapes are built from simple geometry: a random cloud, radial strands,
 * straight lines between two points, and a ring.
 */
package com.dravavio.ability;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class VisualEffectHelper {
    public static void spawnHandOnShoulder(LivingEntity target) {
        Level level = target.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            // 20 particles, spread 0.3/0.5/0.3 around a point 1.5 above the target's feet.
            serverLevel.m_8767_(ParticleTypes.f_276452_,
                target.m_20185_(), target.m_20186_() + 1.5, target.m_20189_(),
                20, 0.3, 0.5, 0.3, 0.1);
        }
    }

    public static void spawnWebEffect(LivingEntity target) {
        Level level = target.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            RandomSource random = target.m_217043_();
            
            // Each random double lies in [0,1), so (r - 0.5) * 2 scatters the 30 particles over a
            // 2×2 square centred on the target, and the heights fall between 0 and 2 above its
            // feet.
            for (int i = 0; i < 30; i++) {
                double x = target.m_20185_() + (random.m_188500_() - 0.5) * 2;
                double z = target.m_20189_() + (random.m_188500_() - 0.5) * 2;
                double y = target.m_20186_() + random.m_188500_() * 2;
                
                serverLevel.m_8767_(ParticleTypes.f_123784_,
                    x, y, z, 1, 0, 0, 0, 0.05);
            }
            
            // Eight radial strands reaching outward from the target
            for (int i = 0; i < 8; i++) {
                // Steps of π/4, or 45°, give eight endpoints on a circle of radius 1.5.
                double angle = i * Math.PI / 4.0;
                double x = target.m_20185_() + Math.cos(angle) * 1.5;
                double z = target.m_20189_() + Math.sin(angle) * 1.5;
                
                for (int j = 0; j < 10; j++) {
                    // t runs from 0 to 0.9, so each strand's 10 points stop at 90% of the radius
                    // while rising from 0.5 to 0.95 above the feet. At j = 5, a point sits 0.75
                    // out and 0.75 up.
                    double t = j / 10.0;
                    double px = target.m_20185_() + (x - target.m_20185_()) * t;
                    double pz = target.m_20189_() + (z - target.m_20189_()) * t;
                    double py = target.m_20186_() + 0.5 + t * 0.5;
                    
                    serverLevel.m_8767_(ParticleTypes.f_123784_,
                        px, py, pz, 1, 0, 0, 0, 0.01);
                }
            }
        }
    }

    public static void spawnStringTrail(Player player, LivingEntity target) {
        Level level = player.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            Vec3 start = player.m_146892_();
            Vec3 end = target.m_146892_();
            Vec3 diff = end.m_82546_(start);
            
            // The cast binds before "* 2", so the length is truncated first. A length of 3.7 gives
            // 3 * 2 = 6 steps, and anything under 1 gives 0, which max raises to 1.
            int steps = Math.max(1, (int) diff.m_82553_() * 2);
            // The loop includes both ends, so steps + 1 points are spawned, from start through
            // end.
            for (int i = 0; i <= steps; i++) {
                double t = (double) i / steps;
                Vec3 pos = start.m_82549_(diff.m_82490_(t));
                
                serverLevel.m_8767_(ParticleTypes.f_123784_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    1, 0, 0, 0, 0.02);
            }
        }
    }

    public static void spawnShockwave(Player player, float radius) {
        Level level = player.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            // 24 points, one every 15°, in a ring of the given radius at 0.5 above the player's
            // feet.
            for (int i = 0; i < 360; i += 15) {
                double angle = Math.toRadians(i);
                double x = player.m_20185_() + Math.cos(angle) * radius;
                double z = player.m_20189_() + Math.sin(angle) * radius;
                
                serverLevel.m_8767_(ParticleTypes.f_235902_,
                    x, player.m_20186_() + 0.5, z,
                    1, 0, 0, 0, 0.1);
            }
            
            // The horizontal spread is half the radius, so a radius of 4 scatters these 10
            // particles by 2.
            serverLevel.m_8767_(ParticleTypes.f_123813_,
                player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                10, radius / 2.0F, 1.0, radius / 2.0F, 0.3);
        }
    }

    public static void spawnArmDetach(Player player, Vec3 targetPos) {
        Level level = player.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            // The start point is 1.2 above the player's position, pushed 0.5 along the player's
            // look vector.
            Vec3 armPos = player.m_20182_().m_82520_(0, 1.2, 0).m_82549_(player.m_20154_().m_82490_(0.5));
            
            Vec3 diff = targetPos.m_82546_(armPos);
            // About three points per block, again truncated before multiplying. A distance of 2.5
            // gives 6 steps, or 7 points.
            int steps = Math.max(1, (int) diff.m_82553_() * 3);
            for (int i = 0; i <= steps; i++) {
                double t = (double) i / steps;
                Vec3 pos = armPos.m_82549_(diff.m_82490_(t));
                
                serverLevel.m_8767_(ParticleTypes.f_123810_,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    1, 0.1, 0.1, 0.1, 0.05);
            }
        }
    }

    public static void spawnSizeUpParticles(Player player) {
        Level level = player.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            // 30 particles centred 1 above the player's feet, spread more vertically (1.0) than
            // horizontally (0.5).
            serverLevel.m_8767_(ParticleTypes.f_123796_,
                player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                30, 0.5, 1.0, 0.5, 0.1);
        }
    }
}
