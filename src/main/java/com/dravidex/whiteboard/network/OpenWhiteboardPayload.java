/*
 * A server-to-client message that opens the drawing screen for a board. It bundles the board's
 * position with the points already stored, so the screen starts from the saved picture. The codec
 * writes the position and then the point list, in that order, and decoding rebuilds the record
 * through its canonical constructor.
 */
package com.dravidex.whiteboard.network;

import com.dravidex.whiteboard.util.DrawPoint;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenWhiteboardPayload(BlockPos pos, List<DrawPoint> existingPoints) implements CustomPacketPayload {

    public static final Identifier OPEN_WHITEBOARD_ID = Identifier.fromNamespaceAndPath("whiteboard", "open_whiteboard");
    public static final Type<OpenWhiteboardPayload> TYPE = new Type<>(OPEN_WHITEBOARD_ID);

    // 定义数据包的编解码协议
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenWhiteboardPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, OpenWhiteboardPayload::pos,
            DrawPoint.LIST_CODEC, OpenWhiteboardPayload::existingPoints,
            OpenWhiteboardPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
