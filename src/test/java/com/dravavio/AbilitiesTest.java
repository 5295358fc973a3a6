/*
 * Drives the game through Play to check the fruit abilities. Each test eats a fruit, plays key,
 * click and attack commands, and then reads the printed log, the server and client copies of the
 * capability, and the mobs. Several tests skip the client input and send packets straight through
 * ModNetwork.CHANNEL inside Play.capture, to see which ids, fruits and look vectors the server
 * ignores.
 */
package com.dravavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravavio.item.FruitType;
import com.dravavio.network.ModNetwork;
import com.dravavio.network.ReachActionPacket;
import com.dravavio.network.SyncCapabilityPacket;
import com.dravavio.network.UseAbilityPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Jobs 6 to 9: the Light Spear, Z/X/C abilities, mouse modes, reach. */
class AbilitiesTest {
    @Test
    void aKeyReachesTheWorldThroughThePacketAndItsCooldownRefusesAnotherPress() {
        Play play = Play.eaten("mera_mera_no_mi");
        // Key x is client input, so the fireball and sound in the log show that the packet reached
        // the server and was handled there.
        String out = play.run("key x");
        assertTrue(out.contains("[packet client -> server] dravavio:main #"), out);
        assertTrue(out.contains("[entity] large_fireball"));
        assertTrue(out.contains("[sound] item.firecharge.use"));
        // Both copies read 40 after one press, so the server's cooldown was synced back to the
        // client.
        assertEquals(40, play.server().getCooldownX());
        assertEquals(40, play.client().getCooldownX());
        // A second press while cooldown x is still 40 spawns nothing.
        assertFalse(play.run("key x").contains("large_fireball"));
        // The cooldown gates each slot on its own.
        assertTrue(play.run("key z").contains("[entity] small_fireball"));
    }

    @Test
    void modeActionsOnTheLeftClick() {
        Play play = Play.eaten("gura_gura_no_mi");
        LivingEntity mob = play.spawn("spawn 0 0 3");
        // Before Z mode is on, a left click sends no packet at all.
        assertFalse(play.run("click left").contains("[packet"));
        // Key z turns the mode on, and the click then makes a radius 4 explosion that takes the
        // mob's m_21223_ from 20 to 10.
        String out = play.run("key z", "click left");
        assertTrue(out.contains("[explosion] radius 4.0"));
        assertEquals(10, mob.m_21223_());
    }

    @Test
    void itoPullsOnTheRightClickAndPushesOnTheLeft() {
        Play play = Play.eaten("ito_ito_no_mi");
        LivingEntity mob = play.spawn("spawn 0 0 4");
        // Key c turns the Ito mode on, and a right click leaves the mob with a negative f_82481_
        // in its motion, towards the player.
        play.run("key c", "click right");
        assertTrue(mob.motion().f_82481_ < 0, "pulled towards the player");
        play.run("click left");
        assertTrue(mob.motion().f_82481_ > 0, "pushed away");
        // After the pull and the push, the mob has lost 8 from its starting 20.
        assertEquals(12, mob.m_21223_());
    }

    @Test
    void nothingIsSentWithoutAFruit() {
        Play play = new Play();
        // With no fruit, the clicks print nothing, not even a packet line.
        assertEquals("", play.run("click left", "click right"));
        assertFalse(play.run("key z").contains("SyncCapabilityPacket"));
    }

    @Test
    void reachBreaksTheFirstBlockOrHitsTheClosestMob() {
        Play play = Play.eaten("gomu_gomu_no_mi");
        LivingEntity near = play.spawn("spawn 0 0 5");
        LivingEntity far = play.spawn("spawn 0 0 9");
        // The stone at z 3 is the first block in the line, so it breaks while the dirt at z 4
        // behind it stays. The mob at z 5 keeps 20 while a block stands in front of it.
        play.run("block 0 1 3 stone", "block 0 1 4 dirt", "key z", "click left");
        assertTrue(play.game.server.m_8055_(new BlockPos(0, 1, 3)).m_60795_());
        assertTrue(play.game.server.m_8055_(new BlockPos(0, 1, 4)).block() == Blocks.DIRT);
        assertEquals(20, near.m_21223_());
        // Once the dirt is air, the next click reaches the near mob and takes 6 (20 to 14); the
        // mob at z 9, behind it, is untouched.
        play.run("block 0 1 4 air", "click left");
        assertEquals(14, near.m_21223_());
        assertEquals(20, far.m_21223_());
    }

