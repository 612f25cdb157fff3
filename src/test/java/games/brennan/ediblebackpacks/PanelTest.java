/*
 * Drives a crafting screen on a test client whose local player is linked to a server player,
 * checking where the backpack panels sit and when they hide or close. Each open call re-inits the
 * screen at a given width and renders once, because the layout mode is worked out only during the
 * background render. Buttons are found by their message key.
 */
package games.brennan.ediblebackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import games.brennan.ediblebackpacks.client.BackpackPanelLayout;
import games.brennan.ediblebackpacks.client.BackpackPanelLayout.Mode;
import games.brennan.ediblebackpacks.menu.BackpackLayout;
import games.brennan.ediblebackpacks.menu.BackpackSlot;
import games.brennan.ediblebackpacks.registry.ModAttachments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** The panels beside a crafting table screen on the client, and their toggle. */
class PanelTest {
    private final ServerPlayer server = TestGame.player(2);
    private final Minecraft minecraft = Minecraft.getInstance();
    private final CraftingScreen screen;
    private final BackpackSlot last;

    PanelTest() {
        LocalPlayer client = new LocalPlayer(new Level(true), new ClientPacketListener(server));
        minecraft.player = client;
        CraftingMenu menu = new CraftingMenu(1, client.getInventory(), ContainerLevelAccess.NULL);
        // Index 0 is the first data slot the appender adds, since the crafting menu has none of
        // its own; 54 unlocks two panels.
        menu.setData(0, 54); // the server's unlocked count, as its data packet sets it
        screen = new CraftingScreen(menu, client.getInventory(), Component.literal("Crafting"));
        minecraft.screen = screen;
        // Slot 46 is backpack index 0, so this is index 53, the last unlocked slot.
        last = (BackpackSlot) menu.slots.get(46 + 53);
    }

    private void press(String message) {
        screen.children().stream().map(Button.class::cast)
                .filter(button -> button.getMessage().getString().equals(message)).findFirst().orElseThrow().onPress();
    }

    private Mode open(int width) {
        screen.init(minecraft, width, 300);
        screen.render(new GuiGraphics(), 0, 0, 0);
        return BackpackPanelLayout.mode();
    }

    @Test
    void slotsSitBesideTheGuiOrTheRecipeBookOrHide() {
        assertEquals(Mode.NORMAL, open(552));
        // Index 53 is column 5, in the second panel, so the normal layout gives 176 + 2 gaps of 4
        // + 5 columns of 18 = 274.
        assertEquals(BackpackLayout.slotX(53, false, 176), last.x);
        assertTrue(last.isActive());
        press("gui.recipebook.toggleRecipes");
        assertEquals(Mode.BOOK, open(552));
        // With the book open the stacked layout applies: one gap, so x is 176 + 4 + 90 = 270 and
        // the right edge 287, and at width 552 that edge lands exactly on 552 and still fits.
        assertEquals(552, screen.getGuiLeft() + BackpackLayout.rightExtent(54, true, 176));
        assertEquals(BackpackLayout.slotX(53, true, 176), last.x);
        // At width 550 the edge lands at 551, one past the screen, so the panels hide and the last
        // slot goes inactive.
        assertEquals(Mode.HIDDEN, open(550));
        assertEquals(551, screen.getGuiLeft() + BackpackLayout.rightExtent(54, true, 176));
        assertFalse(last.isActive());
    }

    @Test
    void theButtonClosesAndOpensThePanelsHereAndOnTheServer() {
        open(600);
        // One press must close the panels in both the client's and the server's data.
        press("ediblebackpacks.button.panels");
        assertFalse(minecraft.player.getData(ModAttachments.BACKPACK).panelsOpen());
        assertFalse(server.getData(ModAttachments.BACKPACK).panelsOpen());
        assertEquals(Mode.CLOSED, open(600));
        assertFalse(last.isActive());
        press("gui.recipebook.toggleRecipes");
        // Opening the recipe book while closed keeps the panels closed; reopening them then gives
        // the book layout, and the last slot is active again.
        assertEquals(Mode.CLOSED, open(600));
        press("ediblebackpacks.button.panels");
        assertTrue(server.getData(ModAttachments.BACKPACK).panelsOpen());
        assertEquals(Mode.BOOK, open(600));
        assertTrue(last.isActive());
    }
}
