package net.minecraft.world.inventory;

/** Stand-in for Minecraft's MenuType; the stand-in menus pass none. */
public class MenuType<T extends AbstractContainerMenu> {}
