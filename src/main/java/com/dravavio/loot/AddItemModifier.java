/*
 * Adds one stack of a configured item to generated loot. The codec reads the modifier's conditions
 * through codecStart and reads the item by its registry name from the "item" field. The Forge base
 * class tests those conditions before doApply runs, as LootTest shows when a zero chance or
 * another table id leaves the list empty.
 */
package com.dravavio.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Global loot modifier that adds one stack of its item to the loot of every table whose
 * conditions hold. Its data names the item under "item".
 */
public class AddItemModifier extends LootModifier {
    /**
     * Each get() call runs RecordCodecBuilder.create again and so builds a new codec; codec() and
     * the tests both reach it only through get().
     */
    public static final Supplier<Codec<AddItemModifier>> CODEC = () ->
            RecordCodecBuilder.create(inst -> codecStart(inst)
                    .and(ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(m -> m.item))
                    .apply(inst, AddItemModifier::new));

    private final Item item;

    public AddItemModifier(LootItemCondition[] conditionsIn, Item item) {
        super(conditionsIn);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The new stack holds one of the item. The list passed in is changed in place and
        // returned, so loot already generated stays ahead of it.
        generatedLoot.add(new ItemStack(item));
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        // Hands back a codec from the same supplier that loading uses, so both read the same
        // conditions and "item" field.
        return CODEC.get();
    }
}
