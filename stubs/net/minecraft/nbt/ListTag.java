package net.minecraft.nbt;

import java.util.ArrayList;

/** Stand-in for Minecraft's ListTag. */
public class ListTag extends ArrayList<Tag> implements Tag {
    /**
     * An index out of range throws here, where the game returns an empty tag.
     */
    public CompoundTag getCompound(int index) {
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
