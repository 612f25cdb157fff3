package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's RecipeManager: the loaded recipes, and the first of a type that matches. */
public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public void replaceRecipes(Iterable<? extends Recipe<?>> loaded) {
        recipes.clear();
        loaded.forEach(recipes::add);
    }

    /**
     * Returns the recipe itself, where the game's wraps it in a RecipeHolder with its id.
     */
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<T> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.stream()
                .filter(recipe -> recipe.getType() == type)
                .map(recipe -> (T) recipe)
                .filter(recipe -> recipe.matches(input, level))
                .findFirst();
    }
}
