/*
 * Registers one creative tab whose icon and contents come from the registry objects in ModItems.
 * The tab is built inside a supplier, and every get() call sits in a further lambda, so no item is
 * looked up while this class loads. The lookups happen only when the builder invokes those
 * lambdas.
 */
package com.dravavio.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the mod's creative tab. Its register uses the same "dravavio" namespace as
 * ModItems.ITEMS.
 */
public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, "dravavio");

    /**
     * Registered under the id one_piece_fruits; the RegistryObject is filled in only when
     * registration runs.
     */
    public static final RegistryObject<CreativeModeTab> ONE_PIECE_FRUITS_TAB =
            CREATIVE_TABS.register("one_piece_fruits", () ->
                    CreativeModeTab.builder()
                            .m_257737_(() -> new ItemStack(ModItems.GOMU_GOMU_NO_MI.get()))
                            .m_257941_(Component.m_237113_("One Piece Fruits"))
                            .m_257501_((params, output) -> {
                                // Items are added in this order: all ten ModItems entries, the
                                // eight fruits in FruitType order, then the spear and Fruit Clear.
                                // An item added to ModItems appears in this tab only if it is also
                                // listed here.
                                output.m_246326_(ModItems.GOMU_GOMU_NO_MI.get());
                                output.m_246326_(ModItems.MERA_MERA_NO_MI.get());
                                output.m_246326_(ModItems.YAMI_YAMI_NO_MI.get());
                                output.m_246326_(ModItems.GURA_GURA_NO_MI.get());
                                output.m_246326_(ModItems.PIKA_PIKA_NO_MI.get());
                                output.m_246326_(ModItems.HANA_HANA_NO_MI.get());
                                output.m_246326_(ModItems.BARA_BARA_NO_MI.get());
                                output.m_246326_(ModItems.ITO_ITO_NO_MI.get());
                                output.m_246326_(ModItems.LIGHT_SPEAR.get());
                                output.m_246326_(ModItems.FRUIT_CLEAR.get());
                            })
                            .m_257652_());
}
