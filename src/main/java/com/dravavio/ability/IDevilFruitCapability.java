/*
 * Contract for a player's devil fruit state: the fruit, three cooldowns, mode flags and a visual
 * timer with its flag, plus a per-tick countdown, a push of the state to the client, and NBT save
 * and load inherited from INBTSerializable.
 */
package com.dravavio.ability;

import com.dravavio.item.FruitType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Capability interface storing all Devil Fruit state.
 */
public interface IDevilFruitCapability extends INBTSerializable<CompoundTag> {
    FruitType getFruitType();
    void setFruitType(FruitType type);
    boolean hasFruit();

    int getCooldownZ();
    int getCooldownX();
    int getCooldownC();
    void setCooldownZ(int ticks);
    void setCooldownX(int ticks);
    void setCooldownC(int ticks);
    /**
     * Expected to be called once per tick, so that cooldowns and the visual timer run down.
     */
    void tickCooldowns();

    boolean isZMode();
    void setZMode(boolean active);

    boolean isCMode();
    void setCMode(boolean active);

    boolean isJumpActive();
    void setJumpActive(boolean active);

    boolean isVisualActive();
    void setVisualActive(boolean active);
    int getVisualTimer();
    void setVisualTimer(int ticks);

    /**
     * Sends the current state to the given player's client.
     */
    void sync(Player player);
}
