package org.betterx.betterend.client.gui;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the BetterEnd mod's End Stone Smelter menu: 0 and 1 the inputs, 2 fuel (coal), 3 the
 * result, 4 to 39 the inventory. What smelts is what a smelting recipe takes.
 */
public class EndStoneSmelterMenu extends AbstractContainerMenu {
    private final Level level;

    public EndStoneSmelterMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, new SimpleContainer(4), new SimpleContainerData(4));
    }

    public EndStoneSmelterMenu(int containerId, Inventory playerInventory, Container container, ContainerData data) {
        // The menu type is null, so getType throws, unlike the mod's menu, which passes its
        // registered type.
        super(null, containerId);
        this.level = playerInventory.player.level();
        addSlot(new Slot(container, 0, 45, 17));
        addSlot(new Slot(container, 1, 67, 17));
        addSlot(new Slot(container, 2, 56, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return isFuel(stack);
            }
        });
        addSlot(resultSlot(container, 3, 129, 35));
        addStandardInventorySlots(playerInventory, 8, 84);
    }

    protected boolean isSmeltable(ItemStack stack) {
        return level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(stack), level).isPresent();
    }

    public boolean isFuel(ItemStack stack) {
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
        if (index == 3) {
            if (!moveItemStackTo(stack, 4, 40, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, original);
        } else if (index > 3) {
            boolean moved = isSmeltable(stack) ? moveItemStackTo(stack, 0, 2, false)
                    : isFuel(stack) ? moveItemStackTo(stack, 2, 3, false)
                    : moveBetweenInventoryAndHotbar(stack, index, 4);
            if (!moved) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 4, 40, false)) {
            return ItemStack.EMPTY;
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
