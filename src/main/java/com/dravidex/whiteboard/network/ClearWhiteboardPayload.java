/*
 * Carries only a block position. Clients send it when they erase a board, and the server forwards
 * it to the other tracking players, whose open screen for that position is then emptied. The codec
 * writes the position alone, under the id whiteboard:clear_whiteboard.
 */
package com.dravidex.whiteboard.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ClearWhiteboardPayload(BlockPos pos) implements CustomPacketPayload {
    public static final Identifier CLEAR_WHITEBOARD_ID = Identifier.fromNamespaceAndPath("whiteboard", "clear_whiteboard");
    public static final Type<ClearWhiteboardPayload> TYPE = new Type<>(CLEAR_WHITEBOARD_ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, ClearWhiteboardPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ClearWhiteboardPayload::pos,
            ClearWhiteboardPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
