package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's AbstractFurnaceMenu: 0 input, 1 fuel, 2 result, 3 to 38 the inventory. */
public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    protected final Level level;
    private final RecipeType<? extends Recipe<SingleRecipeInput>> recipeType;

    /**
     * The recipe book type and the data go unused here, while the game also checks for 3 stacks
     * and 4 data values and adds the data slots.
     */
    @SuppressWarnings("unchecked")
    protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<?> recipeType, RecipeBookType recipeBookType,
            int containerId, Inventory playerInventory, Container container, ContainerData data) {
        super(menuType, containerId);
        this.recipeType = (RecipeType<? extends Recipe<SingleRecipeInput>>) recipeType;
        this.level = playerInventory.player.level();
        addSlot(new Slot(container, 0, 56, 17));
        // The game's fuel slot also takes an empty bucket, which this one refuses.
        addSlot(new Slot(container, 1, 56, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isFuel(stack);
            }
        });
        // This is a plain result slot, so taking smelted items gives no experience as the game's
        // does.
        addSlot(resultSlot(container, 2, 116, 35));
        addStandardInventorySlots(playerInventory, 8, 84);
    }

    protected boolean canSmelt(ItemStack stack) {
        return level.getRecipeManager().getRecipeFor(recipeType, new SingleRecipeInput(stack), level).isPresent();
    }

    /** The stand-in's fuel is coal. */
    protected boolean isFuel(ItemStack stack) {
        return stack.is(Items.COAL);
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
            boolean moved = canSmelt(stack) ? moveItemStackTo(stack, 0, 1, false)
                    : isFuel(stack) ? moveItemStackTo(stack, 1, 2, false)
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
