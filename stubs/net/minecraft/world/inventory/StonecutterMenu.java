package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's StonecutterMenu: 0 the input, 1 the result, 2 to 37 the inventory. */
public class StonecutterMenu extends AbstractContainerMenu {
    private final Level level;

    /**
     * The access is ignored here, unlike the game's menu, which keeps it to check that the player
     * can still use the block.
     */
    public StonecutterMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(null, containerId);
        this.level = playerInventory.player.level();
        SimpleContainer container = new SimpleContainer(2);
        addSlot(new Slot(container, 0, 20, 33));
        // Unlike the game's result slot, taking from this one does not use up the input, and no
        // recipe choice fills it.
        addSlot(resultSlot(container, 1, 143, 33));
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
        if (index == 1) {
            if (!moveItemStackTo(stack, 2, 38, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, original);
        } else if (index == 0) {
            if (!moveItemStackTo(stack, 2, 38, false)) {
                return ItemStack.EMPTY;
            }
        } else if (level.getRecipeManager().getRecipeFor(RecipeType.STONECUTTING, new SingleRecipeInput(stack), level).isPresent()) {
            if (!moveItemStackTo(stack, 0, 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveBetweenInventoryAndHotbar(stack, index, 2)) {
            return ItemStack.EMPTY;
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
