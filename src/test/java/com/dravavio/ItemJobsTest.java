/*
 * Checks loading, the creative tab, eating, Fruit Clear and tooltips through Play. Start-up output
 * is read from play.start and everything else from the text each run returns. Chat and tooltip
 * lines are compared exactly, including their § colour and format codes.
 */
package com.dravavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravavio.item.FruitType;

import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 5: loading, the creative tab, eating, Fruit Clear, tooltips. */
class ItemJobsTest {
    @Test
    void loadRegistersEverything() {
        Play play = new Play();
        assertTrue(play.start.contains("One Piece Fruits Mod loaded!"));
        // The whole line is matched, order and final newline included, so adding, dropping or
        // moving an item fails here; minecraft:stick comes first.
        assertTrue(play.start.contains("[registry] minecraft:item: minecraft:stick, dravavio:gomu_gomu_no_mi, dravavio:mera_mera_no_mi, dravavio:yami_yami_no_mi,"
                + " dravavio:gura_gura_no_mi, dravavio:pika_pika_no_mi, dravavio:hana_hana_no_mi, dravavio:bara_bara_no_mi, dravavio:ito_ito_no_mi,"
                + " dravavio:light_spear, dravavio:fruit_clear\n"));
        assertTrue(play.start.contains("[registry] minecraft:creative_mode_tab: dravavio:one_piece_fruits\n"));
        assertTrue(play.start.contains("[registry] forge:global_loot_modifier_serializers: dravavio:add_item\n"));
        // Each packet name must sit after a space and end a line, so it cannot match as part of a
        // longer name.
        for (String packet : new String[] {"SyncCapabilityPacket", "UseAbilityPacket", "ReachActionPacket"}) {
            assertTrue(play.start.contains(" " + packet + "\n"), packet);
        }
        assertEquals(3, play.game.client.keyMappings.size());
        assertNotNull(play.server());
        assertNotNull(play.client());
        // ModEvents is on the game bus: a tick runs a cooldown down.
        play.run("give gomu_gomu_no_mi", "use");
        play.server().setCooldownX(5);
        play.run("tick");
        assertEquals(4, play.server().getCooldownX());
    }

    @Test
    void creativeTabListsTheTenItemsInOrder() {
        String out = new Play().run("tab");
        // startsWith fixes the tab header as the first printed line, with the Gomu fruit as its
        // icon.
        assertTrue(out.startsWith("[tab] dravavio:one_piece_fruits \"One Piece Fruits\", icon Gomu Gomu no Mi\n"));
        String[] names = {"Gomu Gomu no Mi", "Mera Mera no Mi", "Yami Yami no Mi", "Gura Gura no Mi", "Pika Pika no Mi",
                "Hana Hana no Mi", "Bara Bara no Mi", "Ito Ito no Mi", "Light Spear", "Fruit Clear"};
        // Each name must appear next to its position counting from 1, and no 11th entry may exist,
        // so the tab holds exactly these ten in this order.
        for (int i = 0; i < names.length; i++) assertTrue(out.contains("[tab] " + (i + 1) + ". " + names[i] + " ("), names[i]);
        assertFalse(out.contains("[tab] 11."));
    }

    @Test
    void eatingGivesTheFruitAndResetsTheState() {
        Play play = new Play();
        // Cooldown c and Z mode are set before eating, so reading 0 and false afterwards shows
        // that eating resets the old state.
        play.server().setCooldownC(70);
        play.server().setZMode(true);
        String out = play.run("give hana_hana_no_mi", "use");
        assertEquals(FruitType.HANA, play.server().getFruitType());
        assertEquals(FruitType.HANA, play.client().getFruitType());
        assertEquals(0, play.server().getCooldownC());
        assertFalse(play.server().isZMode());
        assertTrue(out.contains("SyncCapabilityPacket"));
        assertTrue(out.contains("] \u00a76You ate the Hana Hana no Mi!\n"));
        // After eating, the player carries an effect keyed by MobEffects.f_19604_.
        assertTrue(play.game.player().effects.containsKey(MobEffects.f_19604_));
        assertTrue(out.contains("[particles] totem_of_undying x30") && out.contains("[particles] happy_villager x15"));
        assertTrue(out.contains("[sound] entity.player.burp") && out.contains("[sound] entity.experience_orb.pickup"));
        // m_41619_ turns true on the held stack, so the single fruit that was given is used up.
        assertTrue(play.game.player().m_21205_().m_41619_());
    }

    @Test
    void aPlayerWithAFruitIsRefusedAndKeepsTheStack() {
        Play play = new Play();
        // A GOMU user is refused a second fruit: the fruit stays GOMU, a red message and a
        // villager sound are printed, and the count stays 1.
        play.run("give gomu_gomu_no_mi", "use");
        String out = play.run("give mera_mera_no_mi", "use");
        assertEquals(FruitType.GOMU, play.server().getFruitType());
        assertTrue(out.contains("] \u00a7cYou already have a Devil Fruit! Use Fruit Clear first.\n"));
        assertTrue(out.contains("[sound] entity.villager.no"));
        assertEquals(1, play.game.player().m_21205_().getCount());
    }

    @Test
    void fruitClearTakesTheFruitAway() {
        Play play = new Play();
        // Key x is pressed first so that the client has a cooldown for the clear to reset.
        play.run("give yami_yami_no_mi", "use", "key x");
        String out = play.run("give fruit_clear", "use");
        // Both copies go back to null, the fruit value that a fruitless player has.
        assertNull(play.server().getFruitType());
        assertNull(play.client().getFruitType());
        assertEquals(0, play.client().getCooldownX());
        assertTrue(out.contains("] \u00a76Devil Fruit powers cleared!\n"));
        // The 200 ticks of nausea are the 10 seconds that the tooltip promises, at 20 ticks a
        // second.
        assertTrue(out.contains("gets nausea 3 for 200t"));
        assertTrue(out.contains("gets slowness 3 for 100t"));
        assertTrue(out.contains("[sound] entity.wither.ambient") && out.contains("[sound] entity.generic.extinguish_fire"));
        assertTrue(play.game.player().m_21205_().m_41619_());
    }

    @Test
    void fruitClearWithoutAFruitIsRefusedAndKept() {
        Play play = new Play();
        String out = play.run("give fruit_clear", "use");
        assertTrue(out.contains("] \u00a7cYou don't have a Devil Fruit!\n"));
        assertEquals(1, play.game.player().m_21205_().getCount());
    }

    @Test
    void tooltips() {
        Play play = new Play();
        play.run("give ito_ito_no_mi");
        // The name-and-rarity line comes first, then the mod's lines, where §6, §7 and §c set
        // colours and §o sets italics.
        assertEquals("[tooltip] Ito Ito no Mi (common)\n[tooltip] \u00a76Ito Ito no Mi\n[tooltip] \u00a77A mystical Devil Fruit from the One Piece world.\n"
                + "[tooltip] \u00a77\u00a7oZ/X/C to use abilities\n[tooltip] \u00a7c\u00a7oRequires Fruit Clear to eat another fruit!\n",
                play.run("tooltip"));
        play.run("give fruit_clear");
        assertEquals("[tooltip] Fruit Clear (uncommon)\n[tooltip] \u00a7bFruit Clear\n[tooltip] \u00a77Clears all Devil Fruit powers.\n"
                + "[tooltip] \u00a77\u00a7o10 seconds of nausea after use.\n", play.run("tooltip"));
    }
}
