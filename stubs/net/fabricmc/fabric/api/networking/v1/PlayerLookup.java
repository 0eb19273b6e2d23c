// Stand-in. Players track what lies within 10 chunks.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class PlayerLookup {
  public static Collection<ServerPlayer> tracking(ServerLevel level, BlockPos pos) {
    // Fabric asks the chunk map; this measures distance.
    return level.players().stream().filter(p -> Math.abs(p.x() - pos.x()) < 160 && Math.abs(p.z() - pos.z()) < 160).toList();
  }
}
