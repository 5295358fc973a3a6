// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer: a buffer that is only passed around.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
