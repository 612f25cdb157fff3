package net.minecraft.world.inventory;

/** Stand-in for Minecraft's ContainerLevelAccess: where a workstation stands; none here. */
public interface ContainerLevelAccess {
    ContainerLevelAccess NULL = new ContainerLevelAccess() {};
}
