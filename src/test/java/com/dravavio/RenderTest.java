/*
 * Checks the HUD overlay and the player render changes by reading the draw and render lines that a
 * hud command prints. The render tests compare the model parts and the pose stack after the Post
 * event with their state at start. So any change made for a fruit's mode has to be undone by Post.
 */
package com.dravavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 13 and 14: the HUD icon and name, the player render effects. */
class RenderTest {
    /**
     * The printed state of the model and the top pose when nothing has changed: unit scale and no
     * translation.
     */
    private static final String AT_START = "model as at start, pose scale (1.00, 1.00, 1.00) translate (0.00, 0.00, 0.00)";
    /** The pose the player renderer draws the model with: flipped and raised 1.501. */
    private static final String DRAWN = "pose scale (-1.00, -1.00, 1.00) translate (0.00, 1.50, 0.00)";

    private static List<String> lines(String out) { return out.lines().toList(); }

    @Test
    void hudDrawsTheFruitIconAndNameAfterTheHotbarOnly() {
        List<String> hud = lines(Play.eaten("mera_mera_no_mi").run("hud"));
        // The icon and name must directly follow the hotbar line. The text's x of 22 is the icon's
        // 4 plus its 16 width plus 2, and its y of 224 is 4 below the icon.
        int hotbar = hud.indexOf("[hud] minecraft:hotbar");
        assertEquals("[draw] blit dravavio:textures/item/mera_mera_no_mi.png at (4, 220) uv (0.0, 0.0) size 16x16 of 16x16", hud.get(hotbar + 1));
        assertEquals("[draw] text \"\u00a76Mera Mera\" at (22, 224) color -1", hud.get(hotbar + 2));
        // Exactly two draws appear, and none for a player without a fruit.
        assertEquals(2, hud.stream().filter(l -> l.startsWith("[draw]")).count());
        assertFalse(new Play().run("hud").contains("[draw]"));
    }

    @Test
    void renderChangesArePutBackInPost() {
        // Each case gives a fruit, a key and a fragment of the render log while the change is on.
        // For example, Gomu's c moves the right arm from x -5.0 to -6.5 and scales it 1.6, and
        // Bara's c scales the pose 1.40 and raises it to 1.90.
        String[][] cases = {
            {"gomu_gomu_no_mi", "key c", "right_arm visible at (-6.5, 2.0, 0.0) rot (0.0, 0.0) scale (1.6, 1.6, 1.6), pose scale (-1.00"},
            {"bara_bara_no_mi", "key z", "right_arm hidden at (-5.0, 2.0, 0.0) rot (0.0, 0.0) scale (1.0, 1.0, 1.0); right_sleeve hidden"},
            {"bara_bara_no_mi", "key x", "left_arm hidden at (5.0, 2.0, 0.0) rot (0.0, 0.0) scale (1.0, 1.0, 1.0); left_sleeve hidden"},
            {"hana_hana_no_mi", "key x", "right_arm visible at (3.0, -8.0, -6.0) rot (-1.5, -0.5) scale (1.0, 1.0, 1.0); left_arm visible at (-3.0, -8.0, -6.0) rot (-1.5, 0.5)"},
            {"bara_bara_no_mi", "key c", "left_sleeve hidden at (5.0, 2.0, 0.0) rot (0.0, 0.0) scale (1.0, 1.0, 1.0), pose scale (-1.40, -1.40, 1.40) translate (0.00, 1.90, 0.00)"},
        };
        for (String[] c : cases) {
            // eaten plays the spawn and the key after eating, so the hud run renders with the
            // change active.
            Play play = Play.eaten(c[0], "spawn 0 0 3", c[1]);
            String out = play.run("hud");
            assertTrue(out.contains(c[2]), c[0] + " " + c[1] + ":\n" + out);
            assertTrue(out.contains("[render] after Post: " + AT_START + "\n"), out);
        }
    }

    @Test
    void itoDrawsAGreyOverlayPassInPost() {
        String out = Play.eaten("ito_ito_no_mi", "key x").run("hud");
        // The overlay is drawn with the pose the model was drawn with, not the one left after it.
        assertTrue(out.contains("drawn: model as at start, " + DRAWN + "\n"
                + "[draw] buffer entity_translucent of dravavio:textures/entity/white_overlay.png\n"
                + "[draw] player model into entity_translucent light 15728880 overlay 655360 tint (0.8, 0.8, 0.8, 0.4) " + DRAWN + "\n"), out);
        assertTrue(out.contains("[render] after Post: " + AT_START));
        // Without key x, nothing is printed between the drawn line and after Post, so the overlay
        // pass belongs to the x mode.
        assertTrue(Play.eaten("ito_ito_no_mi").run("hud").contains("drawn: model as at start, " + DRAWN + "\n[render] after Post"));
    }
}
