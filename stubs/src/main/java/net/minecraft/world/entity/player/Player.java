// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player: inventory, messages, sounds.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public String lastMessage = "";

    public Player(Level level, UUID uuid) {
        super("player", level);
        this.uuid = uuid;
    }

    /**
     * Fixed at standing height; Minecraft lowers it when crouching, swimming or sleeping.
     */
    @Override
    protected float eyeHeight() { return 1.62f; }

    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_21205_() { return inventory.m_8020_(inventory.selected); }

    @Override
    public ItemStack m_21206_() { return inventory.m_8020_(Inventory.OFFHAND); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND, stack);
    }

    /** A survival player may change any block. */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return true; }

    public void m_5661_(Component message, boolean actionBar) {
        lastMessage = message.getString();
        System.out.println("[message to " + name() + (actionBar ? ", action bar" : "") + "] " + lastMessage);
    }

    /** Played for everyone near but this player, as Minecraft's Player does. */
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(this, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
    }
}
