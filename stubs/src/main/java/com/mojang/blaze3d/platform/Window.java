// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.Window: the game window's GUI-scaled height.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiScaledHeight;

    public Window(int guiScaledHeight) { this.guiScaledHeight = guiScaledHeight; }

    public int m_85446_() { return guiScaledHeight; }
}
