// Stand-in.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public record ServerPlayer(ServerLevel level, double x, double y, double z, List<CustomPacketPayload> received) implements Player {
  public ServerPlayer(ServerLevel level, double x, double y, double z) {
    this(level, x, y, z, new ArrayList<>());
    level.players().add(this);
  }

  public boolean canInteractWithBlock(BlockPos pos, double buffer) {
    // Feet to block centre, fixed reach 4.5; the game uses eyes and block bounds.
    return Math.hypot(Math.hypot(pos.x() + 0.5 - x, pos.y() + 0.5 - y), pos.z() + 0.5 - z) <= 4.5 + buffer;
  }
}
