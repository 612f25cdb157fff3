package net.minecraft.client.gui;

/** Stand-in for Minecraft's GuiGraphics: there is no renderer here, so it draws nothing. */
public class GuiGraphics {
    public void fill(int minX, int minY, int maxX, int maxY, int color) {}
}
