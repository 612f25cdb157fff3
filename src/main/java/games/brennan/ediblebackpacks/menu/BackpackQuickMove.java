package games.brennan.ediblebackpacks.menu;

import java.util.List;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Where a menu's backpack slots begin, and the shape of the move that the shift-click helpers use. */
public final class BackpackQuickMove {
    /** The shape of AbstractContainerMenu.moveItemStackTo. */
    @FunctionalInterface
    public interface StackMover {
        boolean move(ItemStack stack, int start, int end, boolean reverse);
    }

    private BackpackQuickMove() {}

    /** The index of the first backpack slot, or -1 when the menu has none. */
    public static int backpackStart(List<Slot> slots) {
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i) instanceof BackpackSlot) {
                return i;
            }
        }
        return -1;
    }
}
