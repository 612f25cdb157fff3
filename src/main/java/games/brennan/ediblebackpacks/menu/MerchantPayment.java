/*
 * Fills a trade's payment slots with matching items taken from the player's backpack slots. Cost A
 * goes to payment slot 0 and the optional cost B to slot 1, each handled separately and capped at
 * one full stack.
 */
package games.brennan.ediblebackpacks.menu;

import games.brennan.ediblebackpacks.storage.BackpackData;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

/**
 * Tops up a merchant's payment slots from the backpack.
 */
public final class MerchantPayment {
    private MerchantPayment() {}

    /**
     * Move each matching stack out of the backpack slots into the payment container.
     */
    public static void topUp(List<Slot> slots, Container payment, MerchantOffer offer) {
        int start = BackpackQuickMove.backpackStart(slots);
        // A negative start means the menu has no backpack slots.
        if (start < 0 || offer == null) {
            return;
        }
        topUp(slots, start, payment, 0, offer.getItemCostA());
        offer.getItemCostB().ifPresent(cost -> topUp(slots, start, payment, 1, cost));
    }

    private static void topUp(List<Slot> slots, int start, Container payment, int paymentSlot, ItemCost cost) {
        ItemStack held = payment.getItem(paymentSlot);
        // the payment slot must be empty or already hold a matching cost
        if (!held.isEmpty() && !cost.test(held)) {
            return;
        }
        // Scans the backpack slots in order, so earlier slots are drained first.
        for (int i = start; i < start + BackpackData.SLOTS; i++) {
            if (!(slots.get(i) instanceof BackpackSlot slot)) {
                continue;
            }
            ItemStack stack = slot.getItem();
            if (stack.isEmpty() || !cost.test(stack) || !slot.mayPickup(slot.owner())) {
                continue;
            }
            // Once the payment slot holds something, only stacks with the same item and components
            // may merge into it, not just any stack the cost accepts.
            if (!held.isEmpty() && !ItemStack.isSameItemSameComponents(stack, held)) {
                continue;
            }
            int max = stack.getMaxStackSize();
            // For example, with max 64, 60 already held and 10 in this backpack slot, take is 4,
            // held reaches 64 and the method returns.
            int take = Math.min(max - held.getCount(), stack.getCount());
            if (take <= 0) {
                return;
            }
            ItemStack taken = slot.remove(take);
            // Builds the new payment stack from the taken one, so an empty payment slot also gets
            // the right item and components.
            held = taken.copyWithCount(held.getCount() + taken.getCount());
            payment.setItem(paymentSlot, held);
            if (held.getCount() >= max) {
                return;
            }
        }
    }
}
