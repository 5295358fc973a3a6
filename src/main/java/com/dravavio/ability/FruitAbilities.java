/*
 * Turns a fruit-power key press into an effect, and supplies the follow-up attacks that some of
 * those powers unlock. useAbility picks a per-fruit handler by FruitType, and each handler
 * branches on key index 0, 1 or 2, doing nothing for any other value. Key 0 either toggles a mode
 * or acts at once and never sets a cooldown. Key 1 always sets the X cooldown to 40, and key 2
 * sets the C cooldown to 100 except for the Gura and Ito mode toggles. No handler reads a
 * cooldown. World changes (damage, projectiles, explosions, block breaking) and every sync call
 * run only when the level's f_46443_ flag is false, and the public gomu, gura and ito attack
 * methods, which are not called within this class, return early on that same flag.
 */
package com.dravavio.ability;

import com.dravavio.item.FruitType;
import com.dravavio.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Handles all Devil Fruit ability logic.
 * Each ability is triggered by keybinds.
 */
public class FruitAbilities {

    /**
     * Called when a player uses a keybind ability
     * 
     * @param player   The player using the ability
     * @param ft       The fruit type
     * @param keyIndex 0 = Z key, 1 = X key, 2 = C key
     * @param cap      The Devil Fruit capability
     */
    public static void useAbility(Player player, FruitType ft, int keyIndex,
            IDevilFruitCapability cap) {
        // A fruit type with no case falls into the empty default, so the press has no effect and
        // leaves the capability untouched.
        switch (ft) {
            case GOMU -> useGomu(player, keyIndex, cap);
            case MERA -> useMera(player, keyIndex, cap);
            case YAMI -> useYami(player, keyIndex, cap);
            case GURA -> useGura(player, keyIndex, cap);
            case PIKA -> usePika(player, keyIndex, cap);
            case HANA -> useHana(player, keyIndex, cap);
            case BARA -> useBara(player, keyIndex, cap);
            case ITO -> useIto(player, keyIndex, cap);
            default -> {
            }
        }
    }

