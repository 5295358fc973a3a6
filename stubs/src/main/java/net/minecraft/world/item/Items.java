// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items: the vanilla item the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42398_ = new Item(new Item.Properties());
}
