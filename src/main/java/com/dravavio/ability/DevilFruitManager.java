package com.dravavio.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;

/**
 * Keeps each player's DevilFruitData in one static map keyed by UUID, creating entries on first
 * access.
 */
public class DevilFruitManager {

    private static final Map<UUID, DevilFruitData> DATA_MAP = new HashMap<>();

    /**
     * Every lookup for the same UUID returns the same instance, so changes made through it
     * persist.
     */
    public static DevilFruitData get(class_1657 player) {
        return DATA_MAP.computeIfAbsent(player.method_5667(), k -> new DevilFruitData());
    }

    public static void remove(class_1657 player) {
        DATA_MAP.remove(player.method_5667());
    }

    /**
     * The new UUID is mapped to the same object, not a copy, and the old entry stays until it is
     * removed.
     */
    public static void copy(class_1657 oldPlayer, class_1657 newPlayer) {
        DevilFruitData oldData = DATA_MAP.get(oldPlayer.method_5667());
        if (oldData != null) {
            DATA_MAP.put(newPlayer.method_5667(), oldData);
        }
    }
}
