/*
 * Runs the same checks on thirteen workstation menus, each opened for a fresh player with one
 * eaten backpack. It first checks the backpack slots' order and which accept items, then
 * shift-clicks backpack stacks into the slots each menu's rules name, then blocks the workstation
 * slots so an inventory stack has to go to the backpack. Where a menu has a result slot, two
 * result shift-clicks check the order in which partial stacks, vanilla's move and empty backpack
 * slots take it. A separate test checks a brewing ingredient that only partly fits.
 */
package games.brennan.ediblebackpacks;

import static games.brennan.ediblebackpacks.TestGame.JUNK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import games.brennan.ediblebackpacks.menu.BackpackQuickMove;
import games.brennan.ediblebackpacks.menu.BackpackSlot;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

import org.betterx.betterend.client.gui.EndStoneSmelterMenu;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/** The backpack slots, shift-clicks both ways and result moves in every workstation menu, each built by its constructor with the mixins applied. */
class WorkstationMenusTest {
    /** Smelts, and is cut in the stonecutter. */
    static final Item STONE = new Item(new Item.Properties());
    /**
     * Durability makes this item damageable, which the grindstone's input slots require before
     * they accept it.
     */
    static final Item SWORD = new Item(new Item.Properties().durability(100));
    /**
     * Set into every workstation slot except the result, so vanilla's shift-click from the
     * inventory has nowhere to put a stack.
     */
    static final Item BLOCKER = new Item(new Item.Properties());

    /** A menu, where its inventory starts, its result slot (-1: none moved to the backpack), and which slot each item goes to. */
    record Case(String name, Function<Inventory, AbstractContainerMenu> open, int invStart, int result, Object... rules) {
        /**
         * Names each parameterized run after its menu.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * The rules are read in pairs of item and target slot: the furnace sends STONE to 0, its
     * input, COAL to 1, its fuel, and JUNK, which neither takes, to 3, which is invStart, the
     * first inventory slot. A result of -1 marks the brewing stand, crafter and enchanting table,
     * which skip the result part.
     */
    static Stream<Case> menus() {
        ContainerLevelAccess none = ContainerLevelAccess.NULL;
        return Stream.of(
                new Case("furnace", inv -> new FurnaceMenu(1, inv), 3, 2, STONE, 0, Items.COAL, 1, JUNK, 3),
                new Case("brewing stand", inv -> new BrewingStandMenu(1, inv), 5, -1,
                        Items.BLAZE_POWDER, 4, Items.NETHER_WART, 3, Items.POTION, 0, JUNK, 5),
                new Case("cartography table", inv -> new CartographyTableMenu(1, inv, none), 3, 2,
                        Items.FILLED_MAP, 0, Items.PAPER, 1, JUNK, 3),
                new Case("crafter", inv -> new CrafterMenu(1, inv), 9, -1, JUNK, 0),
                new Case("crafting table", inv -> new CraftingMenu(1, inv, none), 10, 0, JUNK, 1),
                new Case("enchanting table", inv -> new EnchantmentMenu(1, inv, none), 2, -1, Items.LAPIS_LAZULI, 1, SWORD, 0),
                new Case("grindstone", inv -> new GrindstoneMenu(1, inv, none), 3, 2, SWORD, 0, JUNK, 3),
                new Case("anvil", inv -> new AnvilMenu(1, inv, none), 3, 2, JUNK, 0, STONE, 1),
                new Case("smithing table", inv -> new SmithingMenu(1, inv, none), 4, 3, JUNK, 0, STONE, 1, SWORD, 2),
                new Case("loom", inv -> new LoomMenu(1, inv, none), 4, 3,
                        Items.WHITE_BANNER, 0, Items.WHITE_DYE, 1, Items.FLOWER_BANNER_PATTERN, 2, JUNK, 4),
                new Case("villager trading", inv -> new MerchantMenu(1, inv, MerchantOffers::new), 3, 2, Items.PAPER, 3),
                new Case("stonecutter", inv -> new StonecutterMenu(1, inv, none), 2, 1, STONE, 0, JUNK, 2),
                new Case("end stone smelter", inv -> new EndStoneSmelterMenu(1, inv), 4, 3, STONE, 0, Items.COAL, 2, JUNK, 4));
    }

    /**
     * A recipe of the given type that matches any stack of the given item; only matches and
     * getType are overridden.
     */
    static Recipe<SingleRecipeInput> recipe(RecipeType<?> type, Item input) {
        return new Recipe<>() {
            @Override
            public boolean matches(SingleRecipeInput in, Level level) {
                return in.item().is(input);
            }

            @Override
            public RecipeType<?> getType() {
                return type;
            }
        };
    }

