/*
 * Entry point that Forge constructs for the mod. It registers the item, creative tab and loot
 * modifier registries on the mod event bus, then sets up the network channel and the ability
 * capability, and subscribes event handlers on the game-wide bus.
 */
package com.dravavio;

import com.mojang.logging.LogUtils;
import com.dravavio.ability.AbilityProvider;
import com.dravavio.event.ModEvents;
import com.dravavio.item.ModCreativeTab;
import com.dravavio.item.ModItems;
import com.dravavio.loot.ModLootModifiers;
import com.dravavio.network.ModNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(DravaVioMod.MODID)
public class DravaVioMod {
    public static final String MODID = "dravavio";
    public static final Logger LOGGER = LogUtils.getLogger();

    public DravaVioMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These three registries are tied to the mod bus in the constructor, so they are
        // registered before the mod bus delivers its registration events.
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTab.CREATIVE_TABS.register(modEventBus);
        ModLootModifiers.GLM.register(modEventBus);

        ModNetwork.register();
        AbilityProvider.register();
        // Registering an instance, not the class, means non-static @SubscribeEvent methods of
        // ModEvents receive game events.
        MinecraftForge.EVENT_BUS.register(new ModEvents());
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("One Piece Fruits Mod loaded!");
    }
}
