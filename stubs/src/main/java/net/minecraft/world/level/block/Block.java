// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Block: a name, a hardness, solid or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;
    public final float hardness;
    public final boolean solid;
    private final BlockState state = new BlockState(this);

    public Block(String name, float hardness, boolean solid) {
        this.name = name;
        this.hardness = hardness;
        this.solid = solid;
    }

    public final BlockState m_49966_() { return state; }
}
