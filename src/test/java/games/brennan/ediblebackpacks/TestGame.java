/*
 * Builds what each test needs: a player on a started mod who has eaten a given number of
 * backpacks, a writable view of that player's backpack, a full inventory and a shift-click on a
 * menu slot.
 */
package games.brennan.ediblebackpacks;

import games.brennan.ediblebackpacks.registry.ModAttachments;
import games.brennan.ediblebackpacks.registry.ModItems;

import host.ExampleGame;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

/** The game's part in the tests: the started mod, its players, and the player's clicks. */
final class TestGame {
    /** An item that no workstation input takes. */
    static final Item JUNK = new Item(new Item.Properties());

    private TestGame() {}

    /**
     * startMod does its setup only on the first call, so every player shares one started mod; each
     * loop pass has the new player finish eating one backpack, and in these tests one eaten
     * backpack unlocks 27 backpack slots.
     */
    static ServerPlayer player(int backpacksEaten) {
        ExampleGame.startMod();
        ServerPlayer player = new ServerPlayer(new Level(false));
        for (int i = 0; i < backpacksEaten; i++) {
            new ItemStack(ModItems.BACKPACK.get()).finishUsingItem(player.level(), player);
        }
        return player;
    }

    static IItemHandlerModifiable backpack(Player player) {
        // The cast lets tests set a backpack slot directly; it throws ClassCastException if the
        // attachment's handler is not modifiable.
        return (IItemHandlerModifiable) player.getData(ModAttachments.BACKPACK).items();
    }

    static void fillInventory(Player player, Item item) {
        // Indices 0 to 35 cover the hotbar and main inventory, so armour and offhand stay empty.
        for (int i = 0; i < 36; i++) {
            player.getInventory().items.set(i, new ItemStack(item, 64));
        }
    }

    static void shiftClick(AbstractContainerMenu menu, int index, Player player) {
        // Mouse button 0 with QUICK_MOVE is the shift-click on the slot at that menu index.
        menu.clicked(index, 0, ClickType.QUICK_MOVE, player);
    }
}
