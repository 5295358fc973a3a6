/*
 * Checks the add_item loot modifiers in two ways: by rolling real tables through Play commands,
 * and by parsing a modifier from JSON with AddItemModifier.CODEC and applying it to a LootContext
 * directly. The direct path tests each condition separately: the table id must match and the
 * random chance must pass.
 */
package com.dravavio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dravavio.item.ModItems;
import com.dravavio.loot.AddItemModifier;
import com.google.gson.JsonParser;

import java.util.Collections;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import org.junit.jupiter.api.Test;

/** Job 15: the add_item modifiers put fruits in the tables they name. */
class LootTest {
    @Test
    void buriedTreasureGainsFruitsOverRollsAndOtherTablesNever() {
        Play play = new Play();
        // Over eight rolls of buried treasure, at least one fruit and at least one empty roll must
        // appear, so fruits come by chance and not on every roll.
        String treasure = play.run(Collections.nCopies(8, "loot minecraft:chests/buried_treasure").toArray(String[]::new));
        assertTrue(treasure.contains("no Mi"), treasure);
        assertTrue(treasure.contains("buried_treasure: nothing"), treasure);
        String dungeon = play.run(Collections.nCopies(8, "loot minecraft:chests/simple_dungeon").toArray(String[]::new));
        // All eight dungeon rolls must print nothing.
        assertEquals(8, dungeon.lines().filter(l -> l.endsWith(": nothing")).count());
    }

    @Test
    void eachModifierAddsItsOwnFruitOnlyWhenItsConditionsHold() {
        Play play = new Play();
        // The game loads eight modifiers, one per fruit.
        assertEquals(8, play.game.lootModifiers.size());
        // %s takes the chance value: 1.0 for a modifier that always passes the roll and 0.0 for
        // one that never does.
        String json = "{\"type\": \"dravavio:add_item\", \"item\": \"dravavio:ito_ito_no_mi\", \"conditions\": ["
                + "{\"condition\": \"forge:loot_table_id\", \"loot_table_id\": \"minecraft:chests/buried_treasure\"},"
                + "{\"condition\": \"minecraft:random_chance\", \"chance\": %s}]}";
        AddItemModifier always = AddItemModifier.CODEC.get().parse(JsonParser.parseString(json.formatted("1.0")));
        AddItemModifier never = AddItemModifier.CODEC.get().parse(JsonParser.parseString(json.formatted("0.0")));
        LootContext treasure = new LootContext(new ResourceLocation("minecraft:chests/buried_treasure"), new RandomSource(1));
        ObjectArrayList<ItemStack> loot = always.apply(new ObjectArrayList<>(), treasure);
        assertEquals(1, loot.size());
        assertTrue(loot.get(0).m_150930_(ModItems.ITO_ITO_NO_MI.get()));
        assertTrue(never.apply(new ObjectArrayList<>(), treasure).isEmpty());
        // At chance 1.0 but with the dungeon table id, the id condition alone keeps the fruit out.
        assertTrue(always.apply(new ObjectArrayList<>(), new LootContext(new ResourceLocation("minecraft:chests/simple_dungeon"), new RandomSource(1))).isEmpty());
    }
}
