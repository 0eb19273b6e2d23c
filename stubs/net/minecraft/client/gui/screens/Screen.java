// Stand-in.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  public final List<Button> renderables = new ArrayList<>();
  public int width, height;

  protected Screen(Component title) {
  }

  public void init(int width, int height) {
    this.width = width;
    this.height = height;
    init();
  }

  protected void init() {
  }

  protected <T extends Button> T addRenderableWidget(T widget) {
    renderables.add(widget);
    return widget;
  }

  public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    // A flat grey fill, where the game draws its menu or blurred-world background.
    graphics.fill(0, 0, width, height, 0xFF303030);
  }

  public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    extractBackground(graphics, mouseX, mouseY, partialTick);
    renderables.forEach(widget -> widget.extractRenderState(graphics, mouseX, mouseY, partialTick));
  }

  public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
    for (Button widget : renderables) {
      if (event.button() == 0 && widget.isMouseOver(event.x(), event.y())) {
        widget.onPress.onPress(widget);
        return true;
      }
    }
    return false;
  }

  public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) { return false; }

  public boolean mouseReleased(MouseButtonEvent event) { return false; }

  public boolean isPauseScreen() { return true; }
}
