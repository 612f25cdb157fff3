/*
 * Starts the mod by posting the item, attachment-type and payload registration events on a new mod
 * bus, and its main prints a crafting table's grid, inventory and backpack contents before and
 * after shift-clicking the first backpack slot.
 */
package host;

import games.brennan.ediblebackpacks.EdibleBackpacks;
import games.brennan.ediblebackpacks.menu.BackpackSlot;
import games.brennan.ediblebackpacks.registry.ModAttachments;
import games.brennan.ediblebackpacks.registry.ModItems;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Stand-in for the game: starts the mod as NeoForge would, on a client with its own server, then lets
 * a server player eat a backpack, fill it, and shift-click a backpack stack in a crafting table.
 */
public final class ExampleGame {
    private static boolean started;

    private ExampleGame() {}

    /** Constructs the mod with a mod bus and its container, then fires the registration events it listens to. */
    public static synchronized void startMod() {
        // The flag makes later calls, such as one per test player, return without registering
        // twice.
        if (started) {
            return;
        }
        started = true;
        IEventBus modBus = BusBuilder.builder().build();
        new EdibleBackpacks(modBus, new ModContainer(), Dist.CLIENT);
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(NeoForgeRegistries.ATTACHMENT_TYPES));
        modBus.post(new RegisterPayloadHandlersEvent());
    }

    public static void main(String[] args) {
        startMod();
        ServerPlayer player = new ServerPlayer(new Level(false));
        new ItemStack(ModItems.BACKPACK.get()).finishUsingItem(player.level(), player);
        var backpack = player.getData(ModAttachments.BACKPACK);
        System.out.println("Ate a backpack: " + backpack.unlocked() + " backpack slots unlocked");
        backpack.items().insertItem(0, new ItemStack(Items.PAPER, 20), false);
        backpack.items().insertItem(1, new ItemStack(Items.COAL, 64), false);
        player.getInventory().add(new ItemStack(Items.MAP, 3));

        CraftingMenu menu = new CraftingMenu(1, player.getInventory(), ContainerLevelAccess.NULL);
        System.out.println("Crafting table menu: " + menu.slots.size() + " slots, the backpack's from "
                + indexOfFirstBackpackSlot(menu));
        print("Before", menu);
        int clicked = indexOfFirstBackpackSlot(menu);
        System.out.println("Shift-click on slot " + clicked + " (backpack slot 0)");
        menu.clicked(clicked, 0, ClickType.QUICK_MOVE, player);
        print("After", menu);
    }

    private static int indexOfFirstBackpackSlot(CraftingMenu menu) {
        for (Slot slot : menu.slots) {
            if (slot instanceof BackpackSlot) {
                return slot.index;
            }
        }
        return -1;
    }

    private static void print(String when, CraftingMenu menu) {
        System.out.println(when + ":");
        StringBuilder grid = new StringBuilder("  grid     ");
        StringBuilder inventory = new StringBuilder("  inventory");
        StringBuilder backpack = new StringBuilder("  backpack ");
        for (Slot slot : menu.slots) {
            StringBuilder line = slot instanceof BackpackSlot ? backpack : slot.index < 10 ? grid : inventory;
            if (slot.hasItem() && slot.index > 0) {
                line.append(" [").append(slot.index).append(": ").append(slot.getItem()).append(']');
            }
        }
        System.out.println(grid + "\n" + inventory + "\n" + backpack);
    }
}
