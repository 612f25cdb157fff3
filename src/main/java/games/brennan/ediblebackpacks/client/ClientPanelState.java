package games.brennan.ediblebackpacks.client;

import games.brennan.ediblebackpacks.network.PanelOpenPayload;
import games.brennan.ediblebackpacks.registry.ModAttachments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeUpdateListener;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;

/** Client-only panel-open state queries. */
public final class ClientPanelState {
    private ClientPanelState() {}

    /**
     * Whether the backpack panels are open for the local player; true when there is no player.
     */
    public static boolean panelsOpen() {
        Player player = Minecraft.getInstance().player;
        // With no local player the panels count as open, so resolve never returns CLOSED then.
        return player == null || player.getData(ModAttachments.BACKPACK).panelsOpen();
    }

    /** Flips the panels-open flag locally and sends the new value to the server. */
    public static void toggle() {
        Player player = Minecraft.getInstance().player;
        if (player == null) return;
        // The flag is flipped locally first so this client's layout follows at once. The server
        // gets the same value.
        boolean newOpen = !player.getData(ModAttachments.BACKPACK).panelsOpen();
        player.getData(ModAttachments.BACKPACK).setPanelsOpen(newOpen);
        PacketDistributor.sendToServer(new PanelOpenPayload(newOpen));
    }

    /**
     * Whether the current screen has a visible recipe book.
     */
    public static boolean recipeBookOpen() {
        // Screens that don't implement RecipeUpdateListener count as having no recipe book.
        return Minecraft.getInstance().screen instanceof RecipeUpdateListener l
                && l.getRecipeBookComponent().isVisible();
    }
}
