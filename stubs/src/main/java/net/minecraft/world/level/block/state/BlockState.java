// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState: one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
    public boolean m_280296_() { return block.solid; }

    /**
     * Only Blocks.AIR counts here; the game also counts cave and void air.
     */
    public boolean m_60795_() { return block == Blocks.AIR; }

    public float m_60800_(Level level, BlockPos pos) { return block.hardness; }
}
