package com.dravavio.network;

import com.dravavio.ability.AbilityProvider;
import com.dravavio.ability.VisualEffectHelper;
import com.dravavio.item.FruitType;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
* Packet sent for a devil fruit reach action. The server breaks the targeted
* block within range (10 blocks for Bara Bara users, 15 otherwise) or hits the
* closest living entity near the ray for 6f damage.
* The direction of the player's look vector is included.
*/
public class ReachActionPacket {
    private final double lookX;
    private final double lookY;
    private final double lookZ;

    public ReachActionPacket(Vec3 lookVec) {
        this.lookX = lookVec.f_82479_;
        this.lookY = lookVec.f_82480_;
        this.lookZ = lookVec.f_82481_;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(lookX);
        buf.writeDouble(lookY);
        buf.writeDouble(lookZ);
    }

    public static ReachActionPacket decode(FriendlyByteBuf buf) {
        return new ReachActionPacket(new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()));
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap -> {
                if (!cap.hasFruit()) {
                    return;
                }
                // Only the direction is taken from the client; the range below sets the length.
                Vec3 look = new Vec3(lookX, lookY, lookZ).m_82541_();
                Vec3 start = player.m_20299_(1.0F);
                double range = cap.getFruitType() == FruitType.BARA ? 10.0 : 15.0;
                Vec3 end = start.m_82549_(look.m_82490_(range));
                // Block hit first
                BlockHitResult blockHit = player.m_9236_().m_45547_(new ClipContext(
                        start, end, ClipContext.Block.OUTLINE,
                        ClipContext.Fluid.NONE, player
                ));
                if (blockHit.m_6662_() == HitResult.Type.BLOCK && player.m_36204_(
                        blockHit.m_82425_(), blockHit.m_82434_(), player.m_21205_())) {
                    // Destroy block instantly
                    player.m_9236_().m_46953_(blockHit.m_82425_(), true, player);
                    if (cap.getFruitType() == FruitType.BARA) {
                        VisualEffectHelper.spawnArmDetach(player, blockHit.m_82450_());
                    }
                    return;
                }
                // Otherwise hit the closest living entity in the ray's box, up to a block the ray
                // hit and may not break, grown by 1.5 blocks
                if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
                    end = blockHit.m_82450_();
                }
                AABB box = new AABB(start, end).m_82400_(1.5);
                List<Entity> entities = player.m_9236_().m_45933_(player, box);
                Entity closest = null;
                double closestDist = Double.MAX_VALUE;
                for (Entity e : entities) {
                    if (!(e instanceof LivingEntity) || e == player) {
                        continue;
                    }
                    double dist = e.m_20280_(player);
                    if (dist < closestDist) {
                        closestDist = dist;
                        closest = e;
                    }
                }
                if (closest instanceof LivingEntity target) {
                    target.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
                    if (cap.getFruitType() == FruitType.BARA) {
                        VisualEffectHelper.spawnArmDetach(player, target.m_20182_());
                    }
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
