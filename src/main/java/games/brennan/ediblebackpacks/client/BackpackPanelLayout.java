package games.brennan.ediblebackpacks.client;

import games.brennan.ediblebackpacks.menu.BackpackLayout;
import games.brennan.ediblebackpacks.menu.BackpackSlot;
import games.brennan.ediblebackpacks.mixin.SlotAccessor;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;

/**
 * Client-only layout decision for the backpack panel: whether the panel shows at all, and whether
 * the slots sit at their normal position or at the recipe-book position.
 */
public final class BackpackPanelLayout {
    public enum Mode {
        /** Normal layout, recipe book not open. */
        NORMAL,
        /** Recipe book open and the backpack slots still fit on screen. */
        BOOK,
        /** Panels closed by the player. */
        CLOSED,
        /** Recipe book open and the backpack slots don't fit on screen. */
        HIDDEN
    }

    private static Mode mode = Mode.NORMAL;

    private BackpackPanelLayout() {}

    public static Mode mode() {
        return mode;
    }

    /**
     * True for both CLOSED and HIDDEN, so callers need not tell the two apart.
     */
    public static boolean hidden() {
        return mode == Mode.CLOSED || mode == Mode.HIDDEN;
    }

    /**
     * Resolves the current mode and moves every backpack slot's x coordinate to match it.
     */
    public static Mode update(AbstractContainerScreen<?> screen, int unlocked) {
        // Cached so that mode() and hidden() report the result of the last update call.
        mode = resolve(screen, unlocked);
        // Only BOOK uses the stacked x positions. CLOSED and HIDDEN still put slots at their
        // normal x.
        boolean stacked = mode == Mode.BOOK;
        for (Slot slot : screen.getMenu().slots) {
            if (slot instanceof BackpackSlot bs) {
                ((SlotAccessor) slot).ediblebackpacks$setX(
                        BackpackLayout.slotX(bs.backpackIndex(), stacked, screen.getXSize()));
            }
        }
        return mode;
    }

    private static Mode resolve(AbstractContainerScreen<?> screen, int unlocked) {
        // A closed panel wins over the recipe-book check.
        if (!ClientPanelState.panelsOpen()) return Mode.CLOSED;
        if (!ClientPanelState.recipeBookOpen()) return Mode.NORMAL;
        boolean stacked = true;
        // The panel fits when its stacked right edge, measured from the GUI's left, is at most the
        // screen width. Being exactly equal still counts as fitting.
        return screen.getGuiLeft() + BackpackLayout.rightExtent(unlocked, stacked, screen.getXSize())
                <= screen.width ? Mode.BOOK : Mode.HIDDEN;
    }
}
