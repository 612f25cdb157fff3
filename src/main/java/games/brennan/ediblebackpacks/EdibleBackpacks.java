/*
 * Wires the mod into NeoForge at construction: the backpack attachment and item registers and the
 * server config go on the mod bus, and the panel payload handler is registered when payloads are.
 * A game-bus listener carries the backpack across respawns, and the client's panel events are
 * hooked only on the client side.
 */
package games.brennan.ediblebackpacks;

import games.brennan.ediblebackpacks.client.ClientPanelEvents;
import games.brennan.ediblebackpacks.config.EBConfig;
import games.brennan.ediblebackpacks.network.PanelOpenPayload;
import games.brennan.ediblebackpacks.registry.ModAttachments;
import games.brennan.ediblebackpacks.registry.ModItems;
import games.brennan.ediblebackpacks.storage.BackpackData;

import net.minecraft.core.HolderLookup;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** The mod's start: NeoForge constructs it with the mod bus, the mod's container and the side. */
@Mod(EdibleBackpacks.MODID)
public final class EdibleBackpacks {
    public static final String MODID = "ediblebackpacks";

    public EdibleBackpacks(IEventBus modBus, ModContainer container, Dist dist) {
        ModAttachments.ATTACHMENT_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
        container.registerConfig(ModConfig.Type.SERVER, EBConfig.SPEC);
        modBus.addListener(RegisterPayloadHandlersEvent.class, PanelOpenPayload::register);
        // Clone fires on the game bus when a new player entity replaces the old one, after a death
        // or on returning from the End.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.Clone.class, EdibleBackpacks::onPlayerClone);
        if (dist == Dist.CLIENT) {
            // The panel events touch client classes such as Minecraft and screens, so a dedicated
            // server never registers them.
            ClientPanelEvents.register();
        }
    }

    /** A respawned player gets a fresh backpack when a death resets it, else a copy of the old one. */
    private static void onPlayerClone(PlayerEvent.Clone event) {
        BackpackData backpack = new BackpackData();
        // The old backpack is kept when the clone is not a death, or when a death does not reset;
        // otherwise the fresh empty backpack, with nothing unlocked, stays.
        if (!event.isWasDeath() || !EBConfig.resetOnDeath()) {
            HolderLookup.Provider registries = event.getEntity().registryAccess();
            // Copies by a save-and-load round trip of the old player's data, so the new player
            // gets its own handler rather than the old object.
            backpack.deserializeNBT(registries, event.getOriginal().getData(ModAttachments.BACKPACK).serializeNBT(registries));
        }
        event.getEntity().setData(ModAttachments.BACKPACK, backpack);
    }
}
