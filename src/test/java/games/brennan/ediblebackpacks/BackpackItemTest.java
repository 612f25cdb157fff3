/*
 * Eats five backpacks one at a time on the server side and checks that the unlocked count climbs
 * in steps of 27 to the cap.
 */
package games.brennan.ediblebackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import games.brennan.ediblebackpacks.registry.ModAttachments;
import games.brennan.ediblebackpacks.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class BackpackItemTest {
    @Test
    void eatingUnlocks27SlotsUpTo108() {
        ServerPlayer player = TestGame.player(0);
        ItemStack backpacks = new ItemStack(ModItems.BACKPACK.get(), 5);
        // 81 plus 27 reaches the cap of 108 exactly, and the fifth eat's 135 is clamped back to
        // 108; every eat still uses one item, so the stack ends empty.
        int[] expected = {27, 54, 81, 108, 108};
        for (int unlocked : expected) {
            backpacks.finishUsingItem(player.level(), player);
            assertEquals(unlocked, player.getData(ModAttachments.BACKPACK).unlocked());
        }
        assertEquals(0, backpacks.getCount());
    }
}
