package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's CrafterMenu: 0 to 8 the grid, 9 to 44 the inventory, 45 the shown result. */
public class CrafterMenu extends AbstractContainerMenu {
    private final Player player;

    /**
     * No slot can be disabled and the shown result is never set here, while the game tracks
     * disabled slots and a powered flag and shows the grid's result.
     */
    public CrafterMenu(int containerId, Inventory playerInventory) {
        super(null, containerId);
        this.player = playerInventory.player;
        SimpleContainer grid = new SimpleContainer(9);
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(grid, i, 26 + i % 3 * 18, 17 + i / 3 * 18));
        }
        addStandardInventorySlots(playerInventory, 8, 84);
        addSlot(new Slot(new SimpleContainer(1), 0, 134, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public boolean mayPickup(Player player) {
                return false;
            }
        });
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index < 9) {
            if (!moveItemStackTo(stack, 9, 45, true)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, 9, false)) {
            return ItemStack.EMPTY;
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
