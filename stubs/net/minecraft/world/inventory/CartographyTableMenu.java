package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Stand-in for Minecraft's CartographyTableMenu: 0 a filled map, 1 paper, an empty map or a glass
 * pane, 2 the result, 3 to 38 the inventory.
 */
public class CartographyTableMenu extends AbstractContainerMenu {
    /**
     * The access is ignored and nothing fills slot 2, and closing leaves the inputs in place,
     * while the game makes the result from the inputs and gives them back on close.
     */
    public CartographyTableMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(null, containerId);
        SimpleContainer container = new SimpleContainer(3);
        addSlot(new Slot(container, 0, 15, 15) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.FILLED_MAP);
            }
        });
        addSlot(new Slot(container, 1, 15, 52) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isAdditional(stack);
            }
        });
        addSlot(resultSlot(container, 2, 145, 39));
        addStandardInventorySlots(playerInventory, 8, 84);
    }

    private static boolean isAdditional(ItemStack stack) {
        return stack.is(Items.PAPER) || stack.is(Items.MAP) || stack.is(Items.GLASS_PANE);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index == 2) {
            if (!moveItemStackTo(stack, 3, 39, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, original);
        } else if (index != 1 && index != 0) {
            boolean moved = stack.is(Items.FILLED_MAP) ? moveItemStackTo(stack, 0, 1, false)
                    : isAdditional(stack) ? moveItemStackTo(stack, 1, 2, false)
                    : moveBetweenInventoryAndHotbar(stack, index, 3);
            if (!moved) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 3, 39, false)) {
            return ItemStack.EMPTY;
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
