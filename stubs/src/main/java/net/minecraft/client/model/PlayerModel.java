// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.PlayerModel (arms from HumanoidModel): parts at vanilla's start.
package net.minecraft.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

public class PlayerModel<T> {
    public final ModelPart f_102811_ = new ModelPart(-5, 2, 0);
    public final ModelPart f_102812_ = new ModelPart(5, 2, 0);
    public final ModelPart f_103374_ = new ModelPart(5, 2, 0);
    public final ModelPart f_103375_ = new ModelPart(-5, 2, 0);

    public Map<String, ModelPart> parts() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("right_arm", f_102811_);
        parts.put("left_arm", f_102812_);
        parts.put("left_sleeve", f_103374_);
        parts.put("right_sleeve", f_103375_);
        return parts;
    }

    /**
     * Only prints, so part pivots, rotations and visibility never take effect.
     */
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        System.out.println("[draw] player model into " + buffer + " light " + light + " overlay " + overlay + " tint (" + r + ", " + g + ", " + b + ", " + a + ") pose " + pose);
    }
}
