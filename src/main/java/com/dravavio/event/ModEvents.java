package com.dravavio.event;

import com.dravavio.ability.AbilityProvider;
import com.dravavio.ability.FruitAbilities;
import com.dravavio.item.FruitType;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The methods are instance methods and the class has no subscriber annotation, so an instance of
 * it has to be registered on the event bus.
 */
public class ModEvents {

    // ── Aggiornamento cooldown
    // ────────────────────────────────────────────────
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in both phases. Returning on END runs the body once per tick.
        if (event.phase == TickEvent.Phase.END)
            return;
        Player player = event.player;

        player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            if (!cap.hasFruit())
                return;

            // This sits before the level check, so cooldowns tick on every pass that reaches here,
            // whatever that check yields.
            cap.tickCooldowns();

            if (!player.m_9236_().f_46443_) {
                // Chi ha un frutto subisce danno in acqua o sotto la pioggia
                if (player.m_20069_() || player.m_9236_().m_46758_(player.m_20183_())) {
                    // Damage of 1.0 is requested on every tick the condition holds, for as long as
                    // the player stays in water or rain.
                    player.m_6469_(player.m_269291_().m_269063_(), 1.0f);
                }

                // Gomu: reset flag salto al suolo
                if (cap.getFruitType() == FruitType.GOMU && cap.isJumpActive()
                        && player.m_20096_()) {
                    // Clearing the flag ends the fall-damage cancel in onFall. sync then pushes
                    // the cleared flag to the client.
                    cap.setJumpActive(false);
                    if (!player.m_9236_().f_46443_)
                        cap.sync(player);
                }
            }
        });
    }

    // ── Caduta: Gomu annulla il danno con il jump attivo ────────────────────
    @SubscribeEvent
    public void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player))
            return;
        player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            if (!cap.hasFruit())
                return;
            if (cap.getFruitType() == FruitType.GOMU && cap.isJumpActive()) {
                // Cancelling the event skips fall handling for the whole landing, not just part of
                // the damage.
                event.setCanceled(true);
            }
        });
    }

    // ── Sopravvivenza alla morte ─────────────────────────────────────────────
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Clones that are not caused by death are skipped by this handler.
        if (!event.isWasDeath())
            return;

        // The original's capabilities were invalidated when it was removed, so they are revived
        // for the copy and invalidated again after it. If either player lacks the capability,
        // nothing is copied.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(old -> {
            event.getEntity().getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(n -> {
                // Only the fields listed here carry over a death. A field added to the capability
                // must also be copied here, or it is lost on respawn.
                n.setFruitType(old.getFruitType());
                n.setCooldownZ(old.getCooldownZ());
                n.setCooldownX(old.getCooldownX());
                n.setCooldownC(old.getCooldownC());
                n.setZMode(old.isZMode());
                n.setCMode(old.isCMode());
                n.setJumpActive(old.isJumpActive());
            });
        });
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        event.getEntity().getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            // The respawned player is a new entity, so the copied state is pushed to its client.
            cap.sync(event.getEntity());
        });
    }

    // ── Cambio dimensione: ri-sincronizza il client ──────────────────────────
    @SubscribeEvent
    public void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        event.getEntity().getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            // Changing dimension also gives the client a new player entity, which needs the state
            // again.
            cap.sync(event.getEntity());
        });
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        event.getEntity().getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            // Logging in also gives the client a new player entity, which needs the loaded state.
            cap.sync(event.getEntity());
        });
    }

    // ── Gomu C: il pugno gigante rompe anche i blocchi vicini ────────────────
    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
            if (cap.getFruitType() == FruitType.GOMU && cap.isCMode())
                FruitAbilities.gomuGiantFistBreak(player, event.getPos());
        });
    }
}
