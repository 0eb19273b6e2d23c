// Stand-in.
package net.minecraft.core;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
  /**
   * Three ints, twelve bytes; the game packs one long.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
      (buf, pos) -> { buf.writeInt(pos.x); buf.writeInt(pos.y); buf.writeInt(pos.z); },
      buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));
}
