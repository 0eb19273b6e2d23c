// Stand-in.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
  public final BufferedImage image;
  private final Graphics2D graphics;

  public GuiGraphicsExtractor(int width, int height) {
    image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    graphics = image.createGraphics();
  }

  public void fill(int x1, int y1, int x2, int y2, int color) { fillGradient(x1, y1, x2, y2, color, color); }

  public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    // Ignores colorTo and fills one colour; the game's fillGradient blends from top to bottom.
    graphics.setPaint(new Color(colorFrom, true));
    graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
  }

  public void blit(Object pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    var source = new ImageIcon(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path())).getImage();
    graphics.drawImage(source, x, y, x + width, y + height, (int) u, (int) v, (int) u + width, (int) v + height, null);
  }
}
