/*
 * Declares the item register and its ten entries: one DevilFruitItem for each FruitType constant,
 * plus the spear and Fruit Clear. Each entry is a supplier, so the item objects are created when
 * the register runs, not when this class loads.
 */
package com.dravavio.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers every item under the "dravavio" namespace. These ids are what saved stacks refer
 * to, so renaming one changes which item old stacks point at.
 */
public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "dravavio");

    /**
     * Each fruit id is paired with exactly one FruitType. The tooltip name comes from that
     * constant, not from the id string, so the two have to be kept in step by hand.
     */
    public static final RegistryObject<Item> GOMU_GOMU_NO_MI = ITEMS.register("gomu_gomu_no_mi",
            () -> new DevilFruitItem(FruitType.GOMU));

    public static final RegistryObject<Item> MERA_MERA_NO_MI = ITEMS.register("mera_mera_no_mi",
            () -> new DevilFruitItem(FruitType.MERA));

    public static final RegistryObject<Item> YAMI_YAMI_NO_MI = ITEMS.register("yami_yami_no_mi",
            () -> new DevilFruitItem(FruitType.YAMI));

    public static final RegistryObject<Item> GURA_GURA_NO_MI = ITEMS.register("gura_gura_no_mi",
            () -> new DevilFruitItem(FruitType.GURA));

    public static final RegistryObject<Item> PIKA_PIKA_NO_MI = ITEMS.register("pika_pika_no_mi",
            () -> new DevilFruitItem(FruitType.PIKA));

    public static final RegistryObject<Item> HANA_HANA_NO_MI = ITEMS.register("hana_hana_no_mi",
            () -> new DevilFruitItem(FruitType.HANA));

    public static final RegistryObject<Item> BARA_BARA_NO_MI = ITEMS.register("bara_bara_no_mi",
            () -> new DevilFruitItem(FruitType.BARA));

    public static final RegistryObject<Item> ITO_ITO_NO_MI = ITEMS.register("ito_ito_no_mi",
            () -> new DevilFruitItem(FruitType.ITO));

    /**
     * Constructor references work here because both classes have no-argument constructors; the
     * fruit entries need lambdas to pass their type.
     */
    public static final RegistryObject<Item> LIGHT_SPEAR = ITEMS.register("light_spear",
            LightSpearItem::new);

    public static final RegistryObject<Item> FRUIT_CLEAR = ITEMS.register("fruit_clear",
            FruitClearItem::new);
}
