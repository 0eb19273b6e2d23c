/*
 * Registers the whiteboard's block entity type under the same path as the block, tied to
 * WHITEBOARD. As with ModBlocks, calling the empty initialize forces the static registration.
 */
package com.dravidex.whiteboard.block.entity;

import com.dravidex.whiteboard.Whiteboard;
import com.dravidex.whiteboard.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntities {
    public static final BlockEntityType<WhiteboardBlockEntity> WHITEBOARD_BLOCK_ENTITY = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.fromNamespaceAndPath(Whiteboard.MOD_ID, "whiteboard"),
            FabricBlockEntityTypeBuilder.create(WhiteboardBlockEntity::new, ModBlocks.WHITEBOARD).build());

    public static void initialize() {
    }
}
