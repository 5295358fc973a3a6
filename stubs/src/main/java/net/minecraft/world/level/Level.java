// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: entities, a map of blocks (air elsewhere), rain; it prints what happens.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public enum ExplosionInteraction { NONE }

    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public boolean raining;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public DamageSources damageSources() { return damageSources; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        blocks.remove(pos);
        System.out.println("[block] " + state.block().name + " at " + pos + " destroyed" + (breaker == null ? "" : " by " + breaker.name()) + (drop ? ", drops" : ""));
        return true;
    }

    /**
     * Any position counts as rained on whenever the flag is set, unlike Minecraft, which also
     * needs open sky and a biome with rain there.
     */
    public boolean m_46758_(BlockPos pos) { return raining; }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return entities.stream().filter(e -> e != except && e.m_20191_().intersects(box)).toList();
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        System.out.println("[entity] " + entity.name() + " added at " + entity.m_20182_() + " motion " + entity.motion());
        return true;
    }

    /**
     * Only prints: no entity is hurt or pushed and no block breaks, unlike an explosion in
     * Minecraft.
     */
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        System.out.println("[explosion] radius " + radius + " at " + new Vec3(x, y, z) + (source == null ? "" : " by " + source.name()) + ", " + interaction + " (breaks no blocks)");
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.name() + " at " + new Vec3(x, y, z) + " volume " + volume + " pitch " + pitch + (except == null ? "" : ", not heard by " + except.name()));
    }

    /** Walks the segment block by block and returns the first non-air block with the face the ray entered by, or a miss. */
    public BlockHitResult m_45547_(ClipContext clip) {
        Vec3 a = clip.from;
        Vec3 d = clip.to.m_82546_(a);
        int[] cell = {(int) Math.floor(a.f_82479_), (int) Math.floor(a.f_82480_), (int) Math.floor(a.f_82481_)};
        double[] start = {a.f_82479_, a.f_82480_, a.f_82481_};
        double[] dir = {d.f_82479_, d.f_82480_, d.f_82481_};
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int i = 0; i < 3; i++) {
            delta[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(dir[i]);
            next[i] = dir[i] == 0 ? Double.POSITIVE_INFINITY
                    : (dir[i] > 0 ? cell[i] + 1 - start[i] : start[i] - cell[i]) * delta[i];
        }
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
        Direction face = Direction.UP;
        double t = 0;
        while (true) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            // Any non-air block, grass included, stops the ray as a full cube, unlike Minecraft,
            // which tests each block's shape for the chosen mode.
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(false, a.m_82549_(d.m_82490_(t)), face, pos);
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            t = next[axis];
            if (t > 1) return new BlockHitResult(true, clip.to, face, BlockPos.m_274446_(clip.to));
            next[axis] += delta[axis];
            cell[axis] += dir[axis] > 0 ? 1 : -1;
            face = faces[axis][dir[axis] > 0 ? 1 : 0];
        }
    }
}
