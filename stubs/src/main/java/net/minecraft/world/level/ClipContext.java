// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ClipContext: a ray's two ends.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public enum Block { COLLIDER, OUTLINE }

    public enum Fluid { NONE }

    public final Vec3 from;
    public final Vec3 to;

    /**
     * The block, fluid and entity arguments are dropped, so clips here never depend on block
     * shapes or fluids.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }
}
