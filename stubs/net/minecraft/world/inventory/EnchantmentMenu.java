/*
 * The access argument goes unused, and no enchantment costs, clues or seed are kept or worked out,
 * unlike the game's menu.
 */
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Stand-in for Minecraft's EnchantmentMenu: 0 the item (one), 1 lapis lazuli, 2 to 37 the inventory. */
public class EnchantmentMenu extends AbstractContainerMenu {
    public EnchantmentMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(null, containerId);
        SimpleContainer container = new SimpleContainer(2);
        addSlot(new Slot(container, 0, 15, 47) {
            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });
        addSlot(new Slot(container, 1, 35, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(Items.LAPIS_LAZULI);
            }
        });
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
        if (index < 2) {
            if (!moveItemStackTo(stack, 2, 38, true)) {
                return ItemStack.EMPTY;
            }
        } else if (stack.is(Items.LAPIS_LAZULI)) {
            if (!moveItemStackTo(stack, 1, 2, true)) {
                return ItemStack.EMPTY;
            }
        } else {
            Slot item = slots.get(0);
            if (item.hasItem() || !item.mayPlace(stack)) {
                return ItemStack.EMPTY;
            }
            item.setByPlayer(stack.split(1));
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
