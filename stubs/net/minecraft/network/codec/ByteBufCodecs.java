/*
 * Of the game's many codecs, this stub has only BOOL.
 */
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft's ByteBufCodecs: the boolean codec. */
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        @Override
        public Boolean decode(ByteBuf buffer) {
            return buffer.readBoolean();
        }

        @Override
        public void encode(ByteBuf buffer, Boolean value) {
            buffer.writeBoolean(value);
        }
    };
}
