package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's ItemCost: an item and how many of it an offer asks. */
public record ItemCost(Item item, int count) {
    public boolean test(ItemStack stack) {
        return stack.is(item);
    }
}
