// Stand-in.
package net.minecraft.world.level.block.entity;

/**
 * This stub holds no factory or valid blocks, unlike Minecraft's type.
 */
public final class BlockEntityType<T extends BlockEntity> {
}
