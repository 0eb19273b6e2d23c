// Stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Button {
  protected static final Object DEFAULT_NARRATION = null;
  public final OnPress onPress;
  private final int x, y, width, height;
  private boolean hovered;

  protected Button(int x, int y, int width, int height, Component message, OnPress onPress, Object narration) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.onPress = onPress;
  }

  public int getX() { return x; }

  public int getY() { return y; }

  public int getWidth() { return width; }

  public int getHeight() { return height; }

  public boolean isHovered() { return hovered; }

  /**
   * The game also requires the button to be active and visible.
   */
  public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height; }

  public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
    hovered = isMouseOver(mouseX, mouseY);
    extractContents(graphics, mouseX, mouseY, a);
  }

  /**
   * Draws nothing; the game's button draws its sprite and message.
   */
  protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
  }

  public interface OnPress {
    void onPress(Button button);
  }
}
