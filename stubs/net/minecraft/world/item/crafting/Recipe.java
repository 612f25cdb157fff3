package net.minecraft.world.item.crafting;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Recipe: its type, and whether an input matches it. */
public interface Recipe<I extends RecipeInput> {
    boolean matches(I input, Level level);

    RecipeType<?> getType();
}
