// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTab and its Builder.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public record ItemDisplayParameters() {
    }

    public interface Output {
        void m_246326_(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder m_257737_(Supplier<ItemStack> icon) { tab.icon = icon; return this; }

        public Builder m_257941_(Component title) { tab.title = title; return this; }

        public Builder m_257501_(DisplayItemsGenerator items) { tab.items = items; return this; }

        public CreativeModeTab m_257652_() { return tab; }
    }

    private Supplier<ItemStack> icon;
    private Component title;
    private DisplayItemsGenerator items;

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }

    public ItemStack getIconItem() { return icon.get(); }

    /**
     * Runs the generator afresh on every call, where Minecraft returns the items gathered when the
     * tab's contents were last built.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> list = new ArrayList<>();
        items.accept(new ItemDisplayParameters(), item -> list.add(new ItemStack(item)));
        return list;
    }
}
