package games.brennan.ediblebackpacks.menu;

import games.brennan.ediblebackpacks.mixin.AbstractContainerMenuAccessor;
import games.brennan.ediblebackpacks.registry.ModAttachments;
import games.brennan.ediblebackpacks.storage.BackpackData;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.DataSlot;

/** Appends the player's backpack to a menu, after its vanilla slots. */
public final class BackpackSlotAppender {
    /** The vanilla GUI width; the client's panel layout moves the slots to the screen's own. */
    private static final int GUI_WIDTH = 176;

    private BackpackSlotAppender() {}

    /**
     * Adds all 108 backpack slots, locked ones included, so the helpers' fixed window of 108 from the
     * first always holds them. Two data slots keep the client's copy of the unlocked count and the
     * panels flag following the server's while the menu is open.
     */
    public static void append(AbstractContainerMenuAccessor menu, Player player) {
        BackpackData data = player.getData(ModAttachments.BACKPACK);
        for (int i = 0; i < BackpackData.SLOTS; i++) {
            menu.ediblebackpacks$invokeAddSlot(new BackpackSlot(player, data.items(), i,
                    BackpackLayout.slotX(i, false, GUI_WIDTH), BackpackLayout.slotY(i)));
        }
        menu.ediblebackpacks$invokeAddDataSlot(new DataSlot() {
            @Override
            public int get() {
                return data.unlocked();
            }

            @Override
            public void set(int value) {
                data.setUnlocked(value);
            }
        });
        menu.ediblebackpacks$invokeAddDataSlot(new DataSlot() {
            @Override
            public int get() {
                return data.panelsOpen() ? 1 : 0;
            }

            @Override
            public void set(int value) {
                data.setPanelsOpen(value != 0);
            }
        });
    }
}