    // ──────────────────────────────────────
    // GOMU GOMU NO MI
    // ──────────────────────────────────────
    private static void useGomu(Player player, int key, IDevilFruitCapability cap) {
        if (key == 0) {
            // Z: Extended Reach toggle
            boolean now = !cap.isZMode();
            // now already holds the flipped value, so the message built from it reports the state
            // just stored, not the old one.
            cap.setZMode(now);
            player.m_5661_(
                    Component.m_237113_(
                            now ? "\u00a7bExtended Reach ON" : "\u00a7bExtended Reach OFF"),
                    true);
            if (!player.m_9236_().f_46443_)
                cap.sync(player);
        } else if (key == 1) {
            // X: Jet Pistol — jump boost
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 4, false, false));
            // The effect and the jump flag are applied whatever f_46443_ holds; only the sync call
            // below is limited to when that flag is false.
            cap.setJumpActive(true);
            if (!player.m_9236_().f_46443_)
                cap.sync(player);
            cap.setCooldownX(40);
            player.m_5496_(SoundEvents.f_12316_, 1.0F, 1.5F);
            spawnParticles(player, ParticleTypes.f_123796_, 10);
        } else if (key == 2) {
            // C: Giant Fist — AOE passive + break-all mode
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 2, false, false));
            // The effect here runs 600 ticks at amplifier 2, and the visual timer set below uses
            // the same 600.
            player.m_5661_(Component.m_237113_("\u00a7bGiant Fist activated! AOE attacks!"), true);
            cap.setCooldownC(100);
            // C mode is set to true rather than toggled, so repeated presses leave it on.
            cap.setCMode(true);
            cap.setVisualActive(true);
            cap.setVisualTimer(600);
            if (!player.m_9236_().f_46443_)
                cap.sync(player);
            spawnParticles(player, ParticleTypes.f_123813_, 5);
        }
    }

    /**
     * Giant Fist attack: hits all nearby living entities and knocks them back.
     */
    public static void gomuGiantFistAttack(Player player) {
        Level level = player.m_9236_();
        if (level.f_46443_)
            return;

        // Large AOE hit box around the player
        AABB box = player.m_20191_().m_82400_(5.0);
        // Every entity in the box other than the player is checked; only living ones take 6.0
        // damage and knockback.
        for (Entity e : level.m_45933_(player, box)) {
            if (e instanceof LivingEntity t && t != player) {
                t.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
                // Knockback points from the player to the target, normalized and scaled by 1.5.
                // For a target 3 east and 4 north, (3,0,-4) becomes (0.6,0,-0.8), then
                // (0.9,0,-1.2), and the vertical part is replaced by 0.4 below.
                Vec3 kb = t.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(1.5);
                t.m_20334_(kb.f_82479_, 0.4, kb.f_82481_);
            }
        }
    }

    /**
     * Giant Fist block breaking: breaks multiple blocks at once.
     */
    public static void gomuGiantFistBreak(Player player, BlockPos pos) {
        Level level = player.m_9236_();
        if (level.f_46443_)
            return;

        // Break every breakable block within 5 blocks of the targeted block
        for (BlockPos p : BlockPos.m_121940_(
                pos.m_7918_(-5, -5, -5), pos.m_7918_(5, 5, 5))) {
            // The loop walks the whole box between offsets -5 and +5 around pos, and this test
            // keeps only positions within the 25.0 bound whose m_60800_ hardness is zero or more.
            // Blocks reporting a negative hardness stay in place.
            if (p.m_123331_(pos) <= 25.0 && level.m_8055_(p).m_60800_(level, p) >= 0) {
                // pos itself always passes the distance test, so the targeted block breaks too
                // when its hardness is non-negative.
                level.m_46953_(p, true, player);
            }
        }
    }

    // ──────────────────────────────────────
    // MERA MERA NO MI
    // ──────────────────────────────────────
    private static void useMera(Player player, int key, IDevilFruitCapability cap) {
        Level level = player.m_9236_();
        if (key == 0) {
            // Z: small fireball
            if (!level.f_46443_) {
                // The constructor receives the look vector, but position and velocity are both
                // overwritten right after.
                var fb = new SmallFireball(level, player,
                        player.m_20154_().f_82479_,
                        player.m_20154_().f_82480_,
                        player.m_20154_().f_82481_);
                // Only the X and Z of the look are used for the spawn offset. Looking due south,
                // (0,0,1), spawns the ball 2 blocks south at the m_20188_ height, while looking
                // straight up gives no horizontal offset at all.
                fb.m_6034_(player.m_20185_() + player.m_20154_().f_82479_ * 2,
                        player.m_20188_(),
                        player.m_20189_() + player.m_20154_().f_82481_ * 2);
                // Velocity is the look scaled by 1.5, so the due-south example moves at (0,0,1.5).
                fb.m_20256_(player.m_20154_().m_82490_(1.5));
                level.m_7967_(fb);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11874_,
                        SoundSource.PLAYERS, 1, 1);
            }
        } else if (key == 1) {
            // X: large fireball
            if (!level.f_46443_) {
                // Same placement as the small fireball, but the constructor gets an extra 2, the
                // speed scale is 1.2 instead of 1.5, and the sound is louder and lower.
                var fb = new LargeFireball(level, player,
                        player.m_20154_().f_82479_,
                        player.m_20154_().f_82480_,
                        player.m_20154_().f_82481_, 2);
                fb.m_6034_(player.m_20185_() + player.m_20154_().f_82479_ * 2,
                        player.m_20188_(),
                        player.m_20189_() + player.m_20154_().f_82481_ * 2);
                fb.m_20256_(player.m_20154_().m_82490_(1.2));
                level.m_7967_(fb);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11874_,
                        SoundSource.PLAYERS, 2, 0.8F);
            }
            // The cooldown is set outside the f_46443_ check, so it runs on whichever side useMera
            // is called.
            cap.setCooldownX(40);
        } else if (key == 2) {
            // C: Fire explosion — AOE fire damage
            if (!level.f_46443_) {
                AABB box = player.m_20191_().m_82400_(4.0);
                for (Entity e : level.m_45933_(player, box)) {
                    if (e instanceof LivingEntity t && t != player) {
                        // Each living target gets m_7311_(200) before the 5.0 damage, in that
                        // order.
                        t.m_7311_(200);
                        t.m_6469_(player.m_269291_().m_269075_(player), 5.0F);
                    }
                }
                // The explosion is centred on the player with strength 3.0 and
                // ExplosionInteraction.NONE, which asks for no block interaction.
                level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        3.0F, Level.ExplosionInteraction.NONE);
                spawnParticles(player, ParticleTypes.f_123744_, 40);
                if (level instanceof ServerLevel sl) {
                    // A second, wider burst is added on top of spawnParticles: 20 particles spread
                    // 2, 1, 2 around a point one block above the player, at speed 0.2.
                    sl.m_8767_(ParticleTypes.f_123756_,
                            player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                            20, 2, 1, 2, 0.2);
                }
            }
            cap.setCooldownC(100);
        }
    }

    // ──────────────────────────────────────
    // YAMI YAMI NO MI
    // ──────────────────────────────────────
    private static void useYami(Player player, int key, IDevilFruitCapability cap) {
        Level level = player.m_9236_();
        if (key == 0) {
            // Z: Black Hole — suck in and damage nearby
            if (!level.f_46443_) {
                AABB box = player.m_20191_().m_82400_(8.0);
                for (Entity e : level.m_45933_(player, box)) {
                    if (e instanceof LivingEntity t && t != player) {
                        // The pull points from the target to the player and is scaled to 0.3. A
                        // target 5 blocks east gets (-0.3, 0.15, 0): a small tug with a slight
                        // lift, not a full drag.
                        Vec3 pull = player.m_20182_().m_82546_(t.m_20182_()).m_82541_().m_82490_(0.3);
                        t.m_20334_(pull.f_82479_, 0.15, pull.f_82481_);
                        t.m_6469_(player.m_269291_().m_269075_(player), 4.0F);
                    }
                }
                spawnParticles(player, ParticleTypes.f_123762_, 30);
            }
        } else if (key == 1) {
            // X: Strength + resistance buff
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 400, 3, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 1, false, false));
            cap.setCooldownX(40);
            player.m_5496_(SoundEvents.f_12554_, 1.0F, 0.5F);
        } else if (key == 2) {
            // C: teleport onto the block being looked at
            Vec3 look = player.m_20154_();
            // The end point lies 30 units along the look, and the ray runs from m_20299_(1.0f) to
            // it against block colliders only, with fluids ignored.
            Vec3 tp = player.m_20182_().m_82549_(look.m_82490_(30));
            var hit = level.m_45547_(new ClipContext(
                    player.m_20299_(1.0f), tp,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, player));
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                // The landing position is the block next to the hit one on the struck face.
                // Hitting the top of a floor block gives the block above it.
                var pos = hit.m_82425_().m_121945_(hit.m_82434_());
                if (level.m_8055_(pos).m_60795_()) {
                    // The player is placed at the block's centre on X and Z and at its base on Y.
                    // For pos (10, 64, -3) that is (10.5, 64, -2.5).
                    player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1, false, false));
                    spawnParticles(player, ParticleTypes.f_123762_, 20);
                    player.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
                }
            }
            // The cooldown is set even when the ray missed or the landing block failed the
            // m_60795_ test, so a failed teleport still costs the full C cooldown.
            cap.setCooldownC(100);
        }
    }

    // ──────────────────────────────────────
    // GURA GURA NO MI
    // ──────────────────────────────────────
    private static void useGura(Player player, int key, IDevilFruitCapability cap) {
        Level level = player.m_9236_();
        if (key == 0) {
            // Z: Explosive tremor mode
            boolean now = !cap.isZMode();
            cap.setZMode(now);
            player.m_5661_(
                    Component.m_237113_(
                            now ? "\u00a77Explosive Mode ON" : "\u00a77Explosive Mode OFF"),
                    true);
            if (!level.f_46443_)
                cap.sync(player);
        } else if (key == 1) {
            // X: World Shaker (Great Earthquake!)
            if (!level.f_46443_) {
                // Massive AOE - hits every living entity within 20 blocks
                AABB box = player.m_20191_().m_82400_(20.0);
                // Every living entity in the 20-block box except the player takes 6.0 damage, with
                // no line-of-sight or distance falloff.
                for (Entity e : level.m_45933_(player, box)) {
                    if (e instanceof LivingEntity t && t != player) {
                        t.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
                    }
                }
                // Visual shockwave
                if (level instanceof ServerLevel sl) {
                    // 30 particles spread 10, 2, 10 around the player's feet at speed 0.3, so the
                    // visual covers roughly the damage area.
                    sl.m_8767_(ParticleTypes.f_123813_,
                            player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            30, 10, 2, 10, 0.3);
                }
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11913_,
                        SoundSource.PLAYERS, 2.0F, 0.5F);
            }
            cap.setCooldownX(40);
        } else if (key == 2) {
            // C: Shockwave mode — creates shockwaves
            boolean now = !cap.isCMode();
            cap.setCMode(now);
            player.m_5661_(
                    Component.m_237113_(
                            now ? "\u00a77Shockwave Mode ON" : "\u00a77Shockwave Mode OFF"),
                    true);
            if (!level.f_46443_)
                cap.sync(player);
        }
    }

    /**
     * Gura Gura explosion: creates an explosion at the player and damages nearby entities.
     */
    public static void guraExplosion(Player player) {
        Level level = player.m_9236_();
        if (level.f_46443_)
            return;

        // Create an explosion at the player's position
        level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                4.0F, Level.ExplosionInteraction.NONE);

        // Damage nearby entities
        AABB box = player.m_20191_().m_82400_(5.0);
        for (Entity e : level.m_45933_(player, box)) {
            if (e instanceof LivingEntity t && t != player) {
                // Damage uses a source from m_269075_ with the player as attacker, as every hit in
                // this class does.
                t.m_6469_(player.m_269291_().m_269075_(player), 10.0F);
            }
        }

        // Spawn shockwave visual
        VisualEffectHelper.spawnShockwave(player, 4.0f);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11913_,
                SoundSource.PLAYERS, 2.0F, 0.5F);
    }

    /**
     * Gura Gura shockwave: hits multiple nearby enemies.
     */
    public static void guraShockwaveAttack(Player player) {
        Level level = player.m_9236_();
        if (level.f_46443_)
            return;

        // Damage, slow and confuse each nearby entity
        AABB box = player.m_20191_().m_82400_(6.0);
        for (Entity e : level.m_45933_(player, box)) {
            if (e instanceof LivingEntity t && t != player) {
                // Each target takes 12.0 damage plus two 100-tick effects, at amplifiers 2 and 0.
                t.m_6469_(player.m_269291_().m_269075_(player), 12.0F);
                t.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2, false, false));
                t.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0, false, false));
            }
        }

        // Spawn shockwave visual
        VisualEffectHelper.spawnShockwave(player, 6.0f);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11668_,
                SoundSource.PLAYERS, 2.0F, 0.3F);
    }

    // ──────────────────────────────────────
    // PIKA PIKA NO MI
    // ──────────────────────────────────────
    private static void usePika(Player player, int key, IDevilFruitCapability cap) {
        Level level = player.m_9236_();
        if (key == 0) {
            // Z: Light Spear - summon/recall
            if (!level.f_46443_) {
                Inventory inv = player.m_150109_();
                boolean hasSpear = cap.isZMode(); // reuse as spear-equipped flag
                // The new stack is only used on the summon path; recall looks up existing stacks
                // by item instead.
                ItemStack spearStack = new ItemStack(ModItems.LIGHT_SPEAR.get());

                if (hasSpear) {
                    // Recall: remove the first light spear found in the inventory
                    for (int i = 0; i < inv.m_6643_(); i++) {
                        if (inv.m_8020_(i).m_150930_(
                                ModItems.LIGHT_SPEAR.get())) {
                            inv.m_6836_(i, ItemStack.f_41583_);
                            break;
                        }
                    }
                    // The flag is cleared even if no spear was found, so a spear the player
                    // dropped still resets the state.
                    cap.setZMode(false);
                    player.m_5661_(Component.m_237113_("\u00a7eLight Spear removed."), true);
                } else {
                    // Summon: place spear in slot 0 (first hotbar slot)
                    if (inv.m_8020_(0).m_41619_()) {
                        inv.m_6836_(0, spearStack);
                        cap.setZMode(true);
                        player.m_5661_(Component.m_237113_("\u00a7eLight Spear equipped in slot 1!"), true);
                    } else {
                        player.m_5661_(Component.m_237113_("\u00a7cSlot 1 is full! Clear it first."), true);
                        // Returning here skips sync, since neither the inventory nor the flag
                        // changed.
                        return;
                    }
                }
                cap.sync(player);
            }
        } else if (key == 1) {
            // X: Light Ball (two pellets, one on each side)
            if (!level.f_46443_) {
                Vec3 look = player.m_20154_();
                // side takes only -1 and then +1, giving exactly two pellets.
                for (int side = -1; side <= 1; side += 2) {
                    // The offset is the look turned sideways in the horizontal plane and scaled by
                    // 0.3. For look (1,0,0) it is (0,0,0.3) for side -1 and (0,0,-0.3) for side
                    // +1, so the pellets start 0.6 apart.
                    Vec3 offset = new Vec3(
                            look.f_82481_ * 0.3 * side, 0,
                            -look.f_82479_ * 0.3 * side);
                    var fb = new SmallFireball(level, player,
                            look.f_82479_, look.f_82480_, look.f_82481_);
                    // Each pellet starts at m_146892_ plus two look lengths plus its side offset.
                    fb.m_146884_(player.m_146892_().m_82549_(look.m_82490_(2)).m_82549_(offset));
                    // Both pellets share the same velocity, the look scaled by 2.0, so they fly
                    // parallel rather than converging.
                    fb.m_20256_(look.m_82490_(2.0));
                    level.m_7967_(fb);
                }
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11705_,
                        SoundSource.PLAYERS, 1, 0.5F);
            }
            cap.setCooldownX(40);
        } else if (key == 2) {
            // C: Pika Pika no Mi — light-speed teleport
            if (!level.f_46443_) {
                Vec3 look = player.m_20154_();
                // The target is 60 units along the look, twice the Yami teleport range.
                Vec3 tp = player.m_20182_().m_82549_(look.m_82490_(60));
                var hit = level.m_45547_(new ClipContext(
                        player.m_20299_(1.0f), tp,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE, player));
                // If the ray hits nothing, the raw end point is used as the landing block, so the
                // player can land in mid-air at full range.
                var pos = hit.m_6662_() == HitResult.Type.BLOCK
                        ? hit.m_82425_().m_121945_(hit.m_82434_())
                        : BlockPos.m_274446_(tp);
                // Landing needs either m_60795_ to hold or m_280296_ to be false for that
                // position. If the check fails, nothing happens apart from the cooldown.
                if (level.m_8055_(pos).m_60795_() || !level.m_8055_(pos).m_280296_()) {
                    player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
                    // Damage nearby enemies on arrival
                    AABB box = player.m_20191_().m_82400_(7.0);
                    for (Entity e : level.m_45933_(player, box)) {
                        if (e instanceof LivingEntity t && t != player) {
                            t.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
                        }
                    }
                    if (level instanceof ServerLevel sl) {
                        sl.m_8767_(ParticleTypes.f_123810_,
                                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                50, 4, 2, 4, 0.5);
                    }
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11736_,
                            SoundSource.PLAYERS, 2, 2);
                }
            }
            // Like the other teleports, the cooldown is set whether or not the move happened.
            cap.setCooldownC(100);
        }
    }

    // ──────────────────────────────────────
    // HANA HANA NO MI
    // ──────────────────────────────────────
    private static void useHana(Player player, int key, IDevilFruitCapability cap) {
        Level level = player.m_9236_();
        if (key == 0) {
            // Z: Open Palm — breaks the looked-at block if not too hard, otherwise hits an enemy
            if (!level.f_46443_) {
                Vec3 look = player.m_20154_();
                // The reach is 6 units from m_20299_(1.0f), and the ray uses OUTLINE shapes rather
                // than colliders.
                Vec3 end = player.m_20299_(1.0f).m_82549_(look.m_82490_(6.0));
                var hit = level.m_45547_(new ClipContext(
                        player.m_20299_(1.0f), end,
                        ClipContext.Block.OUTLINE,
                        ClipContext.Fluid.NONE, player));
                if (hit.m_6662_() == HitResult.Type.BLOCK) {
                    var pos = hit.m_82425_();
                    float hardness = level.m_8055_(pos).m_60800_(level, pos);
                    // Only hardness from 0 up to but not including 50 breaks the block. A block
                    // outside that range ends the press with nothing done, since the enemy branch
                    // runs only when no block was hit.
                    if (hardness >= 0 && hardness < 50) {
                        level.m_46953_(pos, true, player);
                        spawnParticles(player, ParticleTypes.f_276452_, 10);
                    }
                } else {
                    // Attack the first enemy in reach with open palm
                    AABB box = new AABB(player.m_20299_(1.0f), end).m_82400_(1.0);
                    for (Entity e : level.m_45933_(player, box)) {
                        if (e instanceof LivingEntity t && t != player) {
                            // Damage is 4 with an empty main hand, otherwise 4 plus half the
                            // stack's m_41691_ value for the default state of Blocks.f_50069_. A
                            // value of 8 gives 8.0, and Math.max keeps the result at 4.0 or more.
                            t.m_6469_(player.m_269291_().m_269075_(player),
                                    Math.max(player.m_21205_().m_41619_() ? 4 : 4 + player.m_21205_()
                                            .m_41691_(Blocks.f_50069_.m_49966_()) / 2f, 4.0F));
                            spawnParticles(player, ParticleTypes.f_276452_, 10);
                            VisualEffectHelper.spawnHandOnShoulder(t);
                            // Whichever qualifying entity the list yields first is hit, and the
                            // loop stops after that one.
                            break;
                        }
                    }
                }
            }
        } else if (key == 1) {
            // X: Resistance + regeneration
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 3, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2, false, false));
            cap.setCooldownX(40);
            cap.setVisualActive(true);
            cap.setVisualTimer(400);
            if (!level.f_46443_)
                cap.sync(player);
            player.m_5496_(SoundEvents.f_11679_, 1.0F, 1.0F);
        } else if (key == 2) {
            // C: teleport behind the first enemy in line of sight, hit and slow it
            if (!level.f_46443_) {
                Vec3 look = player.m_20154_();
                Vec3 end = player.m_20299_(1.0f).m_82549_(look.m_82490_(30.0));
                // The search box is a 30-unit line from m_20299_(1.0f) grown by 2.0, wider than
                // the 1.0 used by Open Palm and the Ito strings.
                AABB box = new AABB(player.m_20299_(1.0f), end).m_82400_(2.0);
                for (Entity e : level.m_45933_(player, box)) {
                    if (e instanceof LivingEntity t && t != player) {
                        // "Behind" is 3 units opposite the target's own facing. A target at x = 10
                        // facing east puts the player at x = 7.
                        Vec3 behind = t.m_20182_().m_82549_(t.m_20154_().m_82490_(-3.0));
                        // The player teleports first, then the hit and the 100-tick slow at
                        // amplifier 3 land, and the loop stops at the first living entity found.
                        player.m_6021_(behind.f_82479_, behind.f_82480_, behind.f_82481_);
                        t.m_6469_(player.m_269291_().m_269075_(player), 10.0F);
                        t.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 3, false, false));
                        spawnParticles(player, ParticleTypes.f_276452_, 20);
                        break;
                    }
                }
            }
            cap.setCooldownC(100);
        }
    }

    // ──────────────────────────────────────
    // BARA BARA NO MI
    // ──────────────────────────────────────
    private static void useBara(Player player, int key, IDevilFruitCapability cap) {
        Level level = player.m_9236_();
        if (key == 0) {
            // Z: Toggle detach arm reach
            boolean now = !cap.isZMode();
            cap.setZMode(now);
            player.m_5661_(
                    Component.m_237113_(
                            now
                                    ? "\u00a7aBara Reach ON (arm detached)"
                                    : "\u00a7aBara Reach OFF"),
                    true);
            if (!level.f_46443_) {
                // Spawn detached arm particles
                Vec3 look = player.m_20154_();
                // The visual's end point is fixed at 6 units along the look from m_20299_(1.0f),
                // whatever is there.
                Vec3 targetPos = player.m_20299_(1.0f).m_82549_(look.m_82490_(6.0));
                VisualEffectHelper.spawnArmDetach(player, targetPos);
                cap.sync(player);
            }
        } else if (key == 1) {
            // X: hit a nearby player, or otherwise the healthiest nearby mob, three times
            if (!level.f_46443_) {
                var offhand = player.m_21206_().m_41777_();
                if (offhand.m_41619_()) {
                    offhand = new ItemStack(Items.f_42398_);
                }
                // maxHp starts at 0, so a mob must have an m_21223_ value above 0 to be chosen in
                // the fallback search.
                double maxHp = 0;
                LivingEntity target = null;
                AABB box = player.m_20191_().m_82400_(20.0);
                for (Entity e : level.m_45933_(player, box)) {
                    // Any other player in the 20-block box takes priority over mobs, whatever
                    // their health, and the first one listed is taken.
                    if (e instanceof Player p && p != player) {
                        target = p;
                        maxHp = p.m_21223_();
                        break;
                    }
                }
                if (target == null) {
                    // Find the living entity with the most health
                    for (Entity e : level.m_45933_(player, box)) {
                        if (e instanceof LivingEntity t && t != player) {
                            // The strict comparison keeps the earliest of any tie. Mobs at 20, 30
                            // and 30 select the first 30.
                            if (t.m_21223_() > maxHp) {
                                target = t;
                                maxHp = t.m_21223_();
                            }
                        }
                    }
                }
                if (target != null) {
                    cap.setVisualActive(true);
                    cap.setVisualTimer(40);
                    cap.sync(player);
                    // Deal damage as sabotage. The hurt cooldown of the previous hit is cleared
                    // first, or it would block the second and third hit of the same tick.
                    for (int i = 0; i < 3; i++) {
                        target.f_19802_ = 0;
                        target.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
                        // Particles are spawned at the target on each hit, 5 per hit, so 15 in
                        // total.
                        spawnParticlesAt(target, ParticleTypes.f_123766_, 5);
                    }
                    level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                            SoundEvents.f_12317_,
                            SoundSource.PLAYERS, 1, 1);
                }
            }
            cap.setCooldownX(40);
        } else if (key == 2) {
            // C: Bara Bara Giant — health boost, strength and speed
            if (!level.f_46443_) {
                // All three buffs last 600 ticks, at amplifiers 4, 2 and 2.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 600, 4, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 600, 2, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 600, 2, false, false));
                // C mode is forced on, not toggled, and the 600 visual timer matches the buff
                // length.
                cap.setCMode(true);
                cap.setVisualActive(true);
                cap.setVisualTimer(600);
                cap.sync(player);
                // Spawn large particle burst
                VisualEffectHelper.spawnSizeUpParticles(player);
                player.m_5661_(Component.m_237113_("\u00a7aBara Bara no Mi: Giant Mode!"), true);
            }
            // This cooldown sits outside the f_46443_ check, while the buffs inside it apply only
            // when the flag is false.
            cap.setCooldownC(100);
        }
    }

    // ──────────────────────────────────────
    // ITO ITO NO MI
    // ──────────────────────────────────────
    private static void useIto(Player player, int key, IDevilFruitCapability cap) {
        Level level = player.m_9236_();
        if (key == 0) {
            // Z: String Web Attack toggle
            boolean now = !cap.isZMode();
            cap.setZMode(now);
            player.m_5661_(
                    Component.m_237113_(
                            now ? "\u00a7fString Web Attack ON" : "\u00a7fString Web Attack OFF"),
                    true);
            if (!level.f_46443_)
                cap.sync(player);
        } else if (key == 1) {
            // X: Resistance + regeneration
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, 6, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 3, false, false));
            cap.setCooldownX(40);
            cap.setVisualActive(true);
            cap.setVisualTimer(400);
            if (!level.f_46443_)
                cap.sync(player);
            player.m_5496_(SoundEvents.f_11679_, 1.0F, 1.0F);
            spawnParticles(player, ParticleTypes.f_123784_, 15);
        } else if (key == 2) {
            // C: String Push/Pull toggle mode
            boolean now = !cap.isCMode();
            cap.setCMode(now);
            player.m_5661_(
                    Component.m_237113_(
                            now ? "\u00a7fString Push/Pull ON" : "\u00a7fString Push/Pull OFF"),
                    true);
            if (!level.f_46443_)
                cap.sync(player);
        }
    }

    /**
     * String web attack: damages and slows the first enemy in line of sight.
     */
    public static void itoWebAttack(Player player) {
        Level level = player.m_9236_();
        if (level.f_46443_)
            return;

        Vec3 look = player.m_20154_();
        Vec3 end = player.m_20299_(1.0f).m_82549_(look.m_82490_(8.0));
        // The box is an 8-unit line from m_20299_(1.0f) grown by 1.0. itoPush and itoPull build
        // the same shape.
        AABB box = new AABB(player.m_20299_(1.0f), end).m_82400_(1.0);
        for (Entity e : level.m_45933_(player, box)) {
            if (e instanceof LivingEntity t && t != player) {
                t.m_6469_(player.m_269291_().m_269075_(player), 5.0F);
                // The slow lasts 60 ticks at amplifier 5, and only the first living entity found
                // is affected.
                t.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 5, false, false));
                // Spawn web particle trail
                VisualEffectHelper.spawnWebEffect(t);
                level.m_6263_(null, t.m_20185_(), t.m_20186_(), t.m_20189_(),
                        SoundEvents.f_12388_,
                        SoundSource.PLAYERS, 1, 0.3F);
                break;
            }
        }
    }

    /**
     * String push: knocks the first enemy in line of sight away from the player.
     */
    public static void itoPush(Player player) {
        Level level = player.m_9236_();
        if (level.f_46443_)
            return;

        Vec3 look = player.m_20154_();
        Vec3 end = player.m_20299_(1.0f).m_82549_(look.m_82490_(8.0));
        AABB box = new AABB(player.m_20299_(1.0f), end).m_82400_(1.0);
        for (Entity e : level.m_45933_(player, box)) {
            if (e instanceof LivingEntity t && t != player) {
                // The push is away from the player, normalized and scaled by 2.0, with the
                // vertical part replaced by 0.5. A target 3 east and 4 higher gives (0.6,0.8,0)
                // times 2 = (1.2,1.6,0), which becomes (1.2, 0.5, 0).
                Vec3 push = t.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(2.0);
                t.m_20334_(push.f_82479_, 0.5, push.f_82481_);
                t.m_6469_(player.m_269291_().m_269075_(player), 4.0F);
                VisualEffectHelper.spawnStringTrail(player, t);
                break;
            }
        }
    }

    /**
     * String pull: drags the first enemy in line of sight towards the player.
     */
    public static void itoPull(Player player) {
        Level level = player.m_9236_();
        if (level.f_46443_)
            return;

        Vec3 look = player.m_20154_();
        Vec3 end = player.m_20299_(1.0f).m_82549_(look.m_82490_(8.0));
        AABB box = new AABB(player.m_20299_(1.0f), end).m_82400_(1.0);
        for (Entity e : level.m_45933_(player, box)) {
            if (e instanceof LivingEntity t && t != player) {
                // The reverse of itoPush: the direction points toward the player and is scaled by
                // 2.0, with a vertical value of 0.3. A target 2 east gets (-2, 0.3, 0).
                Vec3 pull = player.m_20182_().m_82546_(t.m_20182_()).m_82541_().m_82490_(2.0);
                t.m_20334_(pull.f_82479_, 0.3, pull.f_82481_);
                t.m_6469_(player.m_269291_().m_269075_(player), 4.0F);
                VisualEffectHelper.spawnStringTrail(player, t);
                break;
            }
        }
    }

    // ──────────────────────────────────────
    // SHARED HELPERS
    // ──────────────────────────────────────
    private static void spawnParticles(Player player, SimpleParticleType particle,
            int count) {
        // This does nothing unless the player's level is a ServerLevel. Otherwise particles go one
        // block above the player's m_20186_, spread 0.5 on each axis, at speed 0.1.
        if (player.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(particle,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    count, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * The same burst as spawnParticles, centred on any living entity instead of the player, and
     * likewise a no-op outside a ServerLevel.
     */
    private static void spawnParticlesAt(LivingEntity target,
            SimpleParticleType particle, int count) {
        if (target.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(particle,
                    target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                    count, 0.5, 0.5, 0.5, 0.1);
        }
    }
}
