package net.minecraft.world.inventory;

/** Stand-in for Minecraft's ClickType: the shift-click. */
public enum ClickType {
    QUICK_MOVE
}
