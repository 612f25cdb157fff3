package net.minecraft.world.inventory;

/** Stand-in for Minecraft's RecipeBookType. */
public enum RecipeBookType {
    FURNACE
}
