package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Stand-in for Minecraft's SmithingMenu: template, base and addition 0 to 2, the result 3, 4 to 39 the inventory. */
public class SmithingMenu extends ItemCombinerMenu {
    public SmithingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(null, containerId, playerInventory, access);
    }

    @Override
    protected int inputSlotCount() {
        return 3;
    }
}
