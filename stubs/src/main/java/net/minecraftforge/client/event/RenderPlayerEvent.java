// Stand-in for Forge 47's net.minecraftforge.client.event.RenderPlayerEvent: before and after a player is drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {
    private final PlayerRenderer renderer;
    private final PoseStack poseStack;
    private final MultiBufferSource multiBufferSource;

    /**
     * Forge's constructor also takes the partial tick and the packed light.
     */
    public RenderPlayerEvent(Player player, PlayerRenderer renderer, PoseStack poseStack, MultiBufferSource multiBufferSource) {
        super(player);
        this.renderer = renderer;
        this.poseStack = poseStack;
        this.multiBufferSource = multiBufferSource;
    }

    public PlayerRenderer getRenderer() { return renderer; }

    public PoseStack getPoseStack() { return poseStack; }

    public MultiBufferSource getMultiBufferSource() { return multiBufferSource; }

    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player, PlayerRenderer renderer, PoseStack poseStack, MultiBufferSource buffers) { super(player, renderer, poseStack, buffers); }
    }

    /**
     * The stub allows cancelling Post, but Forge throws because only Pre is cancellable.
     */
    public static class Post extends RenderPlayerEvent {
        public Post(Player player, PlayerRenderer renderer, PoseStack poseStack, MultiBufferSource buffers) { super(player, renderer, poseStack, buffers); }
    }
}
