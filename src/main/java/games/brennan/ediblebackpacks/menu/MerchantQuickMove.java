package games.brennan.ediblebackpacks.menu;

import games.brennan.ediblebackpacks.EdibleBackpacksApi;
import games.brennan.ediblebackpacks.storage.BackpackData;

import java.util.List;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Backpack-aware shift-clicking for the merchant menu: slots 0..1 are payment, 2 is the result,
 * 3..38 the player inventory, followed by the backpack slots.
 */
public final class MerchantQuickMove {
    /**
     * INV_END is exclusive: the inventory is 3..38 and the backpack starts at 39 or later.
     */
    public static final int INV_START = 3, INV_END = 39;
    public static final int RESULT = 2;

    private MerchantQuickMove() {}

    /** Shift-click out of a backpack slot. */
    public static ItemStack fromBackpack(List<Slot> slots, BackpackQuickMove.StackMover mover, int index) {
        return WorkstationQuickMove.fromBackpack(slots, mover, index, INV_START, INV_END, null);
    }

    /**
     * Moves a non-result, non-backpack slot's stack into the backpack. Returns the moved part, or
     * null when nothing moved.
     */
    public static ItemStack overflowIntoBackpack(List<Slot> slots, BackpackQuickMove.StackMover mover, int index) {
        // Only payment slots (0..1) and inventory slots move. The result slot, negative indices
        // and backpack slots are refused.
        if (index == RESULT || index < 0 || index >= INV_END) {
            return null;
        }
        int start = BackpackQuickMove.backpackStart(slots);
        // Also covers start = -1, when there are no backpack slots. moveItemStackTo tops up stacks
        // without asking mayPlace, so a locked owner is checked here.
        if (start < INV_END || EdibleBackpacksApi.isAccessLocked(((BackpackSlot) slots.get(start)).owner())) {
            return null;
        }
        Slot slot = slots.get(index);
        if (slot == null || !slot.hasItem()) {
            return null;
        }
        ItemStack inSlot = slot.getItem();
        // Recorded before the move because the mover shrinks inSlot in place.
        int before = inSlot.getCount();
        ItemStack moved = inSlot.copy();
        if (!mover.move(inSlot, start, start + BackpackData.SLOTS, false)) {
            return null;
        }
        if (inSlot.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // For example, 20 before with 5 left over gives a moved count of 15.
        moved.setCount(before - inSlot.getCount());
        // Null rather than EMPTY signals that nothing moved.
        return moved.isEmpty() ? null : moved;
    }

    /** Moves a result stack using this menu's inventory range. */
    public static boolean moveResult(List<Slot> slots, ItemStack result, WorkstationQuickMove.VanillaResultMove vanilla) {
        return WorkstationQuickMove.moveResult(slots, result, INV_START, INV_END, vanilla);
    }

    /**
     * Send the two payment slots back to the inventory, and what doesn't fit there to the backpack.
     */
    public static void returnPayment(List<Slot> slots, BackpackQuickMove.StackMover mover) {
        int start = BackpackQuickMove.backpackStart(slots);
        if (start < INV_END) {
            return;
        }
        // Slots 0 and 1 are the two payment slots.
        for (int i = 0; i < 2; i++) {
            Slot slot = slots.get(i);
            if (!slot.hasItem()) {
                continue;
            }
            ItemStack stack = slot.getItem();
            // room in the inventory first, the backpack takes the rest unless its owner is locked
            mover.move(stack, INV_START, INV_END, false);
            if (!stack.isEmpty() && !EdibleBackpacksApi.isAccessLocked(((BackpackSlot) slots.get(start)).owner())) {
                mover.move(stack, start, start + BackpackData.SLOTS, false);
            }
            // Writes back what is left. Items fitting in neither the inventory nor the backpack
            // stay in the payment slot.
            slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        }
    }
}
