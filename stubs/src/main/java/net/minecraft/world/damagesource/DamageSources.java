// Stand-in for Minecraft 1.20.1's net.minecraft.world.damagesource.DamageSources: makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

/**
 * Types are plain strings, not registered damage types.
 */
public class DamageSources {
    public DamageSource m_269063_() { return new DamageSource("drown", null); }

    public DamageSource m_269075_(Player player) { return new DamageSource("player", player); }

    public DamageSource fall() { return new DamageSource("fall", null); }
}
