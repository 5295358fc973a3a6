package com.dravavio.event;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.dravavio.ability.AbilityProvider;
import com.dravavio.item.FruitType;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Effetti visivi lato client via RenderPlayerEvent.
 *
 * Gomu C : braccio destro ingrandito e spostato
 * Bara Z : braccio destro (e manica) nascosto
 * Bara attivo : braccio sinistro (e manica) nascosto
 * Bara C : corpo scalato
 * Hana attiva : braccia riposizionate
 * Ito attivo : overlay grigio semi-trasparente sul corpo
 */
@Mod.EventBusSubscriber(modid = "dravavio", value = Dist.CLIENT)
public class VisualEffects {

    private static final ResourceLocation WHITE_OVERLAY = new ResourceLocation("dravavio", "textures/entity/white_overlay.png");

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        PoseStack pose = event.getPoseStack();
        PlayerRenderer renderer = event.getRenderer();
        // The model instance is shared by every player this renderer draws, so every change in Pre
        // must be undone in Post or it carries over to the next player drawn.
        PlayerModel<?> model = renderer.m_7200_();

        player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            if (!cap.hasFruit())
                return;

            // ── Gomu C : ingrandisce il braccio destro ───────────────────────────
            if (cap.getFruitType() == FruitType.GOMU && cap.isCMode()) {
                // Scales the part by 1.6 on all three axes. Post puts back 1 and -5.
                model.f_102811_.f_233553_ = 1.6f; // scala X
                model.f_102811_.f_233554_ = 1.6f;
                model.f_102811_.f_233555_ = 1.6f;
                // Sposta il braccio verso l'esterno
                model.f_102811_.f_104200_ = -6.5f;
            }

            // ── Bara Z : nasconde il braccio destro ──────────────────────────────
            if (cap.getFruitType() == FruitType.BARA && cap.isZMode()) {
                // Each hide is paired with a matching show in onRenderPlayerPost under the same
                // condition.
                model.f_102811_.f_104207_ = false;
                model.f_103375_.f_104207_ = false;
            }

            // ── Bara attivo : nasconde il braccio sinistro ───────────────────────
            if (cap.getFruitType() == FruitType.BARA && cap.isVisualActive()) {
                model.f_102812_.f_104207_ = false; // braccio sinistro
                model.f_103374_.f_104207_ = false;
            }

            // ── Hana attiva : riposiziona e ruota le braccia ─────────────────────
            if (cap.getFruitType() == FruitType.HANA && cap.isVisualActive()) {
                // Post writes back fixed values (5/2/0 and -5/2/0) rather than the values held
                // before this change.
                model.f_102812_.f_104200_ = -3f;
                model.f_102812_.f_104201_ = -8f; // up
                model.f_102812_.f_104202_ = -6f; // forward
                model.f_102812_.f_104203_ = -1.5f;
                model.f_102812_.f_104204_ = 0.5f;

                model.f_102811_.f_104200_ = 3f;
                model.f_102811_.f_104201_ = -8f;
                model.f_102811_.f_104202_ = -6f;
                model.f_102811_.f_104203_ = -1.5f;
                model.f_102811_.f_104204_ = -0.5f;
            }

            // ── Bara C : scala il corpo ──────────────────────────────────────────
            if (cap.getFruitType() == FruitType.BARA && cap.isCMode()) {
                // Scale is applied before the translate, so the shift is given in scaled units.
                // -0.2 / 1.4 is about -0.143, which the 1.4 scale turns back into -0.2.
                float s = 1.4f;
                pose.m_85841_(s, s, s);
                pose.m_252880_(0, -0.2f / s, 0); // sposta verso il basso per compensare
            }
        });
    }

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        PoseStack pose = event.getPoseStack();
        PlayerRenderer renderer = event.getRenderer();
        PlayerModel<?> model = renderer.m_7200_();
        MultiBufferSource buffer = event.getMultiBufferSource();

        player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            if (!cap.hasFruit())
                return;

            // Ripristina stato modello DOPO il render
            if (cap.getFruitType() == FruitType.GOMU && cap.isCMode()) {
                model.f_102811_.f_233553_ = 1f;
                model.f_102811_.f_233554_ = 1f;
                model.f_102811_.f_233555_ = 1f;
                model.f_102811_.f_104200_ = -5f;
            }

            if (cap.getFruitType() == FruitType.BARA && cap.isZMode()) {
                model.f_102811_.f_104207_ = true;
                model.f_103375_.f_104207_ = true;
            }

            if (cap.getFruitType() == FruitType.BARA && cap.isVisualActive()) {
                model.f_102812_.f_104207_ = true;
                model.f_103374_.f_104207_ = true;
            }

            if (cap.getFruitType() == FruitType.HANA && cap.isVisualActive()) {
                model.f_102812_.f_104200_ = 5f;
                model.f_102812_.f_104201_ = 2f;
                model.f_102812_.f_104202_ = 0f;
                model.f_102812_.f_104203_ = 0f;
                model.f_102812_.f_104204_ = 0f;

                model.f_102811_.f_104200_ = -5f;
                model.f_102811_.f_104201_ = 2f;
                model.f_102811_.f_104202_ = 0f;
                model.f_102811_.f_104203_ = 0f;
                model.f_102811_.f_104204_ = 0f;
            }

            // ── Overlay grigio per Ito Ito ────────────────────────────────────────
            if (cap.getFruitType() == FruitType.ITO && cap.isVisualActive()) {
                // Push and pop keep this extra pass from changing the pose for later rendering.
                pose.m_85836_();
                // The renderer popped the flip and offset it drew the model with before Post, so
                // they are applied again here.
                pose.m_85841_(-1.0F, -1.0F, 1.0F);
                pose.m_252880_(0.0F, -1.501F, 0.0F);
                // The model is drawn a second time into this buffer, on top of the normal render.
                VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(WHITE_OVERLAY));
                // Applica il modello con colore grigio chiaro (alpha basso)
                model.m_7695_(pose, vc, 0xF000F0, OverlayTexture.f_118083_,
                        0.8f, 0.8f, 0.8f, 0.4f);
                pose.m_85849_();
            }
        });
    }
}
