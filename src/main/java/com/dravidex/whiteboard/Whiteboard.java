/*
 * Sets up the server side of a shared drawing board. It registers blocks and block entities,
 * declares which payloads travel in which direction, and handles incoming strokes and clear
 * requests. Each handler moves onto the server thread and checks that the sender can reach the
 * board. It then edits the board's stored point list, marks the board changed, and relays the same
 * payload to every other player tracking that position. The sender is skipped because its own
 * screen already shows the change.
 */
package com.dravidex.whiteboard;

import com.dravidex.whiteboard.block.ModBlocks;
import com.dravidex.whiteboard.block.entity.ModBlockEntities;
import com.dravidex.whiteboard.block.entity.WhiteboardBlockEntity;
import com.dravidex.whiteboard.network.ClearWhiteboardPayload;
import com.dravidex.whiteboard.network.OpenWhiteboardPayload;
import com.dravidex.whiteboard.network.SyncStrokePayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Whiteboard implements ModInitializer {
    public static final String MOD_ID = "whiteboard";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    // 每块白板最多保存的点数：画布每像素一个
    public static final int MAX_POINTS = 250 * 180;

    @Override
    public void onInitialize() {
        ModBlocks.initialize();
        // 初始化方块实体
        ModBlockEntities.initialize();

        // 注册两个方向的数据包类型/编解码器
        PayloadTypeRegistry.clientboundPlay().register(OpenWhiteboardPayload.TYPE, OpenWhiteboardPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(SyncStrokePayload.TYPE, SyncStrokePayload.CODEC);

        // Strokes and clears are registered in both directions because clients send them to the
        // server and the server relays them out to other clients, while opening goes from server
        // to client only.
        PayloadTypeRegistry.clientboundPlay().register(SyncStrokePayload.TYPE, SyncStrokePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ClearWhiteboardPayload.TYPE, ClearWhiteboardPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ClearWhiteboardPayload.TYPE, ClearWhiteboardPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SyncStrokePayload.TYPE, (payload, context) -> {
            // Packet handlers are called off the main server thread, so the level and the block
            // entity are touched only inside execute.
            context.server().execute(() -> {
                ServerLevel level = context.player().level();
                // A request from a player who cannot interact with the block at this position (4.0
                // margin) is dropped without any reply.
                if (!context.player().canInteractWithBlock(payload.pos(), 4.0)) {
                    return;
                }
                BlockEntity be = level.getBlockEntity(payload.pos());

                // A stroke is accepted whole or not at all: with 44,900 saved points, a 200-point
                // stroke would reach 45,100, go over MAX_POINTS, and be discarded without being
                // relayed.
                if (be instanceof WhiteboardBlockEntity whiteboard && whiteboard.savedPoints.size() + payload.strokePoints().size() <= MAX_POINTS) {
                    // 更新服务端数据
                    whiteboard.savedPoints.addAll(payload.strokePoints());
                    // Marks the block entity dirty so the new points get written out through
                    // saveAdditional.
                    whiteboard.setChanged();

                    // 实时中转给追踪该方块位置的其他玩家
                    for (ServerPlayer trackingPlayer : PlayerLookup.tracking(level, payload.pos())) {
                        if (trackingPlayer != context.player()) {
                            ServerPlayNetworking.send(trackingPlayer, payload);
                        }
                    }
                }
            });
        });
        ServerPlayNetworking.registerGlobalReceiver(ClearWhiteboardPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                ServerLevel level = context.player().level();
                if (!context.player().canInteractWithBlock(payload.pos(), 4.0)) {
                    return;
                }
                BlockEntity be = level.getBlockEntity(payload.pos());

                // Clearing has no size check; it empties the list, marks it changed and relays to
                // the other trackers the same way strokes do.
                if (be instanceof WhiteboardBlockEntity whiteboard) {
                    whiteboard.savedPoints.clear();
                    whiteboard.setChanged();

                    for (ServerPlayer trackingPlayer : PlayerLookup.tracking(level, payload.pos())) {
                        if (trackingPlayer != context.player()) {
                            ServerPlayNetworking.send(trackingPlayer, payload);
                        }
                    }
                }
            });
        });

        // 此代码运行在两侧（逻辑服和逻辑客户端）
        LOGGER.info("Hello Fabric world!");
    }
}
