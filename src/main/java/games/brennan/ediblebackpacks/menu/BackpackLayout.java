package games.brennan.ediblebackpacks.menu;

/**
 * Positions of the backpack slots, measured from the GUI's left and right of it (x at or past xSize).
 * Slot i sits in column i / 9 and row i % 9; three columns (27 slots) make a panel. The normal layout
 * leaves a gap between panels; the stacked one, used beside an open recipe book, packs the columns.
 * Only x differs between the two.
 */
public final class BackpackLayout {
    public static final int ROWS = 9;
    public static final int PANEL_COLUMNS = 3;
    public static final int SLOT_SIZE = 18;
    public static final int GAP = 4;

    private BackpackLayout() {}

    public static int slotX(int index, boolean stacked, int xSize) {
        int column = index / ROWS;
        // one gap from the GUI, and in the normal layout one more before each further panel
        int gaps = stacked ? 1 : 1 + column / PANEL_COLUMNS;
        return xSize + gaps * GAP + column * SLOT_SIZE;
    }

    public static int slotY(int index) {
        return 8 + index % ROWS * SLOT_SIZE;
    }

    /** The right edge of the last column that holds an unlocked slot; the GUI's own edge with none. */
    public static int rightExtent(int unlocked, boolean stacked, int xSize) {
        return unlocked <= 0 ? xSize : slotX(unlocked - 1, stacked, xSize) + SLOT_SIZE - 1;
    }
}
