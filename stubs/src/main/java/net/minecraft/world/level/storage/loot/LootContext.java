// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.loot.LootContext: the table rolled and a random.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final ResourceLocation table;
    private final RandomSource random;

    public LootContext(ResourceLocation table, RandomSource random) {
        this.table = table;
        this.random = random;
    }

    public ResourceLocation getQueriedLootTableId() { return table; }

    public RandomSource getRandom() { return random; }
}
