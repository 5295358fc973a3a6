// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack: a stack of scale-and-translate poses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** Each pose: scale x, y, z, then translation x, y, z. */
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new float[] {1, 1, 1, 0, 0, 0}); }

    public void m_85836_() { poses.push(poses.peek().clone()); }

    public void m_85849_() { poses.pop(); }

    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] *= x;
        p[1] *= y;
        p[2] *= z;
    }

    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[3] += p[0] * x;
        p[4] += p[1] * y;
        p[5] += p[2] * z;
    }

    @Override
    public String toString() {
        float[] p = poses.peek();
        return String.format("scale (%.2f, %.2f, %.2f) translate (%.2f, %.2f, %.2f)", p[0], p[1], p[2], p[3], p[4], p[5]);
    }
}
