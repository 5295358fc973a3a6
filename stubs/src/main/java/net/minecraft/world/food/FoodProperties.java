// Stand-in for Minecraft 1.20.1's net.minecraft.world.food.FoodProperties and its Builder.
package net.minecraft.world.food;

/**
 * Unlike Minecraft's, these properties carry no effects and no meat or fast-eating flags.
 */
public record FoodProperties(int nutrition, float saturation, boolean alwaysEat) {
    public static class Builder {
        private int nutrition;
        private float saturation;
        private boolean alwaysEat;

        public Builder m_38760_(int n) { nutrition = n; return this; }

        public Builder m_38758_(float s) { saturation = s; return this; }

        public Builder m_38765_() { alwaysEat = true; return this; }

        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturation, alwaysEat); }
    }
}
