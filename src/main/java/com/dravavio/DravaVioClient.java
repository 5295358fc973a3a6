/*
 * Wires the client side of the fruit abilities: it registers three keys, then on every client tick
 * turns key presses and held mouse buttons into ability and reach packets, and on every HUD render
 * draws the current fruit's icon and name. Both listeners read the local player's DevilFruitData
 * through DevilFruitManager, so they act only once that data holds a fruit. The three wasXDown
 * flags are the only state carried from one tick to the next, and only the tick listener reads or
 * writes them. Keys send one packet per press, while mode actions send one packet per tick for as
 * long as a button is held.
 */
package com.dravavio;

import com.dravavio.ability.DevilFruitData;
import com.dravavio.ability.DevilFruitManager;
import com.dravavio.item.FruitType;
import com.dravavio.network.ModNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class DravaVioClient implements ClientModInitializer {

    // Key bindings
    private static final class_304 KEY_Z = new class_304(
            "key.dravavio.z",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_Z,
            "key.categories.dravavio"
    );

    private static final class_304 KEY_X = new class_304(
            "key.dravavio.x",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_X,
            "key.categories.dravavio"
    );

    private static final class_304 KEY_C = new class_304(
            "key.dravavio.c",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_C,
            "key.categories.dravavio"
    );

    // Fruit texture identifiers for HUD, indexed by FruitType ordinal
    private static final class_2960[] FRUIT_TEXTURES = {
            new class_2960("dravavio", "textures/item/gomu_gomu_no_mi.png"),
            new class_2960("dravavio", "textures/item/mera_mera_no_mi.png"),
            new class_2960("dravavio", "textures/item/yami_yami_no_mi.png"),
            new class_2960("dravavio", "textures/item/gura_gura_no_mi.png"),
            new class_2960("dravavio", "textures/item/pika_pika_no_mi.png"),
            new class_2960("dravavio", "textures/item/hana_hana_no_mi.png"),
            new class_2960("dravavio", "textures/item/bara_bara_no_mi.png"),
            new class_2960("dravavio", "textures/item/ito_ito_no_mi.png")
    };

    /**
     * The key state seen on the previous tick, kept so a press is detected only on its
     * false-to-true edge.
     */
    private static boolean wasZDown = false;
    private static boolean wasXDown = false;
    private static boolean wasCDown = false;

    /**
     * Keys are registered first, before the tick listener that reads them is registered.
     */
    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(KEY_Z);
        KeyBindingHelper.registerKeyBinding(KEY_X);
        KeyBindingHelper.registerKeyBinding(KEY_C);

        // Key input polling — send packet only on key press edge (not while held)
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a player nothing is sent, and the three flags keep whatever they held
            // before.
            if (client.field_1724 == null) return;

            boolean zDown = KEY_Z.method_1434();
            boolean xDown = KEY_X.method_1434();
            boolean cDown = KEY_C.method_1434();

            // If Z is held over ticks 1 to 3, zDown reads true on each of them but wasZDown is
            // false only on tick 1, so exactly one packet goes out.
            if (zDown && !wasZDown) {
                ModNetwork.sendUseAbility(0);
            }
            if (xDown && !wasXDown) {
                ModNetwork.sendUseAbility(1);
            }
            if (cDown && !wasCDown) {
                ModNetwork.sendUseAbility(2);
            }

            // The flags are updated only after all three comparisons, so the next tick compares
            // against this tick's state.
            wasZDown = zDown;
            wasXDown = xDown;
            wasCDown = cDown;

            // Mode actions — sent every tick while the mouse button is held
            class_1657 player = client.field_1724;
            if (player == null) return;
            // get makes a new, empty entry for an unseen player, so such a player fails hasFruit
            // and nothing more is sent.
            DevilFruitData cap = DevilFruitManager.get(player);
            if (!cap.hasFruit()) return;

            // These button flags are not edge-detected, so a button held for N ticks sends N
            // packets from each matching branch below.
            boolean leftClick = client.field_1690.field_1886.method_1434();
            boolean rightClick = client.field_1690.field_1904.method_1434();

            // Gomu Z mode: reach action along the look direction
            if (cap.getFruitType() == FruitType.GOMU && cap.isZMode() && leftClick) {
                // The three components of method_5720 are passed in the order field_1352,
                // field_1351, field_1350, with one method_5720 call for each.
                ModNetwork.sendReachAction(player.method_5720().field_1352,
                        player.method_5720().field_1351, player.method_5720().field_1350);
            }
            // Gomu C mode (while left click held)
            if (cap.getFruitType() == FruitType.GOMU && cap.isCMode() && leftClick) {
                // Each branch is a separate if, so when zMode and cMode are both set, one left
                // click can send packets from both branches on the same tick.
                ModNetwork.sendUseAbility(8);
            }

            // Gura Z mode (while left click held)
            if (cap.getFruitType() == FruitType.GURA && cap.isZMode() && leftClick) {
                ModNetwork.sendUseAbility(3);
            }

            // Gura C mode (while left click held)
            if (cap.getFruitType() == FruitType.GURA && cap.isCMode() && leftClick) {
                ModNetwork.sendUseAbility(4);
            }

            // Bara Z mode: reach action along the look direction
            if (cap.getFruitType() == FruitType.BARA && cap.isZMode() && leftClick) {
                ModNetwork.sendReachAction(player.method_5720().field_1352,
                        player.method_5720().field_1351, player.method_5720().field_1350);
            }

            // Ito Z mode (while left click held)
            if (cap.getFruitType() == FruitType.ITO && cap.isZMode() && leftClick) {
                ModNetwork.sendUseAbility(5);
            }
            // Ito C mode (while left click held)
            if (cap.getFruitType() == FruitType.ITO && cap.isCMode() && leftClick) {
                ModNetwork.sendUseAbility(6);
            }
            // Ito C mode (while right click held)
            if (cap.getFruitType() == FruitType.ITO && cap.isCMode() && rightClick) {
                // If both buttons are held in Ito C mode, indices 6 and 7 are both sent on that
                // tick.
                ModNetwork.sendUseAbility(7);
            }
        });

        // HUD renderer — show current fruit icon and name
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            // The client instance is fetched here because the callback's own arguments are only
            // the draw context and the tick counter.
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 == null) return;

            DevilFruitData cap = DevilFruitManager.get(mc.field_1724);
            if (!cap.hasFruit()) return;

            FruitType type = cap.getFruitType();
            if (type == null) return;

            // The ordinal selects the texture from FRUIT_TEXTURES, so the enum order must match
            // the array's order. Anything outside its eight slots draws nothing.
            int idx = type.ordinal();
            if (idx < 0 || idx >= FRUIT_TEXTURES.length) return;

            class_332 gui = drawContext;
            int x = 4;
            // The icon is placed 20 below method_4502, so a value of 240 puts its top at 220.
            int y = mc.method_22683().method_4502() - 20;

            gui.method_25290(
                    FRUIT_TEXTURES[idx],
                    x, y,
                    0.0F, 0.0F,
                    16, 16,
                    16, 16
            );

            String name;
            // The default branch supplies the name for ITO and for any type not listed above.
            switch (type) {
                case GOMU:
                    name = "Gomu Gomu";
                    break;
                case MERA:
                    name = "Mera Mera";
                    break;
                case YAMI:
                    name = "Yami Yami";
                    break;
                case GURA:
                    name = "Gura Gura";
                    break;
                case PIKA:
                    name = "Pika Pika";
                    break;
                case HANA:
                    name = "Hana Hana";
                    break;
                case BARA:
                    name = "Bara Bara";
                    break;
                default:
                    name = "Ito Ito";
                    break;
            }
            // The text starts at x + 18, two pixels past the 16-wide icon, and sits 4 below its
            // top. The §6 formatting code is prepended to the name.
            gui.method_25303(mc.field_1772, "§6" + name, x + 18, y + 4, -1);
        });
    }
}
