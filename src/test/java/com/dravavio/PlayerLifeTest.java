/*
 * Checks a fruit user over time and across the player's lifecycle: ticks, water and rain, falls,
 * death, plain clones, dimension change, relog, saved tags and block breaking. Most tests play
 * commands and then compare the server and client copies, to see that the state reached both. A
 * few build players or tags by hand and post a Clone event or call deserializeNBT directly.
 */
package com.dravavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravavio.ability.AbilityProvider;
import com.dravavio.ability.DevilFruitCapability;
import com.dravavio.ability.IDevilFruitCapability;
import com.dravavio.item.FruitType;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** Jobs 10, 11, 12 and 16: ticks, water and rain, falls, death, dimension change, save and load, Gomu break-all. */
class PlayerLifeTest {
    @Test
    void ticksRunCooldownsAndTheVisualTimerDownToZero() {
        Play play = Play.eaten("hana_hana_no_mi");
        // Key x sets cooldown x to 40, so three ticks leave 37 on both copies. Cooldown z (from 2)
        // and the visual timer (from 3) stop at 0, and the timer reaching 0 turns the visual off.
        play.run("key x");
        play.server().setVisualTimer(3);
        play.server().setCooldownZ(2);
        play.run("tick 3");
        assertEquals(37, play.server().getCooldownX());
        assertEquals(37, play.client().getCooldownX());
        assertEquals(0, play.server().getCooldownZ());
        assertEquals(0, play.server().getVisualTimer());
        assertFalse(play.server().isVisualActive());
        // A visual set with no timer stays on.
        play.server().setVisualActive(true);
        play.run("tick");
        assertTrue(play.server().isVisualActive());
    }

    @Test
    void waterAndRainHurtOnlyAFruitUser() {
        Play plain = new Play();
        // A player with no fruit keeps 20 under both water and rain.
        plain.run("water on", "rain on", "tick 2");
        assertEquals(20, plain.game.player().m_21223_());
        Play play = Play.eaten("mera_mera_no_mi");
        // Two ticks in water and one in rain take health from 20 to 17; a tick with rain off costs
        // nothing.
        play.run("water on", "tick 2", "water off", "rain on", "tick");
        assertEquals(17, play.game.player().m_21223_());
        play.run("rain off", "tick");
        assertEquals(17, play.game.player().m_21223_());
    }

    @Test
    void gomuJumpCancelsTheFallUntilItLands() {
        Play play = Play.eaten("gomu_gomu_no_mi");
        play.run("key x");
        assertTrue(play.client().isJumpActive());
        // While the jump flag is on, a 10-block fall prints cancelled and leaves health at 20.
        assertTrue(play.run("fall 10").contains("[fall] cancelled"));
        assertEquals(20, play.game.player().m_21223_());
        // Landing plus one tick clears the flag on both copies. The same fall then takes 7, and
        // Mera's 5-block fall below takes 2, which fits distance minus 3.
        play.run("ground on", "tick");
        assertFalse(play.server().isJumpActive());
        assertFalse(play.client().isJumpActive());
        play.run("fall 10");
        assertEquals(13, play.game.player().m_21223_());
        // Another fruit's jump flag cancels nothing.
        Play mera = Play.eaten("mera_mera_no_mi");
        mera.server().setJumpActive(true);
        mera.run("fall 5");
        assertEquals(18, mera.game.player().m_21223_());
    }

    @Test
    void deathKeepsTheFruitAndItsStateAndTheClientGetsIt() {
        Play play = Play.eaten("gomu_gomu_no_mi");
        // Keys x, c and z set the cooldowns and the three flags that death has to carry over.
        play.run("key x", "key c", "key z");
        ServerPlayer before = play.game.player();
        play.run("die");
        // die swaps in a new ServerPlayer, so server() now reads the respawned player's copy.
        assertNotSame(before, play.game.player());
        for (IDevilFruitCapability cap : new IDevilFruitCapability[] {play.server(), play.client()}) {
            assertEquals(FruitType.GOMU, cap.getFruitType());
            // Key x gives 40 and key c gives 100, and no tick runs between, so the values come
            // through unchanged.
            assertEquals(40, cap.getCooldownX());
            assertEquals(100, cap.getCooldownC());
            assertTrue(cap.isZMode() && cap.isCMode() && cap.isJumpActive());
        }
        assertFalse(before.getCapability(AbilityProvider.ABILITY_CAPABILITY).isPresent(), "invalidated again after the copy");
    }

