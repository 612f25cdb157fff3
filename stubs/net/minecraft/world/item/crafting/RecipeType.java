package net.minecraft.world.item.crafting;

/** Stand-in for Minecraft's RecipeType: the two kinds that the stand-in menus look up. */
public final class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<Recipe<SingleRecipeInput>> SMELTING = new RecipeType<>();
    public static final RecipeType<Recipe<SingleRecipeInput>> STONECUTTING = new RecipeType<>();
}
