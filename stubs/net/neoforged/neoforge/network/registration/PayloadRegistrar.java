package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Stand-in for NeoForge's PayloadRegistrar: registers a payload's codec and handler with the network. */
public class PayloadRegistrar {
    /**
     * The version is dropped here; NeoForge keeps it to check against the other side of the
     * connection.
     */
    public PayloadRegistrar(String version) {}

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> reader, IPayloadHandler<T> handler) {
        NetworkRegistry.SERVERBOUND.put(type, new NetworkRegistry.Registration<>(reader, handler));
        return this;
    }
}
