// Stand-in.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PayloadTypeRegistry {
  private static final PayloadTypeRegistry CLIENTBOUND = new PayloadTypeRegistry(), SERVERBOUND = new PayloadTypeRegistry();
  private final Map<CustomPacketPayload.Type<?>, StreamCodec<RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();
  public final Map<CustomPacketPayload.Type<?>, BiConsumer<?, ?>> receivers = new HashMap<>();

  public static PayloadTypeRegistry clientboundPlay() { return CLIENTBOUND; }

  public static PayloadTypeRegistry serverboundPlay() { return SERVERBOUND; }

  public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<RegistryFriendlyByteBuf, T> codec) {
    // A repeated type silently replaces its codec; Fabric's register throws
    // IllegalArgumentException instead.
    codecs.put(type, codec);
  }

  // The wire: this direction's codec encodes and decodes; given a context, the receiver gets the result.
  public <T extends CustomPacketPayload> T deliver(T payload, Object context) {
    var codec = (StreamCodec<RegistryFriendlyByteBuf, T>) codecs.get(payload.type());
    if (codec == null) throw new IllegalArgumentException(payload.type().id() + " not registered");
    var buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
    codec.encode(buf, payload);
    T decoded = codec.decode(buf);
    if (context != null) ((BiConsumer<T, Object>) receivers.get(payload.type())).accept(decoded, context);
    return decoded;
  }
}
