package net.minecraft.core;

/** Stand-in for Minecraft's HolderLookup: the stand-ins resolve items through BuiltInRegistries alone. */
public interface HolderLookup {
    interface Provider {}
}
