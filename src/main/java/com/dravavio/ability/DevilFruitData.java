/*
 * Holds one player's fruit state: the fruit type, three cooldown counters, two mode flags, a jump
 * flag and a visual flag with its timer. tickCooldowns counts the timers down, sync sends a
 * snapshot of every field to the player's client, and serializeNBT and deserializeNBT write and
 * read the same key names. When no fruit is set, no state is saved at all.
 */
package com.dravavio.ability;

import com.dravavio.item.FruitType;
import com.dravavio.network.ModNetwork;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class DevilFruitData {

    /**
     * Null means no fruit, which hasFruit reports and which sync sends as -1.
     */
    private FruitType fruitType = null;

    /**
     * Each cooldown counts down by one per tickCooldowns call and stops at zero.
     */
    private int cooldownZ = 0;
    private int cooldownX = 0;
    private int cooldownC = 0;

    private boolean zMode = false;
    private boolean cMode = false;

    private boolean jumpActive = false;

    /**
     * The timer turns visualActive off when it counts down to zero. A flag set while the timer is
     * already zero stays on.
     */
    private boolean visualActive = false;
    private int visualTimer = 0;

    public FruitType getFruitType() { return fruitType; }
    public void setFruitType(FruitType type) { this.fruitType = type; }
    public boolean hasFruit() { return fruitType != null; }

    public int getCooldownZ() { return cooldownZ; }
    public int getCooldownX() { return cooldownX; }
    public int getCooldownC() { return cooldownC; }
    public void setCooldownZ(int ticks) { this.cooldownZ = ticks; }
    public void setCooldownX(int ticks) { this.cooldownX = ticks; }
    public void setCooldownC(int ticks) { this.cooldownC = ticks; }

    public boolean isZMode() { return zMode; }
    public void setZMode(boolean active) { this.zMode = active; }
    public boolean isCMode() { return cMode; }
    public void setCMode(boolean active) { this.cMode = active; }

    public boolean isJumpActive() { return jumpActive; }
    public void setJumpActive(boolean active) { this.jumpActive = active; }

    public boolean isVisualActive() { return visualActive; }
    public void setVisualActive(boolean active) { this.visualActive = active; }
    public int getVisualTimer() { return visualTimer; }
    public void setVisualTimer(int ticks) { this.visualTimer = ticks; }

    /**
     * With visualTimer at 2, two calls give 1 and then 0, and the second call also clears
     * visualActive.
     */
    public void tickCooldowns() {
        if (cooldownZ > 0) cooldownZ--;
        if (cooldownX > 0) cooldownX--;
        if (cooldownC > 0) cooldownC--;
        if (visualTimer > 0) { visualTimer--; if (visualTimer <= 0) visualActive = false; }
    }

    /**
     * The snapshot is sent only when method_37908().field_9236 is false and the player is a
     * class_3222. In every other case the call does nothing.
     */
    public void sync(class_1657 player) {
        if (!player.method_37908().field_9236 && player instanceof class_3222 sp) {
            ModNetwork.sendSyncAbility(sp,
                    fruitType != null ? fruitType.ordinal() : -1,
                    cooldownZ, cooldownX, cooldownC,
                    zMode, cMode, jumpActive, visualActive, visualTimer);
        }
    }

    /**
     * With no fruit the tag stays empty, and on loading it leaves every field as it was.
     */
    public class_2487 serializeNBT() {
        class_2487 tag = new class_2487();
        if (fruitType != null) {
            tag.method_10569("fruitType", fruitType.ordinal());
            tag.method_10569("cooldownZ", cooldownZ);
            tag.method_10569("cooldownX", cooldownX);
            tag.method_10569("cooldownC", cooldownC);
            tag.method_10556("zMode", zMode);
            tag.method_10556("cMode", cMode);
            tag.method_10556("jumpActive", jumpActive);
            tag.method_10556("visualActive", visualActive);
            tag.method_10569("visualTimer", visualTimer);
        }
        return tag;
    }

    /**
     * Nothing is reset when the key is absent. The stored ordinal indexes FruitType.values(), so
     * reordering the enum changes which fruit a saved player loads with.
     */
    public void deserializeNBT(class_2487 tag) {
        if (tag.method_10545("fruitType")) {
            this.fruitType = FruitType.values()[tag.method_10550("fruitType")];
            this.cooldownZ = tag.method_10550("cooldownZ");
            this.cooldownX = tag.method_10550("cooldownX");
            this.cooldownC = tag.method_10550("cooldownC");
            this.zMode = tag.method_10577("zMode");
            this.cMode = tag.method_10577("cMode");
            this.jumpActive = tag.method_10577("jumpActive");
            this.visualActive = tag.method_10577("visualActive");
            this.visualTimer = tag.method_10550("visualTimer");
        }
    }
}
