// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Rarity: the name colour of an item.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, EPIC }
