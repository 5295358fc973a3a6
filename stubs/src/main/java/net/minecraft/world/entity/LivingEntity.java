// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: health, effects, hands; spawned alone it is a plain mob.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public InteractionHand usingHand;
    public float health = 20;

    public LivingEntity(String type, Level level) { super(type, level, 0.6f, 1.8f); }

    public float m_21223_() { return health; }

    public ItemStack m_21205_() { return ItemStack.f_41583_; }

    public ItemStack m_21206_() { return ItemStack.f_41583_; }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); }

    public void m_6672_(InteractionHand hand) { usingHand = hand; }

    /**
     * Overwrites a same-kind effect; Minecraft keeps the stronger or longer one.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        System.out.println("[effect] " + name() + " gets " + effect);
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) return false;
        health = Math.max(0, health - amount);
        System.out.println("[hurt] " + name() + " takes " + amount + " (" + source + "), health " + health);
        if (health == 0) {
            System.out.println("[death] " + name() + " died");
            // Leaves the level at once; Minecraft removes it after its death animation.
            level.entities.remove(this);
        }
        return true;
    }
}
