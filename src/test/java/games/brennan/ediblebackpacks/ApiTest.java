/*
 * Checks the access lock with its take-out exception across crafting, loom and merchant menus, and
 * the death reset rule on respawn, including the host's default overriding it. The lock and
 * exception are global hooks, so they are cleared in a finally block.
 */
package games.brennan.ediblebackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import games.brennan.ediblebackpacks.registry.ModAttachments;
import games.brennan.ediblebackpacks.storage.BackpackData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

/** The access lock with its take-out exception, and the host's default for a death. */
class ApiTest {
    @Test
    void aLockedPlayersSlotsTakeNothingAndGiveOnlyWhatTheExceptionAllows() {
        ServerPlayer player = TestGame.player(1);
        TestGame.backpack(player).setStackInSlot(0, new ItemStack(Items.COAL, 10));
        TestGame.backpack(player).setStackInSlot(1, new ItemStack(Items.PAPER, 10));
        // With the inventory full of coal, nothing shift-clicked out of the backpack can land
        // there.
        TestGame.fillInventory(player, Items.COAL);
        CraftingMenu menu = new CraftingMenu(1, player.getInventory(), ContainerLevelAccess.NULL);
        LoomMenu loom = new LoomMenu(2, player.getInventory(), ContainerLevelAccess.NULL);
        MerchantMenu trade = new MerchantMenu(3, player.getInventory(), MerchantOffers::new);
        trade.slots.get(0).set(new ItemStack(Items.COAL, 30));
        EdibleBackpacksApi.setAccessLock(p -> p == player);
        EdibleBackpacksApi.setTakeOutException((p, stack) -> stack.is(Items.PAPER));
        try {
            // In a crafting menu the backpack starts at 46, after the result slot, nine grid slots
            // and 36 inventory slots, so 46, 47 and 48 are backpack slots 0, 1 and 2.
            assertFalse(menu.slots.get(48).mayPlace(new ItemStack(Items.PAPER)));
            TestGame.shiftClick(menu, 46, player);
            TestGame.shiftClick(menu, 47, player);
            // Slot 4 in the loom and slot 3 in the merchant menu are the first inventory slot,
            // holding coal the locked backpack must refuse; closing the trade returns the 30 coal
            // from its payment slot, which must not land in the backpack either.
            TestGame.shiftClick(loom, 4, player);
            TestGame.shiftClick(trade, 3, player);
            trade.removed(player);
        } finally {
            EdibleBackpacksApi.setAccessLock(null);
            EdibleBackpacksApi.setTakeOutException(null);
        }
        // Backpack slot 0 still holding exactly 10 coal shows none was taken out and none added;
        // slot 1's paper, allowed by the exception, went to the crafting grid's first slot because
        // the inventory was full.
        assertEquals(10, TestGame.backpack(player).getStackInSlot(0).getCount());
        assertTrue(TestGame.backpack(player).getStackInSlot(1).isEmpty());
        assertTrue(menu.slots.get(1).getItem().is(Items.PAPER));
    }

    private static BackpackData respawn(boolean death) {
        ServerPlayer old = TestGame.player(1);
        TestGame.backpack(old).setStackInSlot(0, new ItemStack(Items.PAPER, 5));
        ServerPlayer respawned = new ServerPlayer(new Level(false));
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, old, death));
        return respawned.getData(ModAttachments.BACKPACK);
    }

    @Test
    void aDeathResetsTheBackpackUnlessTheHostKeepsIt() {
        // No host default is set yet here, so the mod's own reset applies and the new backpack
        // unlocks nothing.
        assertEquals(0, respawn(true).unlocked());
        EdibleBackpacksApi.setHostDefaultResetOnDeath(true);
        assertTrue(respawn(true).items().getStackInSlot(0).isEmpty());
        // A clone that is not a death keeps the backpack even with reset on; the old player from
        // TestGame.player(1) carries 27 unlocked slots.
        assertEquals(27, respawn(false).unlocked());
        EdibleBackpacksApi.setHostDefaultResetOnDeath(false);
        BackpackData kept = respawn(true);
        // With the host default false, a death keeps both the unlocked count and the five paper.
        assertEquals(27, kept.unlocked());
        assertEquals(5, kept.items().getStackInSlot(0).getCount());
    }
}
