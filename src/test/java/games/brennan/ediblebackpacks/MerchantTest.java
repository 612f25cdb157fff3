/*
 * Tests how a merchant menu with a backpack pays for a trade from backpack stacks when an offer is
 * chosen, and leaves a payment slot holding a different item alone. On close, payment goes first
 * to the inventory and then to the backpack, except for dead or disconnected players. The shared
 * offer costs 24 paper plus one map for a filled map.
 */
package games.brennan.ediblebackpacks;

import static games.brennan.ediblebackpacks.TestGame.JUNK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.inventory.MerchantMenu;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

import org.junit.jupiter.api.Test;

/** Paying a trade from the backpack, and the payment back on close. */
class MerchantTest {
    private final ServerPlayer player = TestGame.player(1);
    private final IItemHandlerModifiable backpack = TestGame.backpack(player);
    private final MerchantMenu menu = new MerchantMenu(1, player.getInventory(), () -> {
        MerchantOffers offers = new MerchantOffers();
        offers.add(new MerchantOffer(new ItemCost(Items.PAPER, 24), Optional.of(new ItemCost(Items.MAP, 1)),
                new ItemStack(Items.FILLED_MAP), 12, 1, 0.05f));
        return offers;
    });

    @Test
    void choosingAnOfferPaysFromTheFirstMatchingBackpackStacks() {
        backpack.setStackInSlot(0, new ItemStack(JUNK, 5));
        backpack.setStackInSlot(1, new ItemStack(Items.PAPER, 40));
        backpack.setStackInSlot(2, new ItemStack(Items.PAPER, 40));
        backpack.setStackInSlot(3, new ItemStack(Items.MAP, 3));
        menu.tryMoveItems(0);
        // Paper fills the payment slot to a full stack of 64, not just the 24 the offer asks: all
        // 40 from backpack slot 1, then 24 of slot 2's 40, leaving 16.
        assertEquals(64, menu.slots.get(0).getItem().getCount());
        assertEquals(0, backpack.getStackInSlot(1).getCount());
        assertEquals(16, backpack.getStackInSlot(2).getCount());
        // All three maps move into the second payment slot, and the junk in backpack slot 0 is
        // skipped and untouched.
        assertTrue(menu.slots.get(1).getItem().is(Items.MAP));
        assertEquals(3, menu.slots.get(1).getItem().getCount());
        assertEquals(5, backpack.getStackInSlot(0).getCount());
    }

    @Test
    void aPaymentSlotHoldingAnotherItemIsLeftAlone() {
        // A full inventory of junk rules out any paper coming from there.
        TestGame.fillInventory(player, JUNK);
        menu.slots.get(0).set(new ItemStack(Items.COAL));
        backpack.setStackInSlot(0, new ItemStack(Items.PAPER, 40));
        backpack.setStackInSlot(1, new ItemStack(Items.MAP, 3));
        menu.tryMoveItems(0);
        // The coal stays and no paper leaves the backpack, yet the empty second payment slot still
        // takes the three maps.
        assertTrue(menu.slots.get(0).getItem().is(Items.COAL));
        assertEquals(40, backpack.getStackInSlot(0).getCount());
        assertEquals(3, menu.slots.get(1).getItem().getCount());
    }

    @Test
    void closingReturnsThePaymentToTheInventoryThenTheBackpack() {
        TestGame.fillInventory(player, JUNK);
        // Inventory slot 7 is the one free place left.
        player.getInventory().items.set(7, ItemStack.EMPTY);
        menu.slots.get(0).set(new ItemStack(Items.PAPER, 30));
        menu.slots.get(1).set(new ItemStack(Items.MAP, 2));
        menu.removed(player);
        // The 30 paper fits in the free inventory slot; the two maps then find no room there and
        // go to backpack slot 0, and both payment slots end empty.
        assertTrue(player.getInventory().items.get(7).is(Items.PAPER));
        assertTrue(backpack.getStackInSlot(0).is(Items.MAP));
        assertTrue(menu.slots.get(0).getItem().isEmpty() && menu.slots.get(1).getItem().isEmpty());
    }

    @Test
    void aDeadOrDisconnectedPlayersPaymentIsLeftToVanilla() {
        ServerPlayer disconnected = TestGame.player(1);
        disconnected.disconnect();
        // Health zero makes this player dead.
        player.setHealth(0);
        for (ServerPlayer closing : new ServerPlayer[] {player, disconnected}) {
            MerchantMenu trade = new MerchantMenu(1, closing.getInventory(), MerchantOffers::new);
            trade.slots.get(0).set(new ItemStack(Items.PAPER, 30));
            trade.removed(closing);
            // For both players, neither the backpack nor the inventory receives the paper; its
            // fate is left to vanilla's close handling.
            assertTrue(TestGame.backpack(closing).getStackInSlot(0).isEmpty());
            assertTrue(closing.getInventory().items.stream().allMatch(ItemStack::isEmpty));
        }
    }
}
