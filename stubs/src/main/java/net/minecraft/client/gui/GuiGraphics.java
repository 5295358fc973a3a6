// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics: prints each draw call.
package net.minecraft.client.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Only prints, adding a note when the texture file is absent; Minecraft draws.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        boolean found = GuiGraphics.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        System.out.println("[draw] blit " + texture + (found ? "" : " (missing texture)") + " at (" + x + ", " + y + ") uv (" + u + ", " + v + ") size " + width + "x" + height + " of " + texWidth + "x" + texHeight);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        System.out.println("[draw] text \"" + text + "\" at (" + x + ", " + y + ") color " + color);
        // Width is a fixed 6 per character, not the font's measured width.
        return x + 6 * text.length();
    }
}
