/*
 * Defines a colored drawing point and the network codecs that write single points or whole lists
 * of points to a Minecraft registry-aware buffer.
 */
package com.dravidex.whiteboard.util;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record DrawPoint(int x, int y, int color) {
  /**
   * Coordinates use VarInts, so small values take fewer bytes, while color is always a fixed
   * four-byte int; decoding must read x, y, color in this order.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, DrawPoint> CODEC = StreamCodec.of(
    (buf, pt) -> { buf.writeVarInt(pt.x()); buf.writeVarInt(pt.y()); buf.writeInt(pt.color()); },
    buf -> new DrawPoint(buf.readVarInt(), buf.readVarInt(), buf.readInt()));

  /**
   * Wraps the point codec as a length-prefixed list that encodes each element with it.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, List<DrawPoint>> LIST_CODEC =
    CODEC.apply(ByteBufCodecs.list());
}
