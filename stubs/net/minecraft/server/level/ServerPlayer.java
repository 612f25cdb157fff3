package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ServerPlayer: the server's player, which may have disconnected. */
public class ServerPlayer extends Player {
    private boolean disconnected;

    public ServerPlayer(Level level) {
        super(level);
    }

    public void disconnect() {
        disconnected = true;
    }

    public boolean hasDisconnected() {
        return disconnected;
    }
}
