package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Stand-in for Minecraft's ItemCombinerMenu (anvil, smithing table): the inputs, the result right
 * after them, then the 36 inventory slots.
 */
public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    private final int resultSlot;

    public ItemCombinerMenu(@Nullable MenuType<?> type, int containerId, Inventory playerInventory,
            ContainerLevelAccess access) {
        super(type, containerId);
        resultSlot = inputSlotCount();
        SimpleContainer inputs = new SimpleContainer(resultSlot);
        for (int i = 0; i < resultSlot; i++) {
            // Inputs are plain slots spaced 49 apart that take any item, whereas the game's inputs
            // take their placement rules and positions from each menu's slot definitions, such as
            // the smithing template check.
            addSlot(new Slot(inputs, i, 27 + i * 49, 47));
        }
        addSlot(resultSlot(new SimpleContainer(1), 0, 134, 47));
        addStandardInventorySlots(playerInventory, 8, 84);
    }

    /** The stand-in's form of the game's input slot definitions: how many inputs there are. */
    protected abstract int inputSlotCount();

    public int getResultSlot() {
        return resultSlot;
    }

    protected boolean canMoveIntoInputSlots(ItemStack stack) {
        return true;
    }

    /** The first empty input, or the first input when all are taken. */
    public int getSlotToQuickMoveTo(ItemStack stack) {
        for (int i = 0; i < resultSlot; i++) {
            if (!slots.get(i).hasItem()) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        int invStart = resultSlot + 1;
        int invEnd = invStart + 36;
        if (index == resultSlot) {
            if (!moveItemStackTo(stack, invStart, invEnd, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, original);
        } else if (index < resultSlot) {
            if (!moveItemStackTo(stack, invStart, invEnd, false)) {
                return ItemStack.EMPTY;
            }
        } else if (canMoveIntoInputSlots(stack) && index < invEnd) {
            if (!moveItemStackTo(stack, getSlotToQuickMoveTo(original), resultSlot, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveBetweenInventoryAndHotbar(stack, index, invStart)) {
            return ItemStack.EMPTY;
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
