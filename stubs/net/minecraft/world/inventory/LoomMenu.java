package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Stand-in for Minecraft's LoomMenu: 0 the banner, 1 the dye, 2 the pattern, 3 the result, 4 to 39
 * the inventory. The stand-in knows one of each: a white banner, white dye, the flower pattern.
 */
public class LoomMenu extends AbstractContainerMenu {
    private static final Item[] INPUTS = {Items.WHITE_BANNER, Items.WHITE_DYE, Items.FLOWER_BANNER_PATTERN};

    public LoomMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(null, containerId);
        SimpleContainer container = new SimpleContainer(4);
        for (int i = 0; i < 3; i++) {
            Item input = INPUTS[i];
            // The game's slots accept any banner, any dye and any banner pattern item, and its
            // pattern slot sits below the others at 23, 45.
            addSlot(new Slot(container, i, 13 + i * 20, 26) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return stack.is(input);
                }
            });
        }
        addSlot(resultSlot(container, 3, 143, 58));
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
        if (index == 3) {
            if (!moveItemStackTo(stack, 4, 40, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, original);
        } else if (index > 3) {
            boolean moved = false;
            boolean input = false;
            for (int i = 0; i < 3; i++) {
                if (stack.is(INPUTS[i])) {
                    input = true;
                    moved = moveItemStackTo(stack, i, i + 1, false);
                }
            }
            if (!input) {
                moved = moveBetweenInventoryAndHotbar(stack, index, 4);
            }
            if (!moved) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 4, 40, false)) {
            return ItemStack.EMPTY;
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
