// Stand-in for Forge 47's net.minecraftforge.common.loot.IGlobalLootModifier, with the two condition types this stand-in reads.
package net.minecraftforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> {
        JsonArray array = json.getAsJsonArray();
        LootItemCondition[] conditions = new LootItemCondition[array.size()];
        for (int i = 0; i < conditions.length; i++) {
            JsonObject c = array.get(i).getAsJsonObject();
            conditions[i] = switch (c.get("condition").getAsString()) {
                case "minecraft:random_chance" -> {
                    double chance = c.get("chance").getAsDouble();
                    yield context -> context.getRandom().m_188500_() < chance;
                }
                case "forge:loot_table_id" -> {
                    ResourceLocation id = new ResourceLocation(c.get("loot_table_id").getAsString());
                    yield context -> id.equals(context.getQueriedLootTableId());
                }
                // Only these two condition types are read and any other throws, where Forge
                // decodes every registered loot condition type.
                default -> throw new IllegalArgumentException("Unknown loot condition " + c.get("condition"));
            };
        }
        return conditions;
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
