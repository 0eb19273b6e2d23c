/*
 * A client drawing screen that shows the board texture centred in the window and paints points
 * stored relative to the texture's top-left corner. A left press inside the canvas starts a
 * stroke, and each drag adds points to both the visible list and a pending stroke. On release the
 * pending stroke is sent to the server and then emptied. Strokes and clears from other players
 * arrive through the client handlers, and four invisible buttons laid over the texture art erase
 * the board or pick a colour.
 */
package com.dravidex.whiteboard.screen;

import com.dravidex.whiteboard.network.ClearWhiteboardPayload;
import com.dravidex.whiteboard.network.SyncStrokePayload;
import com.dravidex.whiteboard.util.DrawPoint;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class WhiteboardScreen extends Screen {

    public final BlockPos blockPos;
    public final List<DrawPoint> drawPoints = new ArrayList<>();
    /**
     * Points of the stroke in progress, kept apart from drawPoints so that only the new stroke is
     * sent on release.
     */
    private final List<DrawPoint> currentStroke = new ArrayList<>();

    private boolean isDrawing = false;
    /**
     * The ARGB colour given to new points; it starts as opaque black.
     */
    private int currentColor = 0xFF000000;

    private static final Identifier SCREEN_TEXTURE = Identifier.fromNamespaceAndPath("whiteboard", "textures/gui/whiteboard_screen.png");

    private final int textureWidth = 300;
    private final int textureHeight = 200;

    /**
     * The canvas lies within the texture from x 25 to 274 and from y 10 to 189.
     */
    private final int canvasWidth = 250;
    private final int canvasHeight = 180;
    private final int canvasOffsetX = 25;
    private final int canvasOffsetY = 10;

    public WhiteboardScreen(BlockPos pos, List<DrawPoint> loadedPoints) {
        super(Component.literal("Whiteboard Canvas"));
        this.blockPos = pos;
        // Points are copied into a fresh list so the screen owns what it edits.
        for (DrawPoint pt : loadedPoints) {
            this.drawPoints.add(new DrawPoint(pt.x(), pt.y(), pt.color()));
        }
    }

    @Override
    protected void init() {
        super.init();
        // Centres the texture: in an 854-wide window the left edge is (854 - 300) / 2 = 277. Every
        // method works this out again, so drawing follows a resized window.
        int startX = (this.width - this.textureWidth) / 2;
        int startY = (this.height - this.textureHeight) / 2;

        // 擦除按钮
        this.addRenderableWidget(new InvisButton(startX + 285, startY + 154, 8, 4, button -> {
            this.drawPoints.clear();
            // 发包告诉服务端清空数据
            ClientPlayNetworking.send(new ClearWhiteboardPayload(this.blockPos));
        }));

        // 颜色调色盘
        this.addRenderableWidget(new InvisButton(startX + 280, startY + 170, 8, 8, button -> this.currentColor = 0xFF000000));
        this.addRenderableWidget(new InvisButton(startX + 280, startY + 180, 8, 8, button -> this.currentColor = 0xFFFF0000));
        this.addRenderableWidget(new InvisButton(startX + 290, startY + 180, 8, 8, button -> this.currentColor = 0xFF0000FF));
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        int startX = (this.width - this.textureWidth) / 2;
        int startY = (this.height - this.textureHeight) / 2;

        // Draws the whole 300x200 texture at 1:1 scale, starting from its top-left texel.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                SCREEN_TEXTURE,
                startX, startY,
                0.0F, 0.0F,
                this.textureWidth, this.textureHeight,
                this.textureWidth, this.textureHeight
        );

        for (DrawPoint point : drawPoints) {
            int renderX = startX + point.x();
            int renderY = startY + point.y();
            // Each point is a 2x2 square, and passing the same colour as both gradient ends gives
            // it a flat fill.
            graphics.fillGradient(renderX, renderY, renderX + 2, renderY + 2, point.color(), point.color());
        }
    }

    public boolean isInsideCanvas(double mouseX, double mouseY) {
        int startX = (this.width - this.textureWidth) / 2;
        int startY = (this.height - this.textureHeight) / 2;
        int cX = startX + this.canvasOffsetX;
        int cY = startY + this.canvasOffsetY;
        // The -1 trims one column and one row: with cX at 302, x is accepted from 302 up to but
        // not including 551.
        return mouseX >= cX && mouseX < cX + this.canvasWidth - 1 && mouseY >= cY && mouseY < cY + this.canvasHeight - 1;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button (0) starts a stroke, and only when pressed inside the canvas; any
        // other click goes on to the widgets.
        if (event.button() == 0 && isInsideCanvas(event.x(), event.y())) {
            this.isDrawing = true;
            int startX = (this.width - this.textureWidth) / 2;
            int startY = (this.height - this.textureHeight) / 2;
            // The cast truncates and then the texture origin is subtracted: a mouse x of 400.7
            // with startX at 277 is stored as 123.
            int relativeX = (int) event.x() - startX;
            int relativeY = (int) event.y() - startY;

            this.drawPoints.add(new DrawPoint(relativeX, relativeY, currentColor));
            this.currentStroke.add(new DrawPoint(relativeX, relativeY, currentColor));
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        // A drag counts only while a stroke that began in the canvas is open; points dragged
        // outside the canvas are skipped, but the stroke stays open.
        if (this.isDrawing && event.button() == 0 && isInsideCanvas(event.x(), event.y())) {
            int startX = (this.width - this.textureWidth) / 2;
            int startY = (this.height - this.textureHeight) / 2;
            int relativeX = (int) event.x() - startX;
            int relativeY = (int) event.y() - startY;

            this.drawPoints.add(new DrawPoint(relativeX, relativeY, currentColor));
            this.currentStroke.add(new DrawPoint(relativeX, relativeY, currentColor));
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    // 松开鼠标时发包
    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Releasing the left button anywhere ends the stroke.
        if (event.button() == 0) {
            this.isDrawing = false;
            if (!this.currentStroke.isEmpty()) {
                // 将画好的一笔通过网络发给服务端
                ClientPlayNetworking.send(new SyncStrokePayload(this.blockPos, new ArrayList<>(this.currentStroke)));
                this.currentStroke.clear(); // 清空缓存准备迎接下一笔
            }
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the screen in singleplayer.
        return false;
    }

    // 接收其他玩家的笔触，加入渲染列表
    public void addNetworkStroke(List<DrawPoint> points) {
        for (DrawPoint pt : points) {
            this.drawPoints.add(new DrawPoint(pt.x(), pt.y(), pt.color()));
        }
    }

    /**
     * A button with an empty label that draws nothing but a faint white overlay (alpha 0x33) while
     * hovered, so the clickable areas can be seen only through the background texture.
     */
    private class InvisButton extends Button {
        public InvisButton(int x, int y, int width, int height, OnPress onPress) {
            super(x, y, width, height, Component.empty(), onPress, DEFAULT_NARRATION);
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
            if (this.isHovered()) {
                graphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), 0x33FFFFFF);
            }
        }
    }
}
