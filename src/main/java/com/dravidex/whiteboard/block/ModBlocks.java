/*
 * Registers the whiteboard block and a block item for it under one identifier when the class is
 * first initialized. Calling the empty initialize method is enough to force that, since the static
 * fields run on class initialization.
 */
package com.dravidex.whiteboard.block;

import com.dravidex.whiteboard.Whiteboard;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {
    public static final Identifier WHITEBOARD_ID = Identifier.fromNamespaceAndPath(Whiteboard.MOD_ID, "whiteboard");

    public static final Block WHITEBOARD = Registry.register(BuiltInRegistries.BLOCK, WHITEBOARD_ID,
            new WhiteboardBlock(BlockBehaviour.Properties.of()));

    /**
     * Static fields initialize in textual order, so the item must come after WHITEBOARD; swapped,
     * the BlockItem would wrap a null block.
     */
    public static final Item WHITEBOARD_ITEM = Registry.register(BuiltInRegistries.ITEM, WHITEBOARD_ID,
            new BlockItem(WHITEBOARD, new Item.Properties()));

    public static void initialize() {
    }
}
