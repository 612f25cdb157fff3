package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Stand-in for NeoForge's NetworkRegistry: a payload sent to the server is written with its codec, read
 * back, and handed to its handler on the server's thread (this one) with the sending player.
 */
public final class NetworkRegistry {
    record Registration<T>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {}

    static final Map<CustomPacketPayload.Type<?>, Registration<?>> SERVERBOUND = new HashMap<>();

    private NetworkRegistry() {}

    @SuppressWarnings("unchecked")
    public static void handleServerbound(ServerPlayer player, CustomPacketPayload payload) {
        Registration<CustomPacketPayload> registration = (Registration<CustomPacketPayload>) SERVERBOUND.get(payload.type());
        if (registration == null) {
            throw new IllegalStateException("No handler registered for " + payload.type().id());
        }
        ByteBuf buffer = Unpooled.buffer();
        registration.codec().encode(buffer, payload);
        registration.handler().handle(registration.codec().decode(buffer), new IPayloadContext() {
            @Override
            public Player player() {
                return player;
            }

            @Override
            public CompletableFuture<Void> enqueueWork(Runnable task) {
                // The task runs at once, before enqueueWork returns, and the future is already
                // complete; NeoForge's context queues the task on the game's main thread.
                task.run();
                return CompletableFuture.completedFuture(null);
            }
        });
    }
}
