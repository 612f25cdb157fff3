/*
 * Shift-click helpers used by the workstation menu mixins, working on a menu's slot list where the
 * backpack occupies BackpackData.SLOTS indices from BackpackQuickMove.backpackStart, and a start
 * below invEnd counts as no backpack range. fromBackpack sends a clicked backpack stack to
 * workstation inputs and then the inventory. overflowIntoBackpack pushes a workstation or
 * inventory stack into the backpack. moveResult spreads a produced stack around vanilla's own
 * placement. Every move shrinks the passed stack in place.
 */
package games.brennan.ediblebackpacks.menu;

import games.brennan.ediblebackpacks.EdibleBackpacksApi;
import games.brennan.ediblebackpacks.storage.BackpackData;

import java.util.List;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class WorkstationQuickMove {
    /**
     * Places a backpack stack into workstation inputs, shrinking it and returning true if anything
     * moved.
     */
    @FunctionalInterface
    public interface InputMove {
        boolean move(ItemStack stack);
    }

    /**
     * Wraps vanilla's own move for a produced stack.
     */
    @FunctionalInterface
    public interface VanillaResultMove {
        boolean move(ItemStack stack);
    }

    private WorkstationQuickMove() {}

    /**
     * Uses restToInventory true, so anything the inputs leave goes on to the inventory.
     */
    public static ItemStack fromBackpack(
            List<Slot> slots,
            BackpackQuickMove.StackMover mover,
            int index,
            int invStart,
            int invEnd,
            InputMove inputs
    ) {
        return fromBackpack(slots, mover, index, invStart, invEnd, inputs, true);
    }

    // returns null when the index is not a backpack slot, so the caller leaves the move to vanilla.
    public static ItemStack fromBackpack(
            List<Slot> slots,
            BackpackQuickMove.StackMover mover,
            int index,
            int invStart,
            int invEnd,
            InputMove inputs,
            boolean restToInventory
    ) {
        int start = BackpackQuickMove.backpackStart(slots);
        // Only indices inside [start, start + BackpackData.SLOTS) are handled, and only when that
        // range begins at or after invEnd.
        if (start < invEnd || index < start || index >= start + BackpackData.SLOTS) {
            return null;
        }
        Slot slot = slots.get(index);
        // An empty clicked slot still reports EMPTY, so the caller skips vanilla.
        if (slot == null || !slot.hasItem()) return ItemStack.EMPTY;
        ItemStack inSlot = slot.getItem();
        ItemStack original = inSlot.copy();
        boolean moved = inputs != null && inputs.move(inSlot);
        // With restToInventory false, the inventory is tried only when the inputs took nothing, so
        // a partial input move leaves the remainder in the backpack.
        if (!inSlot.isEmpty() && (restToInventory || !moved)) {
            moved |= mover.move(inSlot, invStart, invEnd, false);
        }
        if (!moved) return ItemStack.EMPTY;
        if (inSlot.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        // An unchanged count reports EMPTY; any change reports the pre-move copy.
        return inSlot.getCount() == original.getCount() ? ItemStack.EMPTY : original;
    }

    public static ItemStack overflowIntoBackpack(
            List<Slot> slots,
            BackpackQuickMove.StackMover mover,
            int index,
            int resultSlot,
            int invEnd
    ) {
        // resultSlot and every index from invEnd up are never pushed.
        if (index == resultSlot || index < 0 || index >= invEnd) return null;
        int start = BackpackQuickMove.backpackStart(slots);
        // moveItemStackTo tops up stacks without asking mayPlace, so a locked owner is checked here.
        if (start < invEnd || EdibleBackpacksApi.isAccessLocked(((BackpackSlot) slots.get(start)).owner())) return null;
        Slot slot = slots.get(index);
        if (slot == null || !slot.hasItem()) return null;
        ItemStack inSlot = slot.getItem();
        int before = inSlot.getCount();
        ItemStack moved = inSlot.copy();
        if (!mover.move(inSlot, start, start + BackpackData.SLOTS, false)) return null;
        if (inSlot.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        // The returned copy carries only the moved amount: 64 before and 10 left gives a stack of
        // 54.
        moved.setCount(before - inSlot.getCount());
        return moved.isEmpty() ? null : moved;
    }

    // tops up existing stacks in the inventory and backpack, lets vanilla place the rest,
    // then fills empty backpack slots with whatever is left.
    public static boolean moveResult(
            List<Slot> slots,
            ItemStack stack,
            int invStart,
            int invEnd,
            VanillaResultMove vanilla
    ) {
        int start = BackpackQuickMove.backpackStart(slots);
        if (start < invEnd) return vanilla.move(stack);
        int end = start + BackpackData.SLOTS;
        int before = stack.getCount();
        mergeOnly(slots, stack, invStart, invEnd);
        mergeOnly(slots, stack, start, end);
        if (!stack.isEmpty()) vanilla.move(stack);
        if (!stack.isEmpty()) fillEmpty(slots, stack, start, end);
        // True if any pass took something.
        return stack.getCount() != before;
    }

    /**
     * Walks from to - 1 down to from, skipping empty slots, other items or components, and slots
     * whose mayPlace refuses; a limit of 64 with 50 present takes 14 of a 20 stack and leaves 6.
     */
    static void mergeOnly(List<Slot> slots, ItemStack stack, int from, int to) {
        for (int i = to - 1; i >= from && !stack.isEmpty(); i--) {
            Slot slot = slots.get(i);
            ItemStack there = slot.getItem();
            if (there.isEmpty() || !ItemStack.isSameItemSameComponents(stack, there) || !slot.mayPlace(stack)) {
                continue;
            }
            int room = slot.getMaxStackSize(stack) - there.getCount();
            if (room > 0) {
                int moved = Math.min(room, stack.getCount());
                slot.set(there.copyWithCount(there.getCount() + moved));
                stack.shrink(moved);
            }
        }
    }

    /**
     * Walks forward, giving each empty slot that accepts the stack as much as its limit allows: 40
     * items with a limit of 16 fill three slots with 16, 16 and 8.
     */
    static void fillEmpty(List<Slot> slots, ItemStack stack, int from, int to) {
        for (int i = from; i < to && !stack.isEmpty(); i++) {
            Slot slot = slots.get(i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
            }
        }
    }
}
