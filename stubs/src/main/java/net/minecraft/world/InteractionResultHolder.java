// Stand-in for Minecraft 1.20.1's net.minecraft.world.InteractionResultHolder: a use's result and its stack.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T getObject) {
    public static <T> InteractionResultHolder<T> m_19096_(T object) { return new InteractionResultHolder<>("CONSUME", object); }

    public static <T> InteractionResultHolder<T> pass(T object) { return new InteractionResultHolder<>("PASS", object); }
}
