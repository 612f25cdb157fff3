package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Stand-in for Minecraft's BrewingStandMenu: 0 to 2 bottles (potions), 3 the ingredient (nether wart
 * here), 4 fuel (blaze powder), 5 to 40 the inventory.
 */
public class BrewingStandMenu extends AbstractContainerMenu {
    public BrewingStandMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, new SimpleContainer(5), new SimpleContainerData(2));
    }

    /**
     * The data goes unused here, while the game checks for 5 stacks and 2 data values and adds the
     * data slots.
     */
    public BrewingStandMenu(int containerId, Inventory playerInventory, Container container, ContainerData data) {
        super(null, containerId);
        for (int i = 0; i < 3; i++) {
            // Only plain potions fit here, while the game's bottle slots also take splash and
            // lingering potions and glass bottles, and hold one each.
            addSlot(only(Items.POTION, container, i, 56 + i * 23, 51));
        }
        addSlot(only(Items.NETHER_WART, container, 3, 79, 17));
        addSlot(only(Items.BLAZE_POWDER, container, 4, 17, 17));
        addStandardInventorySlots(playerInventory, 8, 84);
    }

    private static Slot only(Item item, Container container, int slot, int x, int y) {
        return new Slot(container, slot, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(item);
            }
        };
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index > 4) {
            boolean moved = stack.is(Items.BLAZE_POWDER) ? moveItemStackTo(stack, 4, 5, false)
                    : stack.is(Items.NETHER_WART) ? moveItemStackTo(stack, 3, 4, false)
                    : stack.is(Items.POTION) ? moveItemStackTo(stack, 0, 3, false)
                    : moveBetweenInventoryAndHotbar(stack, index, 5);
            if (!moved) {
                return ItemStack.EMPTY;
            }
        } else {
            if (!moveItemStackTo(stack, 5, 41, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, original);
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
