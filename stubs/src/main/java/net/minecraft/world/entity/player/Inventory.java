// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Inventory: 36 slots (0-8 the hotbar), 4 armour, the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int OFFHAND = 40;

    /**
     * A flat array; Minecraft keeps three separate lists.
     */
    private final ItemStack[] slots = new ItemStack[41];
    public int selected = 0;

    public Inventory() { Arrays.fill(slots, ItemStack.f_41583_); }

    public int m_6643_() { return slots.length; }

    public void m_6836_(int slot, ItemStack stack) { slots[slot] = stack; }

    public ItemStack m_8020_(int slot) { return slots[slot]; }
}
