/*
 * Registers client handlers that open the drawing screen with the board's stored points and apply
 * strokes and clears relayed by the server. A relayed update reaches only a screen that is
 * currently open for the same block position; otherwise this code drops it.
 */
package com.dravidex.whiteboard;

import com.dravidex.whiteboard.network.ClearWhiteboardPayload;
import com.dravidex.whiteboard.network.OpenWhiteboardPayload;
import com.dravidex.whiteboard.network.SyncStrokePayload;
import com.dravidex.whiteboard.screen.WhiteboardScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class WhiteboardClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // 监听服务端发来的“打开界面”指令
        ClientPlayNetworking.registerGlobalReceiver(OpenWhiteboardPayload.TYPE, (payload, context) -> {
            // The screen copies existingPoints into its own list, so later drawing does not alter
            // the payload's list.
            context.client().setScreen(new WhiteboardScreen(payload.pos(), payload.existingPoints()));
        });

        // 监听服务端转发的实时笔触同步

        ClientPlayNetworking.registerGlobalReceiver(SyncStrokePayload.TYPE, (payload, context) -> {
            // 检查当前打开的界面是不是恰好是被修改的这块白板
            if (context.client().screen instanceof WhiteboardScreen screen) {
                if (screen.blockPos.equals(payload.pos())) {
                    // 把收到的网络坐标点加进当前的渲染列表中
                    screen.addNetworkStroke(payload.strokePoints());
                }
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(ClearWhiteboardPayload.TYPE, (payload, context) -> {
            if (context.client().screen instanceof WhiteboardScreen screen) {
                if (screen.blockPos.equals(payload.pos())) {
                    // Only the rendered points are cleared; a stroke the local player is still
                    // drawing stays in the screen's pending buffer.
                    screen.drawPoints.clear();
                }
            }
        });
    }
}
