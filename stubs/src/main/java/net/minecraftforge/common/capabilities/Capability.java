// Stand-in for Forge 47's net.minecraftforge.common.capabilities.Capability: one per capability type.
package net.minecraftforge.common.capabilities;

public record Capability<T>(String name) {
}
