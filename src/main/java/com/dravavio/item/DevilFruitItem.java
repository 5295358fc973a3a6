/*
 * Defines an edible item that gives a player one of the FruitType powers. m_7203_ only starts the
 * hand's use through the player and hands back the held stack; m_5922_ does the work. For a
 * player, and only when the level's f_46443_ flag is false, m_5922_ reads the ability capability
 * and refuses if a fruit is already held. Otherwise it stores this item's FruitType, zeroes
 * cooldowns, modes and visual state, calls sync, and plays feedback. FruitClearItem runs the same
 * reset with a null type, so the two items move a player between holding one fruit and holding
 * none.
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
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DevilFruitItem extends Item {
    /**
     * Fixed for each item instance, since ModItems builds one instance per constant; both the
     * stored power and the display name come from it.
     */
    private final FruitType fruitType;

    public DevilFruitItem(FruitType type) {
        super(new Properties()
                .m_41487_(1)
                .m_41489_(new FoodProperties.Builder()
                        .m_38760_(4)
                        .m_38758_(0.3f)
                        .m_38765_()
                        .m_38767_()));
        this.fruitType = type;
    }

    public FruitType getFruitType() { return fruitType; }

    @Override
    public int m_8105_(ItemStack stack) { return 32; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.EAT; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Only begins the use with the given hand; nothing about the player's power changes until
        // m_5922_, and the stack in that hand is returned as is.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Any other entity, or a level whose f_46443_ flag is true, skips the body and gets the
        // stack back untouched.
        if (entity instanceof Player player && !level.f_46443_) {
            // ifPresent skips the whole body when the player has no ability capability, so nothing
            // is changed or consumed in that case.
            player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(ability -> {
                // A player may hold one fruit at a time; this branch returns before m_41774_ is
                // reached, so a refused fruit stays in the stack.
                if (ability.hasFruit()) {
                    player.m_5661_(Component.m_237113_("§cYou already have a Devil Fruit! Use Fruit Clear first."), true);
                    player.m_5496_(SoundEvents.f_12507_, 1.0f, 1.0f);
                    return;
                }
                // Every cooldown, mode and visual field is reset together with the type, so no
                // state set under a previous fruit carries over; sync is called only after all of
                // them are set.
                ability.setFruitType(fruitType);
                ability.setCooldownZ(0);
                ability.setCooldownX(0);
                ability.setCooldownC(0);
                ability.setZMode(false);
                ability.setCMode(false);
                ability.setJumpActive(false);
                ability.setVisualActive(false);
                ability.setVisualTimer(0);
                ability.sync(player);
                player.m_5661_(Component.m_237113_("§6You ate the " + getFruitName() + "!"), true);
                player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 80, 0, false, false));
                // Particles are sent only through a ServerLevel; the message, effect and sounds
                // around this block do not depend on the check.
                if (level instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123767_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 30, 0.5, 1.0, 0.5, 0.1);
                    sl.m_8767_(ParticleTypes.f_123748_, player.m_20185_(), player.m_20186_() + 1.5, player.m_20189_(), 15, 0.3, 0.5, 0.3, 0.1);
                }
                player.m_5496_(SoundEvents.f_12321_, 1.0f, 1.0f);
                player.m_5496_(SoundEvents.f_11871_, 1.0f, 1.5f);
                // Reached only on success, after every other step has run, with the argument 1.
                stack.m_41774_(1);
            });
        }
        // The same stack object is returned in every branch; any change to it comes only from the
        // call inside the lambda.
        return stack;
    }

    /**
     * A switch expression with no default that covers all eight constants, so a new FruitType
     * constant without a case here fails to compile, and a null fruitType throws
     * NullPointerException.
     */
    private String getFruitName() {
        return switch (fruitType) {
            case GOMU -> "Gomu Gomu no Mi";
            case MERA -> "Mera Mera no Mi";
            case YAMI -> "Yami Yami no Mi";
            case GURA -> "Gura Gura no Mi";
            case PIKA -> "Pika Pika no Mi";
            case HANA -> "Hana Hana no Mi";
            case BARA -> "Bara Bara no Mi";
            case ITO -> "Ito Ito no Mi";
        };
    }

    /**
     * Adds four fixed lines; only the first depends on fruitType, and the nullable level is never
     * read.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§6" + getFruitName()));
        tooltip.add(Component.m_237113_("§7A mystical Devil Fruit from the One Piece world."));
        tooltip.add(Component.m_237113_("§7§oZ/X/C to use abilities"));
        tooltip.add(Component.m_237113_("§c§oRequires Fruit Clear to eat another fruit!"));
    }
}
