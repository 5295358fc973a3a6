// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Tiers: the tool tier the mod uses and its damage bonus.
package net.minecraft.world.item;

public enum Tiers {
    NETHERITE(4.0f);

    public final float attackDamageBonus;

    Tiers(float attackDamageBonus) { this.attackDamageBonus = attackDamageBonus; }
}
