// Stand-in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
  public boolean changed;

  protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
  }

  /**
   * Only sets a flag; the game also marks the chunk as needing a save.
   */
  public void setChanged() { changed = true; }

  protected void saveAdditional(ValueOutput output) {
  }

  protected void loadAdditional(ValueInput input) {
  }

  public final void save(ValueOutput output) { saveAdditional(output); }

  public final void load(ValueInput input) { loadAdditional(input); }
}