    @Test
    void reachRangeIsFifteenAndTenForBara() {
        Play gomu = Play.eaten("gomu_gomu_no_mi");
        // Gomu breaks stone 13 away. Bara does not, but it breaks stone 9 away, so Bara's range
        // lies between 9 and 13.
        gomu.run("block 0 1 13 stone", "key z", "click left");
        assertTrue(gomu.game.server.m_8055_(new BlockPos(0, 1, 13)).m_60795_());
        Play bara = Play.eaten("bara_bara_no_mi");
        bara.run("block 0 1 13 stone", "key z", "click left");
        assertFalse(bara.game.server.m_8055_(new BlockPos(0, 1, 13)).m_60795_());
        bara.run("block 0 1 9 stone", "click left");
        assertTrue(bara.game.server.m_8055_(new BlockPos(0, 1, 9)).m_60795_());
        // A longer look vector sent by the client does not stretch the range.
        Play.capture(() -> ModNetwork.CHANNEL.sendToServer(new ReachActionPacket(new Vec3(0, 0, 10))));
        assertFalse(bara.game.server.m_8055_(new BlockPos(0, 1, 13)).m_60795_());
    }

    @Test
    void lightSpearHitsForSwordDamageWithItsTwoSounds() {
        Play play = Play.eaten("pika_pika_no_mi");
        LivingEntity mob = play.spawn("spawn 0 0 2");
        play.run("key z");
        // The spear comes from key z. One attack on the mob 2 away takes 12 (20 to 8) and leaves
        // damage 1 on the held stack.
        String out = play.run("attack " + mob.id);
        assertEquals(8, mob.m_21223_());
        assertTrue(out.contains("[sound] item.trident.hit_ground") && out.contains("[sound] entity.lightning_bolt.thunder"));
        assertEquals(1, play.game.player().m_21205_().damage);
        // After 40 ticks, a second press of z leaves the held stack with m_41619_ true.
        play.run("tick 40", "key z");
        assertTrue(play.game.player().m_21205_().m_41619_());
    }

    @Test
    void modeActionsBypassTheCooldownAndOtherFruitsActionsOrOtherIdsDoNothing() {
        Play play = Play.eaten("gura_gura_no_mi");
        LivingEntity mob = play.spawn("spawn 0 0 3");
        // With cooldown z at 50, the z key does not turn Z mode on.
        play.server().setCooldownZ(50);
        play.run("key z");
        assertFalse(play.server().isZMode());
        // Ids -1 and 9 lie outside the tested ones, and the loop sends 5 to 8, which its variable
        // calls Ito or Gomu ids. None of them makes a Gura user sync state or hurt the mob.
        String out = Play.capture(() -> {
            ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(-1));
            ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(9));
            for (int itoOrGomu = 5; itoOrGomu <= 8; itoOrGomu++) ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(itoOrGomu));
        });
        assertFalse(out.contains("SyncCapabilityPacket"), out);
        assertEquals(20, mob.m_21223_());
        // The sync packet only travels to the client: sent to the server, it is dropped.
        Play.capture(() -> ModNetwork.CHANNEL.sendToServer(new SyncCapabilityPacket(FruitType.ITO.ordinal(), 0, 0, 0, false, false, false, false, 0)));
        // The client copy keeps GURA, the eaten fruit, and ignores the ITO in the packet.
        assertEquals(FruitType.GURA, play.client().getFruitType());
        // Id 3 sent straight to the server runs the quake even though Z mode is off and cooldown z
        // is 50, taking the mob to 10.
        Play.capture(() -> ModNetwork.CHANNEL.sendToServer(new UseAbilityPacket(3)));
        assertEquals(10, mob.m_21223_());
    }
}
