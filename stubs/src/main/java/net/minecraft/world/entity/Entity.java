// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity, with the capabilities Forge gives every entity.
package net.minecraft.world.entity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    private static int nextId = 1;

    public final int id = nextId++;
    public final String type;
    public UUID uuid = UUID.randomUUID();
    public float yaw;
    public float pitch;
    public boolean onGround;
    public boolean inWater;
    public int fireTicks;
    /** Minecraft's hurt cooldown; this stand-in's hurt does not use it. */
    public int f_19802_;
    protected final Level level;
    private final float width;
    private final float height;
    /**
     * Seeded with the entity's id, so every run repeats the same numbers, unlike Minecraft's
     * entity random.
     */
    private final RandomSource random = new RandomSource(id);
    private Vec3 pos = new Vec3(0, 0, 0);
    private Vec3 motion = new Vec3(0, 0, 0);
    private final AttachCapabilitiesEvent<Entity> capabilities = new AttachCapabilitiesEvent<>(this);
    private boolean capabilitiesValid = true;

    public Entity(String type, Level level, float width, float height) {
        this.type = type;
        this.level = level;
        this.width = width;
        this.height = height;
        MinecraftForge.EVENT_BUS.post(capabilities);
    }

    public String name() { return type + " " + id; }

    public Level m_9236_() { return level; }

    public Vec3 m_20182_() { return pos; }

    public double m_20185_() { return pos.f_82479_; }

    public double m_20186_() { return pos.f_82480_; }

    public double m_20189_() { return pos.f_82481_; }

    public BlockPos m_20183_() { return BlockPos.m_274446_(pos); }

    public void m_6034_(double x, double y, double z) { pos = new Vec3(x, y, z); }

    public void m_146884_(Vec3 p) { pos = p; }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
        System.out.println("[teleport] " + name() + " to " + pos);
    }

    protected float eyeHeight() { return height * 0.85f; }

    public double m_20188_() { return m_20186_() + eyeHeight(); }

    public Vec3 m_146892_() { return pos.m_82520_(0, eyeHeight(), 0); }

    /**
     * Ignores partialTick; Minecraft interpolates between the last and current tick.
     */
    public Vec3 m_20299_(float partialTick) { return m_146892_(); }

    public Vec3 m_20154_() {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public AABB m_20191_() {
        return new AABB(m_20185_() - width / 2, m_20186_(), m_20189_() - width / 2,
                m_20185_() + width / 2, m_20186_() + height, m_20189_() + width / 2);
    }

    public double m_20280_(Entity o) {
        Vec3 d = pos.m_82546_(o.pos);
        return d.m_82553_() * d.m_82553_();
    }

    public Vec3 motion() { return motion; }

    public void m_20256_(Vec3 m) { motion = m; }

    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }

    public boolean m_20069_() { return inWater; }

    public boolean m_20096_() { return onGround; }

    public RandomSource m_217043_() { return random; }

    public DamageSources m_269291_() { return level.damageSources(); }

    public void m_7311_(int ticks) {
        fireTicks = ticks;
        System.out.println("[fire] " + name() + " burns for " + ticks + "t");
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Always uses the players category, where Minecraft's entity uses its own category,
        // neutral by default, and stays quiet when silent.
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capabilitiesValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.getCapabilities().values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /** Forge's save of the capabilities: each one that serializes, under its id. */
    public CompoundTag saveCaps() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.getCapabilities().entrySet()) {
            if (e.getValue() instanceof INBTSerializable<?> s) tag.put(e.getKey().toString(), (CompoundTag) s.serializeNBT());
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void loadCaps(CompoundTag tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.getCapabilities().entrySet()) {
            if (e.getValue() instanceof INBTSerializable<?> s && tag.m_128441_(e.getKey().toString()))
                ((INBTSerializable<CompoundTag>) s).deserializeNBT(tag.getCompound(e.getKey().toString()));
        }
    }

    /** The entity is gone: its capabilities are found no more and their listeners run, as Forge's invalidateCaps does. */
    public void invalidateCaps() {
        capabilitiesValid = false;
        capabilities.getListeners().forEach(Runnable::run);
    }

    /** Its capabilities are found again, as with Forge's reviveCaps. */
    public void reviveCaps() { capabilitiesValid = true; }
}
