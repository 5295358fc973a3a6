// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.SwordItem: attack damage from tier and modifier.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    private final float attackDamage;

    public SwordItem(Tiers tier, int attackDamageModifier, float attackSpeed, Properties properties) {
        super(properties.m_41487_(1));
        this.attackDamage = attackDamageModifier + tier.attackDamageBonus;
    }

    public float getDamage() { return attackDamage; }

    /** Wears the sword by one. */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.damage++;
        return true;
    }
}
