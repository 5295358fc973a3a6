// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    public double m_188500_() { return random.nextDouble(); }
}
