/*
 * One finished stroke for the board at a position. The drawing client sends it when the mouse is
 * released, and the server relays it to other players tracking the block. The codec encodes the
 * position followed by the point list, and the server appends the whole list only if it fits under
 * the point cap.
 */
package com.dravidex.whiteboard.network;

import com.dravidex.whiteboard.util.DrawPoint;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncStrokePayload(BlockPos pos, List<DrawPoint> strokePoints) implements CustomPacketPayload {
    public static final Identifier SYNC_STROKE_ID = Identifier.fromNamespaceAndPath("whiteboard", "sync_stroke");
    public static final Type<SyncStrokePayload> TYPE = new Type<>(SYNC_STROKE_ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncStrokePayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SyncStrokePayload::pos,
            DrawPoint.LIST_CODEC, SyncStrokePayload::strokePoints,
            SyncStrokePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
