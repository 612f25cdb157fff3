/*
 * Adds the backpack panels' client behaviour to any container screen whose menu has a backpack
 * slot. When the screen initialises, a small button beside the GUI's top right toggles the panels
 * through the client panel state. On every background render, before the slots draw, the panel
 * layout is updated from the local player's unlocked count, and unless it reports hidden, each
 * active backpack slot gets a grey frame. The update must come first, because the slots' active
 * state reads whether the layout is hidden.
 */
package games.brennan.ediblebackpacks.client;

import games.brennan.ediblebackpacks.menu.BackpackQuickMove;
import games.brennan.ediblebackpacks.menu.BackpackSlot;
import games.brennan.ediblebackpacks.registry.ModAttachments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-only: on container screens whose menu holds backpack slots, a button that toggles the
 * panels, and before the slots render, the panel layout and a frame behind each shown backpack slot.
 */
public final class ClientPanelEvents {
    /**
     * Opaque grey in ARGB; a zero top byte would make the frame invisible.
     */
    private static final int FRAME_COLOR = 0xFF8B8B8B;

    private ClientPanelEvents() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(ScreenEvent.Init.Post.class, ClientPanelEvents::onScreenInit);
        NeoForge.EVENT_BUS.addListener(ContainerScreenEvent.Render.Background.class, ClientPanelEvents::onRenderBackground);
    }

    private static boolean hasBackpack(AbstractContainerScreen<?> screen) {
        // Any BackpackSlot anywhere in the menu counts, so screens without one skip both the
        // button and the render work.
        return BackpackQuickMove.backpackStart(screen.getMenu().slots) >= 0;
    }

    private static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof AbstractContainerScreen<?> screen && hasBackpack(screen)) {
            // just above the GUI's top right corner, where the panels begin
            event.addListener(Button.builder(Component.translatable("ediblebackpacks.button.panels"), button -> ClientPanelState.toggle())
                    .bounds(screen.getGuiLeft() + screen.getXSize() + 4, screen.getGuiTop() - 14, 12, 12)
                    .build());
        }
    }

    private static void onRenderBackground(ContainerScreenEvent.Render.Background event) {
        AbstractContainerScreen<?> screen = event.getContainerScreen();
        Player player = Minecraft.getInstance().player;
        if (player == null || !hasBackpack(screen)) {
            return;
        }
        BackpackPanelLayout.update(screen, player.getData(ModAttachments.BACKPACK).unlocked());
        if (BackpackPanelLayout.hidden()) {
            return;
        }
        for (Slot slot : screen.getMenu().slots) {
            if (slot instanceof BackpackSlot && slot.isActive()) {
                int x = screen.getGuiLeft() + slot.x;
                int y = screen.getGuiTop() + slot.y;
                // An 18-pixel square starting one pixel above and left of the slot's 16-pixel item
                // area, matching the slot spacing; for a GUI left of 100 and slot x 180 it fills
                // from x 279 up to 297.
                event.getGuiGraphics().fill(x - 1, y - 1, x + 17, y + 17, FRAME_COLOR);
            }
        }
    }
}
