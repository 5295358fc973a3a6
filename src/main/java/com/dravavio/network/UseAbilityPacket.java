package com.dravavio.network;

import com.dravavio.ability.AbilityProvider;
import com.dravavio.ability.FruitAbilities;
import com.dravavio.item.FruitType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
* Sent from the client to the server when the player presses a devil fruit
* ability key on a given slot. Slot ordinal: 0 = Z, 1 = X, 2 = C.
*/
public class UseAbilityPacket {
    private final int action;

    /**
         * Action IDs:
         * 0 = Z ability
         * 1 = X ability
         * 2 = C ability
         * 3 = Gura explosion
         * 4 = Gura shockwave
         * 5 = Ito web attack
         * 6 = Ito push
         * 7 = Ito pull
         * 8 = Gomu giant fist
         */
    public UseAbilityPacket(int action) {
        this.action = action;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(action);
    }

    public static UseAbilityPacket decode(FriendlyByteBuf buf) {
        return new UseAbilityPacket(buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
                if (!cap.hasFruit()) {
                    return;
                }
                // Allow special abilities outside of Z/X/C slots. These bypass
                // cooldown gating and fire only for the fruit each ID belongs to;
                // another fruit's ID falls through to the slot bounds and does nothing.
                if (action == 3 && cap.getFruitType() == FruitType.GURA) {
                    // Gura Gura no Mi: explosion
                    FruitAbilities.guraExplosion(player);
                    return;
                } else if (action == 4 && cap.getFruitType() == FruitType.GURA) {
                    // Gura Gura no Mi: shockwave
                    FruitAbilities.guraShockwaveAttack(player);
                    return;
                } else if (action == 5 && cap.getFruitType() == FruitType.ITO) {
                    // Ito Ito no Mi: web attack
                    FruitAbilities.itoWebAttack(player);
                    return;
                } else if (action == 6 && cap.getFruitType() == FruitType.ITO) {
                    // Ito Ito no Mi: push
                    FruitAbilities.itoPush(player);
                    return;
                } else if (action == 7 && cap.getFruitType() == FruitType.ITO) {
                    // Ito Ito no Mi: pull
                    FruitAbilities.itoPull(player);
                    return;
                } else if (action == 8 && cap.getFruitType() == FruitType.GOMU) {
                    // Gomu Gomu no Mi: giant fist attack
                    FruitAbilities.gomuGiantFistAttack(player);
                    return;
                }
                // For Z/X/C slot abilities, enforce cooldowns and slot bounds.
                if (action < 0 || action > 2) {
                    return;
                }
                int cd = switch (action) {
                    case 0 -> cap.getCooldownZ();
                    case 1 -> cap.getCooldownX();
                    default -> cap.getCooldownC();
                };
                if (cd > 0) {
                    return; // still on cooldown
                }
                FruitAbilities.useAbility(player, cap.getFruitType(), action, cap);
                cap.sync(player);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
