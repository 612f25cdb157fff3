/*
 * A one-boolean packet the client sends when the backpack panels are opened or closed; the server
 * stores the flag on the sender's backpack data. From there the menu's data slot carries the
 * server value back to the client while a menu is open.
 */
package games.brennan.ediblebackpacks.network;

import games.brennan.ediblebackpacks.EdibleBackpacks;
import games.brennan.ediblebackpacks.registry.ModAttachments;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client to server: the player opened or closed the backpack panels. */
public record PanelOpenPayload(boolean open) implements CustomPacketPayload {
    public static final Type<PanelOpenPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(EdibleBackpacks.MODID, "panel_open"));

    public static final StreamCodec<ByteBuf, PanelOpenPayload> STREAM_CODEC =
            ByteBufCodecs.BOOL.map(PanelOpenPayload::new, PanelOpenPayload::open);

    @Override
    public Type<PanelOpenPayload> type() {
        return TYPE;
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        // Only a server-bound handler is registered, under version 1.
        event.registrar("1").playToServer(TYPE, STREAM_CODEC, PanelOpenPayload::handle);
    }

    private static void handle(PanelOpenPayload payload, IPayloadContext context) {
        // enqueueWork makes the player's data change on the main server thread rather than the
        // network thread.
        context.enqueueWork(() -> context.player().getData(ModAttachments.BACKPACK).setPanelsOpen(payload.open()));
    }
}
