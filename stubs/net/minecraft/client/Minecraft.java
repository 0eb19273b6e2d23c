// Stand-in.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  public Screen screen;
  public ServerPlayer player;

  public static Minecraft getInstance() { return INSTANCE; }

  public void setScreen(Screen screen) {
    this.screen = screen;
    // Fixed at 427 by 240; the game uses the scaled window size.
    screen.init(427, 240);
  }
}
