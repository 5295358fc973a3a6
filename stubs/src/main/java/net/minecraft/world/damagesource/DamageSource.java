// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSource: a damage type and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity attacker) {
    @Override
    public String toString() { return attacker == null ? type : type + " by " + attacker.name(); }
}
