/*
 * Gives every player entity its own devil fruit state through Forge's capability system. The
 * static attach handler runs because the class is an event bus subscriber. It creates one provider
 * per player, and that provider owns a DevilFruitCapability and a LazyOptional over it. Saving and
 * loading forward straight to that state's NBT methods.
 */
package com.dravavio.ability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "dravavio")
public class AbilityProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * Resolved once by CapabilityManager. getCapability compares against it by identity.
     */
    public static final Capability<IDevilFruitCapability> ABILITY_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    private final IDevilFruitCapability capability = new DevilFruitCapability();
    /**
     * Built once per provider. The listener added when the capability is attached invalidates it.
     */
    private final LazyOptional<IDevilFruitCapability> optional = LazyOptional.of(() -> capability);

    /**
     * The body is empty, but calling it forces class initialization, which resolves
     * ABILITY_CAPABILITY.
     */
    public static void register() {}

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only players get devil fruit state. Other entities are skipped, so lookups on them find
        // no such capability.
        if (event.getObject() instanceof Player) {
            AbilityProvider provider = new AbilityProvider();
            // The key "dravavio:devil_fruit" is what the provider's serialized tag is stored under
            // in the entity's capability data.
            event.addCapability(new ResourceLocation("dravavio", "devil_fruit"), provider);
            // When the entity's capabilities are invalidated, this optional becomes empty, and
            // getCapability stops handing it out.
            event.addListener(provider.optional::invalidate);
        }
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any capability other than ABILITY_CAPABILITY yields an empty optional, never this state.
        // Once invalidated, the entity's capabilities only reach here again after reviveCaps, which
        // gets a new optional for the same state.
        return cap == ABILITY_CAPABILITY
                ? (optional.isPresent() ? optional : LazyOptional.of(() -> capability)).cast()
                : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return capability.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        capability.deserializeNBT(nbt);
    }
}
