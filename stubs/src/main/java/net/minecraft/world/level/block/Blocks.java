// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.Blocks: the blocks of the stand-in world.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block("air", 0, false);
    public static final Block f_50069_ = new Block("stone", 1.5f, true);
    public static final Block DIRT = new Block("dirt", 0.5f, true);
    public static final Block OBSIDIAN = new Block("obsidian", 50, true);
    public static final Block BEDROCK = new Block("bedrock", -1, true);
    public static final Block GRASS = new Block("grass", 0, false);
}
