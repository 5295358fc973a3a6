// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.SmallFireball: starts at its shooter.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SmallFireball extends Entity {
    /**
     * Only the shooter's position is used and no owner is recorded, unlike Minecraft, where the
     * shooter becomes the fireball's owner.
     */
    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super("small_fireball", level, 0.3125f, 0.3125f);
        m_146884_(shooter.m_20182_());
        m_20334_(dx, dy, dz);
    }
}
