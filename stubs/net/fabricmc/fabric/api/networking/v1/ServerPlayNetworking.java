// Stand-in.
package net.fabricmc.fabric.api.networking.v1;

import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
  public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> receiver) {
    PayloadTypeRegistry.serverboundPlay().receivers.put(type, receiver);
  }

  // The client here also handles what reaches the player that it joined as.
  public static void send(ServerPlayer player, CustomPacketPayload payload) {
    var client = Minecraft.getInstance();
    player.received().add(PayloadTypeRegistry.clientboundPlay().deliver(payload, player == client.player ? new ClientPlayNetworking.Context(client) : null));
  }

  // The host's part: a payload from the player's client; the server runs tasks at once.
  public static void receive(ServerPlayer from, CustomPacketPayload payload) {
    PayloadTypeRegistry.serverboundPlay().deliver(payload, new Context(Runnable::run, from));
  }

  public record Context(Executor server, ServerPlayer player) {
  }
}
