/*
 * Defines a single-use item that removes a player's fruit power, with the same control flow as
 * DevilFruitItem: m_7203_ only starts the hand's use, and m_5922_ does the work for players when
 * the level's f_46443_ flag is false. The item refuses when the ability capability reports no
 * fruit. Otherwise it sets the fruit type to null, runs the same cooldown, mode and visual reset,
 * calls sync, applies two effects, and plays particles and sounds.
 */
package com.dravavio.item;

import com.dravavio.ability.AbilityProvider;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FruitClearItem extends Item {
    public FruitClearItem() {
        // Unlike DevilFruitItem it is given no FoodProperties; its DRINK animation comes from the
        // m_6164_ override alone.
        super(new Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    @Override
    public int m_8105_(ItemStack stack) { return 32; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player player && !level.f_46443_) {
            player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(ability -> {
                // Mirrors the check in DevilFruitItem: clearing with no fruit is refused, and the
                // branch returns before the stack is touched.
                if (!ability.hasFruit()) {
                    player.m_5661_(Component.m_237113_("§cYou don't have a Devil Fruit!"), true);
                    player.m_5496_(SoundEvents.f_12507_, 1.0f, 1.0f);
                    return;
                }
                // null is the value this pair of items uses for no fruit. The reset that follows
                // matches the one done on eating, so either item leaves the same zeroed cooldowns
                // and cleared modes.
                ability.setFruitType(null);
                ability.setCooldownZ(0);
                ability.setCooldownX(0);
                ability.setCooldownC(0);
                ability.setZMode(false);
                ability.setCMode(false);
                ability.setJumpActive(false);
                ability.setVisualActive(false);
                ability.setVisualTimer(0);
                ability.sync(player);
                // Both effects use amplifier 2, with durations 200 and 100, and false for both
                // trailing flags.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 2, false, false));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2, false, false));
                if (level instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 30, 0.5, 1.0, 0.5, 0.1);
                    sl.m_8767_(ParticleTypes.f_123796_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 1.0, 0.5, 0.1);
                }
                player.m_5496_(SoundEvents.f_12554_, 1.0f, 0.5f);
                player.m_5496_(SoundEvents.f_11914_, 1.0f, 1.0f);
                player.m_5661_(Component.m_237113_("§6Devil Fruit powers cleared!"), true);
                // Runs only after the power is cleared, synced and announced.
                stack.m_41774_(1);
            });
        }
        return stack;
    }

    /**
     * Three fixed lines that depend on neither the stack nor the level.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§bFruit Clear"));
        tooltip.add(Component.m_237113_("§7Clears all Devil Fruit powers."));
        tooltip.add(Component.m_237113_("§7§o10 seconds of nausea after use."));
    }
}