    @Test
    void aCloneNotFromDeathCopiesNothing() {
        Play play = Play.eaten("gomu_gomu_no_mi");
        // The Clone event is posted by hand with wasDeath false, and the fresh player's copy keeps
        // a null fruit.
        ServerPlayer fresh = new ServerPlayer(play.game.server, play.game.player().uuid);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, play.game.player(), false));
        assertNull(Play.cap(fresh).getFruitType());
    }

    @Test
    void dimensionChangeGivesTheNewClientPlayerTheState() {
        Play play = Play.eaten("ito_ito_no_mi");
        // Key c sets C mode before the change, so the client has a flag to check besides the
        // fruit.
        play.run("key c", "dimension");
        assertEquals(FruitType.ITO, play.client().getFruitType());
        assertTrue(play.client().isCMode());
    }

    @Test
    void relogKeepsFruitCooldownsAndModes() {
        Play play = Play.eaten("bara_bara_no_mi");
        // Keys z and x set Z mode and cooldown x before the relog, so both have to survive it.
        play.run("key z", "key x", "relog");
        for (IDevilFruitCapability cap : new IDevilFruitCapability[] {play.server(), play.client()}) {
            assertEquals(FruitType.BARA, cap.getFruitType());
            assertEquals(40, cap.getCooldownX());
            assertTrue(cap.isZMode());
        }
        // With the state on the client again, the mouse mode works after the relog.
        assertTrue(play.run("click left").contains("ReachActionPacket"));
    }

    @Test
    void aFruitlessPlayerSavesAnEmptyTagAndATagWithoutAFruitLoadsNothing() {
        // A player with no fruit saves an empty compound under dravavio:devil_fruit.
        assertEquals("{dravavio:devil_fruit={}}", new Play().game.player().saveCaps().toString());
        DevilFruitCapability cap = new DevilFruitCapability();
        cap.setCooldownX(9);
        // Loading an empty tag leaves cooldown x at the 9 set before it.
        cap.deserializeNBT(new CompoundTag());
        assertEquals(9, cap.getCooldownX());
    }

    @Test
    void onlyPlayersGetTheCapability() {
        Play play = new Play();
        LivingEntity mob = play.spawn("spawn 1 0 1");
        assertFalse(mob.getCapability(AbilityProvider.ABILITY_CAPABILITY).isPresent());
        // A second player spawned this way gets the capability, while the plain mob spawned before
        // it does not.
        assertTrue(play.spawn("spawn 2 0 2 player").getCapability(AbilityProvider.ABILITY_CAPABILITY).isPresent());
    }

    @Test
    void gomuGiantFistBreaksTheBreakableBlocksWithinFive() {
        Play play = Play.eaten("gomu_gomu_no_mi");
        play.run("block 0 0 5 stone", "block 3 0 9 stone", "block 0 0 11 stone", "block 0 1 5 bedrock", "block 0 0 4 obsidian");
        play.run("break 0 0 4");
        // The obsidian at (0, 0, 4) is broken outside C mode, and its neighbour stone stays.
        assertFalse(play.game.server.m_8055_(new BlockPos(0, 0, 5)).m_60795_(), "no break-all outside C mode");
        play.run("key c", "break 0 0 5");
        // (3, 0, 9) lies 3 and 4 off the broken block at (0, 0, 5), 5 in a straight line, and it
        // breaks; (0, 0, 11) lies 6 off and stays.
        assertTrue(play.game.server.m_8055_(new BlockPos(3, 0, 9)).m_60795_());
        assertFalse(play.game.server.m_8055_(new BlockPos(0, 0, 11)).m_60795_());
        // The bedrock only 1 above the broken block stays.
        assertFalse(play.game.server.m_8055_(new BlockPos(0, 1, 5)).m_60795_());
    }
}
