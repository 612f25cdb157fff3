package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's GrindstoneMenu: 0 and 1 damageable inputs, 2 the result, 3 to 38 the inventory. */
public class GrindstoneMenu extends AbstractContainerMenu {
    public GrindstoneMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(null, containerId);
        SimpleContainer container = new SimpleContainer(3);
        for (int i = 0; i < 2; i++) {
            addSlot(new Slot(container, i, 49, 19 + i * 21) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Only damageable items fit here, where the game's grindstone also takes items
                    // with any enchantments, such as enchanted books.
                    return stack.isDamageableItem();
                }
            });
        }
        addSlot(resultSlot(container, 2, 129, 34));
        addStandardInventorySlots(playerInventory, 8, 84);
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
        } else if (index != 0 && index != 1) {
            boolean moved = slots.get(0).hasItem() && slots.get(1).hasItem()
                    ? moveBetweenInventoryAndHotbar(stack, index, 3)
                    : moveItemStackTo(stack, 0, 2, false);
            if (!moved) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 3, 39, false)) {
            return ItemStack.EMPTY;
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
