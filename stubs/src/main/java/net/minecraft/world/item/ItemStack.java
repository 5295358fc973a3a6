// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack: an item, a count, the damage taken.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    public int damage;

    private ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(ItemLike item) { this(item.asItem(), 1); }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }

    public boolean m_41619_() { return item == null || count <= 0; }

    /** No tool here mines faster than a hand. */
    public float m_41691_(BlockState state) { return 1.0f; }

    public void m_41774_(int amount) { count -= amount; }

    /**
     * Copies only the count and damage; Minecraft also copies the tag, and gives the shared empty
     * stack for an empty one.
     */
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }
}
