/*
 * Registers the mod's global loot modifier codecs, exposing AddItemModifier's codec under the name
 * "add_item" in the "dravavio" namespace.
 */
package com.dravavio.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {
    /**
     * Entries exist only after this register is added to the mod event bus.
     */
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> GLM =
        DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "dravavio");

    public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ADD_ITEM =
        GLM.register("add_item", AddItemModifier.CODEC);
}
