package net.minecraft.client.gui.screens.recipebook;

/** Stand-in for Minecraft's RecipeBookComponent: shown or not, and where it puts the GUI. */
public class RecipeBookComponent {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void toggleVisibility() {
        visible = !visible;
    }

    /** As the game's: an open book moves the GUI right, unless the screen is too narrow and the book covers it. */
    public int updateScreenPosition(int width, int imageWidth) {
        return visible && width >= 379 ? 177 + (width - imageWidth - 200) / 2 : (width - imageWidth) / 2;
    }
}
