package net.minecraft.world.food;

/** Stand-in for Minecraft's FoodProperties: what makes an item edible. */
public record FoodProperties(boolean canAlwaysEat) {
    public static class Builder {
        private boolean canAlwaysEat;

        public Builder alwaysEdible() {
            canAlwaysEat = true;
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(canAlwaysEat);
        }
    }
}
