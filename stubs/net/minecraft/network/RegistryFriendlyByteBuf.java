// Stand-in.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public record RegistryFriendlyByteBuf(ByteBuf source) {
  public void writeVarInt(int value) {
    for (; (value & ~0x7F) != 0; value >>>= 7) source.writeByte(value & 0x7F | 0x80);
    source.writeByte(value);
  }

  public int readVarInt() {
    int value = 0;
    // No five-byte limit; the game throws on a longer VarInt.
    for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) value |= ((b = source.readByte()) & 0x7F) << shift;
    return value;
  }

  public void writeInt(int value) { source.writeInt(value); }

  public int readInt() { return source.readInt(); }
}
