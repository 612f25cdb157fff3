package net.minecraft.world.inventory;

/** Stand-in for Minecraft's ContainerData: a block's progress values; nothing here reads them. */
public interface ContainerData {}
