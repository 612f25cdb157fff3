package net.minecraft.client.gui.screens.recipebook;

/** Stand-in for Minecraft's RecipeUpdateListener: a screen with a recipe book. */
public interface RecipeUpdateListener {
    RecipeBookComponent getRecipeBookComponent();
}
