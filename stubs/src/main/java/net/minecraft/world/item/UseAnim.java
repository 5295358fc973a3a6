// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.UseAnim: the animation while using an item.
package net.minecraft.world.item;

public enum UseAnim { NONE, EAT, DRINK }
