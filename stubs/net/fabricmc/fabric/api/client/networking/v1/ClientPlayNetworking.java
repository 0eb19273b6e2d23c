// Stand-in.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
  public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> receiver) {
    PayloadTypeRegistry.clientboundPlay().receivers.put(type, receiver);
  }

  /**
   * Calls the server side directly as the current player; Fabric sends over the connection.
   */
  public static void send(CustomPacketPayload payload) { ServerPlayNetworking.receive(Minecraft.getInstance().player, payload); }

  public record Context(Minecraft client) {
  }
}
