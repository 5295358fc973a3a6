package com.dravavio.ability;

import com.dravavio.item.FruitType;
import com.dravavio.network.ModNetwork;
import com.dravavio.network.SyncCapabilityPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

/**
 * Mutable per-player state: a fruit type, three countdown cooldowns, mode flags and a visual
 * timer. tickCooldowns counts each counter down to zero and turns the visual off when its timer
 * runs out. sync pushes the full state to the owning client. The NBT methods save and restore
 * every field, but only while a fruit is set.
 */
public class DevilFruitCapability implements IDevilFruitCapability {
    /**
     * Null means no fruit: hasFruit is then false, sync sends -1, and serializeNBT writes an empty
     * tag.
     */
    private FruitType fruitType = null;
    /**
     * Each tickCooldowns call lowers a cooldown by one until it reaches zero.
     */
    private int cooldownZ = 0;
    private int cooldownX = 0;
    private int cooldownC = 0;
    private boolean zMode = false;
    private boolean cMode = false;
    private boolean jumpActive = false;
    private boolean visualActive = false;
    /**
     * Counts down alongside the cooldowns. Reaching zero clears visualActive.
     */
    private int visualTimer = 0;

    @Override
    public FruitType getFruitType() { return fruitType; }

    @Override
    public void setFruitType(FruitType type) { this.fruitType = type; }

    @Override
    public boolean hasFruit() { return fruitType != null; }

    @Override
    public int getCooldownZ() { return cooldownZ; }

    @Override
    public int getCooldownX() { return cooldownX; }

    @Override
    public int getCooldownC() { return cooldownC; }

    @Override
    public void setCooldownZ(int ticks) { this.cooldownZ = ticks; }

    @Override
    public void setCooldownX(int ticks) { this.cooldownX = ticks; }

    @Override
    public void setCooldownC(int ticks) { this.cooldownC = ticks; }

    @Override
    public boolean isZMode() { return zMode; }

    @Override
    public void setZMode(boolean active) { this.zMode = active; }

    @Override
    public boolean isCMode() { return cMode; }

    @Override
    public void setCMode(boolean active) { this.cMode = active; }

    @Override
    public boolean isJumpActive() { return jumpActive; }

    @Override
    public void setJumpActive(boolean active) { this.jumpActive = active; }

    @Override
    public boolean isVisualActive() { return visualActive; }

    @Override
    public void setVisualActive(boolean active) { this.visualActive = active; }

    @Override
    public int getVisualTimer() { return visualTimer; }

    @Override
    public void setVisualTimer(int ticks) { this.visualTimer = ticks; }

    @Override
    public void tickCooldowns() {
        // Each counter is guarded by "> 0", so zero is a floor and a negative value from a setter
        // stays as it is. For example, cooldownZ = 3 reaches 0 after three calls.
        if (cooldownZ > 0) cooldownZ--;
        if (cooldownX > 0) cooldownX--;
        if (cooldownC > 0) cooldownC--;
        // With visualTimer = 1, one call drops it to 0 and clears visualActive. A timer already at
        // 0 does not change the flag, so a flag set with no timer stays on.
        if (visualTimer > 0) {
            visualTimer--;
            if (visualTimer <= 0) {
                visualActive = false;
            }
        }
    }

    @Override
    public void sync(Player player) {
        // The packet goes only to this player, and only when the level is not client-side, where
        // the cast to ServerPlayer holds.
        if (!player.m_9236_().f_46443_) {
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                    new SyncCapabilityPacket(
                            fruitType != null ? fruitType.ordinal() : -1,
                            cooldownZ, cooldownX, cooldownC,
                            zMode, cMode, jumpActive, visualActive, visualTimer
                    )
            );
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // With no fruit, nothing is written, so cooldowns and flags are dropped and deserializeNBT
        // later leaves the fields untouched.
        if (fruitType != null) {
            // The fruit is stored by enum ordinal, so reordering FruitType constants changes which
            // fruit a saved player loads with.
            tag.m_128405_("fruitType", fruitType.ordinal());
            tag.m_128405_("cooldownZ", cooldownZ);
            tag.m_128405_("cooldownX", cooldownX);
            tag.m_128405_("cooldownC", cooldownC);
            tag.m_128379_("zMode", zMode);
            tag.m_128379_("cMode", cMode);
            tag.m_128379_("jumpActive", jumpActive);
            tag.m_128379_("visualActive", visualActive);
            tag.m_128405_("visualTimer", visualTimer);
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Fields are restored only when the tag holds "fruitType". Otherwise every field keeps its
        // current value.
        if (tag.m_128441_("fruitType")) {
            // The stored ordinal indexes FruitType.values(). A value outside that range throws
            // ArrayIndexOutOfBoundsException.
            this.fruitType = FruitType.values()[tag.m_128451_("fruitType")];
            this.cooldownZ = tag.m_128451_("cooldownZ");
            this.cooldownX = tag.m_128451_("cooldownX");
            this.cooldownC = tag.m_128451_("cooldownC");
            this.zMode = tag.m_128471_("zMode");
            this.cMode = tag.m_128471_("cMode");
            this.jumpActive = tag.m_128471_("jumpActive");
            this.visualActive = tag.m_128471_("visualActive");
            this.visualTimer = tag.m_128451_("visualTimer");
        }
    }
}
