// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundSource: the sound category.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
