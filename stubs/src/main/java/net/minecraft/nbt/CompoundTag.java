// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag: named values, nested tags included.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void put(String key, CompoundTag tag) { values.put(key, tag); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public boolean m_128471_(String key) { return m_128451_(key) != 0; }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    /**
     * Prints Java's map form, not the SNBT text Minecraft's tag gives.
     */
    @Override
    public String toString() { return values.toString(); }
}
