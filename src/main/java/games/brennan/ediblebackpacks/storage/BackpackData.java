package games.brennan.ediblebackpacks.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * A player's backpack: 108 slots of which the first {@link #unlocked()} are usable, and whether its
 * panels are open. It is saved with the player.
 */
public final class BackpackData implements INBTSerializable<CompoundTag> {
    public static final int SLOTS = 108;
    /** Slots that one eaten backpack unlocks. */
    public static final int UNLOCK_STEP = 27;

    /** The per-player auto-collect mode. */
    public enum AutoCollect {
        /** Collects while the backpack panels are open. */
        WHILE_OPEN;

        public boolean collects(boolean panelsOpen) {
            return panelsOpen;
        }
    }

    private final ItemStackHandler items = new ItemStackHandler(SLOTS);
    private int unlocked;
    private boolean panelsOpen = true;

    public IItemHandler items() {
        return items;
    }

    public int unlocked() {
        return unlocked;
    }

    /** The client's copy follows the server's count through the menu's data slot. */
    public void setUnlocked(int unlocked) {
        this.unlocked = unlocked;
    }

    /** One eaten backpack: the next 27 slots, never past 108. */
    public void unlock() {
        unlocked = Math.min(SLOTS, unlocked + UNLOCK_STEP);
    }

    public boolean panelsOpen() {
        return panelsOpen;
    }

    public void setPanelsOpen(boolean panelsOpen) {
        this.panelsOpen = panelsOpen;
    }

    public AutoCollect autoCollect() {
        return AutoCollect.WHILE_OPEN;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.put("items", items.serializeNBT(provider));
        tag.putInt("unlocked", unlocked);
        tag.putBoolean("panelsOpen", panelsOpen);
        return tag;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        items.deserializeNBT(provider, tag.getCompound("items"));
        unlocked = tag.getInt("unlocked");
        panelsOpen = tag.getBoolean("panelsOpen");
    }
}
