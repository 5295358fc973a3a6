/*
 * Defines a netherite-tier sword. On each hit it plays two sounds at the target's position when
 * the target's level has its f_46443_ flag false, then returns whatever the SwordItem hit handling
 * returns.
 */
package com.dravavio.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;

public class LightSpearItem extends SwordItem {
    public LightSpearItem() {
        // 7 and -2.8f are the attack damage and attack speed modifiers that SwordItem combines
        // with the tier's own values.
        super(Tiers.NETHERITE, 7, -2.8f,
                new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        Level level = target.m_9236_();
        if (!level.f_46443_) {
            level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_12515_, SoundSource.PLAYERS, 1.5f, 0.5f);
            level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    SoundEvents.f_12090_, SoundSource.PLAYERS, 0.8f, 2.0f);
        }
        // Delegating keeps the parent's hit handling, so the sounds above are added to it rather
        // than replacing it.
        return super.m_7579_(stack, target, attacker);
    }
}
