package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/** Stand-in for Minecraft's MerchantMenu: 0 and 1 the payment, 2 the result, 3 to 38 the inventory. */
public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final MerchantContainer tradeContainer;

    public MerchantMenu(int containerId, Inventory playerInventory, Merchant trader) {
        super(null, containerId);
        this.trader = trader;
        this.tradeContainer = new MerchantContainer(trader);
        addSlot(new Slot(tradeContainer, 0, 136, 37));
        addSlot(new Slot(tradeContainer, 1, 162, 37));
        addSlot(resultSlot(tradeContainer, 2, 220, 37));
        addStandardInventorySlots(playerInventory, 108, 84);
    }

    public MerchantOffers getOffers() {
        return trader.getOffers();
    }

    /** As the game's: the payment goes back, then the chosen offer's costs come in from the inventory. */
    public void tryMoveItems(int selectedMerchantRecipe) {
        if (selectedMerchantRecipe < 0 || selectedMerchantRecipe >= getOffers().size()) {
            return;
        }
        for (int i = 0; i < 2; i++) {
            ItemStack payment = tradeContainer.getItem(i);
            if (!payment.isEmpty()) {
                if (!moveItemStackTo(payment, 3, 39, true)) {
                    return;
                }
                tradeContainer.setItem(i, payment);
            }
        }
        if (tradeContainer.getItem(0).isEmpty() && tradeContainer.getItem(1).isEmpty()) {
            MerchantOffer offer = getOffers().get(selectedMerchantRecipe);
            moveFromInventoryToPaymentSlot(0, offer.getItemCostA());
            offer.getItemCostB().ifPresent(cost -> moveFromInventoryToPaymentSlot(1, cost));
        }
    }

    private void moveFromInventoryToPaymentSlot(int paymentSlot, ItemCost cost) {
        for (int i = 3; i < 39; i++) {
            ItemStack stack = slots.get(i).getItem();
            ItemStack held = tradeContainer.getItem(paymentSlot);
            if (!stack.isEmpty() && cost.test(stack)
                    && (held.isEmpty() || ItemStack.isSameItemSameComponents(stack, held))) {
                int max = stack.getMaxStackSize();
                int taken = Math.min(max - held.getCount(), stack.getCount());
                ItemStack paid = stack.copyWithCount(held.getCount() + taken);
                stack.shrink(taken);
                tradeContainer.setItem(paymentSlot, paid);
                if (paid.getCount() >= max) {
                    break;
                }
            }
        }
    }

    /** As the game's: a live, connected player gets the payment back, anyone else drops it. */
    @Override
    public void removed(Player player) {
        // Unlike the game's, this never clears the trader's trading player and runs on either
        // side. It calls drop even for an empty slot, where the game skips empties. It hands the
        // payment back to any live player, where the game does so only for a ServerPlayer.
        super.removed(player);
        for (int i = 0; i < 2; i++) {
            ItemStack payment = tradeContainer.removeItemNoUpdate(i);
            if (!player.isAlive() || player instanceof ServerPlayer sp && sp.hasDisconnected()) {
                player.drop(payment, false);
            } else {
                player.getInventory().placeItemBackInInventory(payment);
            }
        }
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
        } else if (index > 2) {
            if (!moveBetweenInventoryAndHotbar(stack, index, 3)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 3, 39, false)) {
            return ItemStack.EMPTY;
        }
        return finishQuickMove(player, slot, stack, original);
    }
}
