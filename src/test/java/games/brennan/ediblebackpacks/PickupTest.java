/*
 * Checks where paper from a touched item entity ends up: first in matching backpack stacks, then
 * matching inventory stacks, then empty unlocked backpack slots, and in the inventory alone when
 * any of four conditions turns collecting off. Each case builds a fresh player with one eaten
 * backpack through TestGame.
 */
package games.brennan.ediblebackpacks;

import static games.brennan.ediblebackpacks.TestGame.JUNK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import games.brennan.ediblebackpacks.config.EBConfig;
import games.brennan.ediblebackpacks.registry.ModAttachments;

import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

import org.junit.jupiter.api.Test;

/** Auto-collect through ItemEntity.playerTouch. */
class PickupTest {
    /**
     * Spawns the paper at the origin of the player's level and has the player touch it at once;
     * the entity is returned so a test can check whether all of it was taken, which removes it.
     */
    private static ItemEntity touch(ServerPlayer player, int count) {
        ItemEntity entity = new ItemEntity(player.level(), 0, 0, 0, new ItemStack(Items.PAPER, count));
        entity.playerTouch(player);
        return entity;
    }

    @Test
    void topsUpTheBackpackThenTheInventoryThenEmptyBackpackSlots() {
        ServerPlayer player = TestGame.player(1);
        IItemHandlerModifiable backpack = TestGame.backpack(player);
        TestGame.fillInventory(player, JUNK);
        player.getInventory().items.set(4, new ItemStack(Items.PAPER, 50));
        backpack.setStackInSlot(3, new ItemStack(Items.PAPER, 60));
        ItemEntity entity = touch(player, 64);
        // Of the 64 picked up, 4 fill backpack slot 3 from 60 to 64, 14 fill inventory slot 4 from
        // 50 to 64, and the other 46 go to backpack slot 0, the first empty one, because the rest
        // of the inventory is full of JUNK.
        assertEquals(64, backpack.getStackInSlot(3).getCount());
        assertEquals(64, player.getInventory().items.get(4).getCount());
        assertEquals(46, backpack.getStackInSlot(0).getCount());
        assertTrue(entity.isRemoved());
    }

    @Test
    void nothingGoesPastTheUnlockedSlots() {
        ServerPlayer player = TestGame.player(1);
        TestGame.fillInventory(player, JUNK);
        // Slots 0 to 26 are the 27 that one eaten backpack unlocks; with those and the inventory
        // full, slot 27 must still refuse the paper.
        for (int i = 0; i < 27; i++) {
            TestGame.backpack(player).setStackInSlot(i, new ItemStack(JUNK, 64));
        }
        ItemEntity entity = touch(player, 10);
        assertTrue(TestGame.backpack(player).getStackInSlot(27).isEmpty());
        assertFalse(entity.isRemoved());
    }

    @Test
    void theInventoryAloneTakesThePickupWhenCollectingIsOff() {
        Consumer<ServerPlayer> configOff = p -> EBConfig.AUTO_COLLECT.set(false);
        Consumer<ServerPlayer> panelsClosed = p -> p.getData(ModAttachments.BACKPACK).setPanelsOpen(false);
        Consumer<ServerPlayer> noneUnlocked = p -> p.getData(ModAttachments.BACKPACK).setUnlocked(0);
        Consumer<ServerPlayer> accessLocked = p -> EdibleBackpacksApi.setAccessLock(locked -> locked == p);
        for (Consumer<ServerPlayer> gate : java.util.List.of(configOff, panelsClosed, noneUnlocked, accessLocked)) {
            ServerPlayer player = TestGame.player(1);
            TestGame.backpack(player).setStackInSlot(0, new ItemStack(Items.PAPER, 1));
            gate.accept(player);
            // The finally block puts the shared config flag and access lock back even if touch
            // throws, so the next gate starts with collecting on.
            try {
                touch(player, 10);
            } finally {
                EBConfig.AUTO_COLLECT.set(true);
                EdibleBackpacksApi.setAccessLock(null);
            }
            // The single paper already in backpack slot 0 staying at 1 shows no top-up happened;
            // the whole 10 land in the empty inventory's slot 0.
            assertEquals(1, TestGame.backpack(player).getStackInSlot(0).getCount());
            assertEquals(10, player.getInventory().items.get(0).getCount());
        }
    }
}
