package net.minecraft.world.level;

import net.minecraft.world.item.crafting.RecipeManager;

/** Stand-in for Minecraft's Level: which side it lives on, and its recipes. */
public class Level {
    public final boolean isClientSide;
    private final RecipeManager recipeManager = new RecipeManager();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
