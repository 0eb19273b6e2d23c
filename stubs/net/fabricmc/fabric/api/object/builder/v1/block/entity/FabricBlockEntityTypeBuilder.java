// Stand-in.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
  public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(BiFunction<BlockPos, BlockState, T> factory, Block... blocks) {
    // Drops the factory and blocks, which Fabric's builder passes to the type it builds.
    return new FabricBlockEntityTypeBuilder<>();
  }

  public BlockEntityType<T> build() { return new BlockEntityType<>(); }
}
