// Stand-in.
package net.minecraft.client.renderer;

/**
 * GUI_TEXTURED is a plain string here, unlike Minecraft, where it is a RenderPipeline.
 */
public final class RenderPipelines {
  public static final Object GUI_TEXTURED = "gui_textured";
}
