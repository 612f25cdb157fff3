package net.minecraft.world.inventory;

/** Stand-in for Minecraft's SimpleContainerData. */
public class SimpleContainerData implements ContainerData {
    public SimpleContainerData(int size) {}
}
