// Stand-in.
package net.minecraft.network.codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
  public static <B extends RegistryFriendlyByteBuf, V> Function<StreamCodec<B, V>, StreamCodec<B, List<V>>> list() {
    return codec -> StreamCodec.of((buf, values) -> {
      buf.writeVarInt(values.size());
      values.forEach(value -> codec.encode(buf, value));
    }, buf -> {
      List<V> values = new ArrayList<>();
      for (int size = buf.readVarInt(); values.size() < size; ) values.add(codec.decode(buf));
      return values;
    });
  }
}
