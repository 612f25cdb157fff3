package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Stand-in for Minecraft's AnvilMenu: inputs 0 and 1, the result 2, 3 to 38 the inventory. */
public class AnvilMenu extends ItemCombinerMenu {
    public AnvilMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(null, containerId, playerInventory, access);
    }

    @Override
    protected int inputSlotCount() {
        return 2;
    }
}
