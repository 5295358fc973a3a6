// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

/**
 * Plain records, not registered effects; equal names make equal effects.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19600_ = new MobEffect("strength");
    public static final MobEffect f_19603_ = new MobEffect("jump_boost");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
    public static final MobEffect f_19606_ = new MobEffect("resistance");
    public static final MobEffect f_19616_ = new MobEffect("health_boost");
}
