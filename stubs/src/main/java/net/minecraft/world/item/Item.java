// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item: the methods the mod's items override, with plain defaults.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    public static class Properties {
        public int maxStackSize = 64;
        public FoodProperties food;
        public Rarity rarity = Rarity.COMMON;
        public boolean fireResistant;

        public Properties m_41486_() { fireResistant = true; return this; }

        public Properties m_41487_(int max) { maxStackSize = max; return this; }

        public Properties m_41489_(FoodProperties food) { this.food = food; return this; }

        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
    }

    public final Properties properties;

    public Item(Properties properties) { this.properties = properties; }

    @Override
    public Item asItem() { return this; }

    /**
     * These use defaults ignore the food property: for food Minecraft's start eating, then eat,
     * last 32 ticks (16 if fast) and show EAT.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    public int m_8105_(ItemStack stack) { return 0; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
}
