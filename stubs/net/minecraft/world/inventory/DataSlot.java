package net.minecraft.world.inventory;

/** Stand-in for Minecraft's DataSlot: an int of a menu that the server keeps the client's copy of in step with. */
public abstract class DataSlot {
    public abstract int get();

    public abstract void set(int value);
}
