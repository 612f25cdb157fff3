package net.minecraft.world.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentHolder;

/** Stand-in for Minecraft's Entity: its level, and whether it was removed from it. */
public abstract class Entity extends AttachmentHolder {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {};
    private final Level level;
    private boolean removed;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    /**
     * Every entity gets one fixed, empty provider here, where the game returns its level's
     * registry access.
     */
    public HolderLookup.Provider registryAccess() {
        return REGISTRIES;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }
}
