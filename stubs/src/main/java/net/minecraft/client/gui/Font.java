// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font: the client font, only passed around.
package net.minecraft.client.gui;

public class Font {
}
