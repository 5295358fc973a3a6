// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.LargeFireball: starts at its shooter.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class LargeFireball extends Entity {
    /**
     * Ignores explosionPower, which Minecraft's fireball keeps as its blast size.
     */
    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int explosionPower) {
        super("large_fireball", level, 1.0f, 1.0f);
        m_146884_(shooter.m_20182_());
        m_20334_(dx, dy, dz);
    }
}
