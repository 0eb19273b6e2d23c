/*
 * Defines the whiteboard block. Each placed block gets its own WhiteboardBlockEntity. An
 * empty-handed use on the server sends the using player an OpenWhiteboardPayload with the board's
 * position and saved points, for the client to open.
 */
package com.dravidex.whiteboard.block;

import com.dravidex.whiteboard.block.entity.WhiteboardBlockEntity;
import com.dravidex.whiteboard.network.OpenWhiteboardPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class WhiteboardBlock extends Block implements EntityBlock {

    public WhiteboardBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WhiteboardBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // A client-side player is not a ServerPlayer, so only the server sends. A missing entity,
        // or one of another type at pos, sends nothing.
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof WhiteboardBlockEntity whiteboard) {
            ServerPlayNetworking.send(serverPlayer, new OpenWhiteboardPayload(pos, whiteboard.savedPoints));
        }
        // SUCCESS comes back on both sides even when nothing was sent, so the use always counts as
        // handled and is never passed on.
        return InteractionResult.SUCCESS;
    }
}
