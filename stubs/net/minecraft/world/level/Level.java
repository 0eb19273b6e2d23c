// Stand-in.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

  public void setBlockAndUpdate(BlockPos pos, BlockState state) {
    blocks.put(pos, state);
    if (state.getBlock() instanceof EntityBlock entityBlock) blockEntities.put(pos, entityBlock.newBlockEntity(pos, state));
  }

  /**
   * An unset position gives null here, not air as in the game.
   */
  public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
}
