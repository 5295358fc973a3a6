// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

/**
 * Plain records holding a name, not registered sounds, so two with the same name are equal.
 */
public class SoundEvents {
    public static final SoundEvent f_11668_ = new SoundEvent("block.anvil.land");
    public static final SoundEvent f_11679_ = new SoundEvent("item.armor.equip_netherite");
    public static final SoundEvent f_11705_ = new SoundEvent("entity.blaze.shoot");
    public static final SoundEvent f_11736_ = new SoundEvent("block.beacon.activate");
    public static final SoundEvent f_11852_ = new SoundEvent("entity.enderman.teleport");
    public static final SoundEvent f_11871_ = new SoundEvent("entity.experience_orb.pickup");
    public static final SoundEvent f_11874_ = new SoundEvent("item.firecharge.use");
    public static final SoundEvent f_11913_ = new SoundEvent("entity.generic.explode");
    public static final SoundEvent f_11914_ = new SoundEvent("entity.generic.extinguish_fire");
    public static final SoundEvent f_12090_ = new SoundEvent("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12316_ = new SoundEvent("entity.player.attack.strong");
    public static final SoundEvent f_12317_ = new SoundEvent("entity.player.attack.sweep");
    public static final SoundEvent f_12321_ = new SoundEvent("entity.player.burp");
    public static final SoundEvent f_12388_ = new SoundEvent("entity.slime.squish");
    public static final SoundEvent f_12507_ = new SoundEvent("entity.villager.no");
    public static final SoundEvent f_12515_ = new SoundEvent("item.trident.hit_ground");
    public static final SoundEvent f_12554_ = new SoundEvent("entity.wither.ambient");
}
