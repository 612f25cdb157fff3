package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.RecipeType;

/** Stand-in for Minecraft's FurnaceMenu: a furnace-type menu over smelting recipes. */
public class FurnaceMenu extends AbstractFurnaceMenu {
    public FurnaceMenu(int containerId, Inventory playerInventory) {
        // Passes null where the game passes the furnace menu type.
        super(null, RecipeType.SMELTING, RecipeBookType.FURNACE, containerId, playerInventory,
                new SimpleContainer(3), new SimpleContainerData(4));
    }
}