    @ParameterizedTest
    @MethodSource("menus")
    void backpackSlotsAndShiftClicks(Case menuCase) {
        ServerPlayer player = TestGame.player(1);
        // The level's recipes are replaced so that STONE counts as a smelting input and a
        // stonecutting input for this player's menus.
        player.level().getRecipeManager().replaceRecipes(
                List.of(recipe(RecipeType.SMELTING, STONE), recipe(RecipeType.STONECUTTING, STONE)));
        AbstractContainerMenu menu = menuCase.open().apply(player.getInventory());
        // Backpack slots are the last 108 of the menu, so the first one sits at the total minus
        // 108.
        int start = menu.slots.size() - 108;

        // 108 backpack slots after the vanilla ones; only the 27 unlocked take items
        assertEquals(start, BackpackQuickMove.backpackStart(menu.slots));
        for (int i = 0; i < 108; i++) {
            BackpackSlot slot = (BackpackSlot) menu.slots.get(start + i);
            assertEquals(i, slot.backpackIndex());
            assertEquals(i < 27, slot.mayPlace(new ItemStack(JUNK)), "backpack slot " + i);
        }

        // a backpack stack goes where the menu's rule sends it
        Object[] rules = menuCase.rules();
        // Rule pair r uses backpack slot r, so with rules at even indices each item starts in its
        // own slot, and slots 1, 3 and so on stay untouched.
        for (int r = 0; r < rules.length; r += 2) {
            Item item = (Item) rules[r];
            int expected = (Integer) rules[r + 1];
            TestGame.backpack(player).setStackInSlot(r, new ItemStack(item));
            TestGame.shiftClick(menu, start + r, player);
            assertTrue(menu.slots.get(expected).getItem().is(item), item + " into slot " + expected);
            assertTrue(TestGame.backpack(player).getStackInSlot(r).isEmpty());
        }

        // a stack that vanilla cannot move goes into the backpack
        int invStart = menuCase.invStart();
        // Every slot before invStart except the result gets a BLOCKER, and the inventory is then
        // filled with JUNK, so only the backpack can take the clicked inventory stack.
        for (int i = 0; i < invStart; i++) {
            if (i != menuCase.result()) {
                menu.slots.get(i).set(new ItemStack(BLOCKER));
            }
        }
        TestGame.fillInventory(player, JUNK);
        TestGame.shiftClick(menu, invStart, player);
        assertTrue(menu.slots.get(invStart).getItem().isEmpty());
        // Backpack slot 0 was emptied by the first rule's shift-click, so it is the first empty
        // slot and takes all 64.
        assertEquals(64, TestGame.backpack(player).getStackInSlot(0).getCount());

        // a result tops up backpack and inventory stacks, then vanilla moves it, then empty backpack slots
        if (menuCase.result() >= 0) {
            Slot result = menu.slots.get(menuCase.result());
            // First click: 4 of the result's 64 top up backpack slot 0 from 60 to 64, and vanilla
            // moves the other 60 into inventory slot invStart, emptied above; backpack slot 1 is
            // not needed.
            TestGame.backpack(player).setStackInSlot(0, new ItemStack(JUNK, 60));
            result.set(new ItemStack(JUNK, 64));
            TestGame.shiftClick(menu, menuCase.result(), player);
            assertEquals(64, TestGame.backpack(player).getStackInSlot(0).getCount());
            assertEquals(60, menu.slots.get(invStart).getItem().getCount());
            assertTrue(TestGame.backpack(player).getStackInSlot(1).isEmpty());

            // Second click: 4 top up invStart from 60 to 64, vanilla finds the inventory full, and
            // the last 60 go to backpack slot 1, the first empty one, since no rule used it.
            result.set(new ItemStack(JUNK, 64));
            TestGame.shiftClick(menu, menuCase.result(), player);
            assertEquals(64, menu.slots.get(invStart).getItem().getCount());
            assertEquals(60, TestGame.backpack(player).getStackInSlot(1).getCount());
            assertTrue(result.getItem().isEmpty());
        }
    }

    @Test
    void brewingStandKeepsTheLeftoverInTheBackpack() {
        ServerPlayer player = TestGame.player(1);
        AbstractContainerMenu menu = new BrewingStandMenu(1, player.getInventory());
        int start = menu.slots.size() - 108;
        // Slot 3 is the ingredient slot, per the nether wart rule; holding 50, it takes only 14 of
        // the 40 backpack wart before reaching 64, leaving 26 in backpack slot 0.
        menu.slots.get(3).set(new ItemStack(Items.NETHER_WART, 50));
        TestGame.backpack(player).setStackInSlot(0, new ItemStack(Items.NETHER_WART, 40));

        TestGame.shiftClick(menu, start, player);

        assertEquals(64, menu.slots.get(3).getItem().getCount());
        assertEquals(26, TestGame.backpack(player).getStackInSlot(0).getCount());
        // The leftover stays in the backpack rather than spilling into the player's inventory,
        // which started and stays empty.
        assertTrue(player.getInventory().items.stream().allMatch(ItemStack::isEmpty));
    }
}
