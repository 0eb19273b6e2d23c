/*
 * Exercises the whiteboard mod end to end in one process. loadMod runs the mod's entry points,
 * then each test places a fresh board and opens its screen with a right-click. Tests then act
 * through mouse events or payloads and check the board entity, the screen and what each player
 * received. Payloads pass through ServerPlayNetworking and ClientPlayNetworking, which encode and
 * decode them with the registered codecs and call receivers at once, so wire format and direction
 * are checked too. main replays a similar sequence by hand, printing each step.
 */
package com.dravidex.whiteboard;

import static org.junit.jupiter.api.Assertions.*;

import com.dravidex.whiteboard.block.ModBlocks;
import com.dravidex.whiteboard.block.entity.WhiteboardBlockEntity;
import com.dravidex.whiteboard.network.ClearWhiteboardPayload;
import com.dravidex.whiteboard.network.OpenWhiteboardPayload;
import com.dravidex.whiteboard.network.SyncStrokePayload;
import com.dravidex.whiteboard.screen.WhiteboardScreen;
import com.dravidex.whiteboard.util.DrawPoint;
import com.google.gson.JsonParser;
import io.netty.buffer.Unpooled;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class WhiteboardTest {
  static final BlockPos POS = new BlockPos(0, 64, 0);
  static final int BLACK = 0xFF000000, RED = 0xFFFF0000;
  /**
   * Two adjacent red points in canvas coordinates, reused as a ready-made stroke.
   */
  static final List<DrawPoint> STROKE = List.of(new DrawPoint(40, 30, RED), new DrawPoint(41, 30, RED));
  /**
   * Reassigned by placeBoard before every test, so only the registrations and the Minecraft
   * singleton carry over between tests.
   */
  static ServerLevel level;
  static ServerPlayer player, other;
  static WhiteboardBlockEntity board;
  static WhiteboardScreen screen;

  @BeforeAll
  static void loadMod() throws Exception {
    var entrypoints = JsonParser.parseReader(new InputStreamReader(WhiteboardTest.class.getResourceAsStream("/fabric.mod.json")))
        .getAsJsonObject().getAsJsonObject("entrypoints");
    for (var main : entrypoints.getAsJsonArray("main")) {
      ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
    }
    for (var client : entrypoints.getAsJsonArray("client")) {
      ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
    }
  }

  @BeforeEach
  void placeBoard() {
    level = new ServerLevel();
    level.setBlockAndUpdate(POS, BuiltInRegistries.BLOCK.getValue(ModBlocks.WHITEBOARD_ID).defaultBlockState());
    board = (WhiteboardBlockEntity) level.getBlockEntity(POS);
    // The player must be the client's player before the right-click: ServerPlayNetworking.send
    // hands the client a context only for that player. Otherwise the opening payload would be
    // recorded but no screen would open.
    Minecraft.getInstance().player = player = new ServerPlayer(level, 2, 64, 0);
    other = new ServerPlayer(level, 0, 64, 3);
    rightClick();
  }

  static void rightClick() {
    level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(POS));
    // Delivery is synchronous, so the screen is already set here; the cast fails if no
    // WhiteboardScreen opened.
    screen = (WhiteboardScreen) Minecraft.getInstance().screen;
  }

  static void click(int x, int y) {
    // A press with no release, enough for the swatch and erase buttons and for a single point.
    screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
  }

  /**
   * Presses at fromX, drags one pixel at a time to toX and releases there, all on row y. Equal
   * fromX and toX give a press and release with no drag.
   */
  static void stroke(int button, int fromX, int toX, int y) {
    screen.mouseClicked(new MouseButtonEvent(fromX, y, button), false);
    for (int x = fromX + 1; x <= toX; x++) screen.mouseDragged(new MouseButtonEvent(x, y, button), 1, 0);
    screen.mouseReleased(new MouseButtonEvent(toX, y, button));
  }

  static GuiGraphicsExtractor drawFrame() {
    // A fresh TYPE_INT_ARGB image starts fully transparent; the mouse sits at (0, 0).
    var frame = new GuiGraphicsExtractor(screen.width, screen.height);
    screen.extractRenderState(frame, 0, 0, 0);
    return frame;
  }

  static WhiteboardBlockEntity saveAndLoad() {
    var saved = new ValueOutput();
    board.save(saved);
    var loaded = new WhiteboardBlockEntity(POS, level.getBlockState(POS));
    loaded.load(new ValueInput(saved));
    return loaded;
  }

  /**
   * Needs the target folder to exist, since ImageIO.write creates no folders.
   */
  public static void main(String[] args) throws Exception {
    loadMod();
    System.out.println("1. Loaded the mod");
    new WhiteboardTest().placeBoard();
    System.out.println("2. Placed the board at " + POS);
    System.out.println("3. Right-click opened " + screen.getClass().getSimpleName() + " with " + screen.drawPoints.size() + " points");
    click(345, 202);
    // Red comes from the swatch at (345, 202); the stroke is one press and 200 drag events along
    // row 80.
    stroke(0, 100, 300, 80);
    System.out.println("4. Drew red: the board holds " + board.savedPoints.size() + " points, the other player got a stroke of " + ((SyncStrokePayload) other.received().get(0)).strokePoints().size());
    var blue = new ArrayList<DrawPoint>();
    // 200 blue points, x from 40 to 239, with y by integer division from 160 - 40/3 = 147 down to
    // 160 - 239/3 = 81.
    for (int x = 40; x < 240; x++) blue.add(new DrawPoint(x, 160 - x / 3, 0xFF0000FF));
    // Arrives as sent by other, so it is relayed to player, whose open screen receives it.
    ServerPlayNetworking.receive(other, new SyncStrokePayload(POS, blue));
    System.out.println("5. The other player drew blue: the screen holds " + screen.drawPoints.size() + " points");
    ImageIO.write(drawFrame().image, "png", new File("target/whiteboard.png"));
    System.out.println("6. Wrote target/whiteboard.png");
    System.out.println("7. Saved and loaded into a new block entity: " + saveAndLoad().savedPoints.size() + " points");
    click(350, 175);
    // Index 1, because other first got the red stroke and, as the sender of the blue one, got no
    // echo of it.
    System.out.println("8. Erased: the board holds " + board.savedPoints.size() + " points, the other player got " + other.received().get(1));
  }

  @Test
  void job1LoadRegistersTheItemAndTheOpeningAsClientboundOnly() {
    assertNotNull(BuiltInRegistries.ITEM.getValue(ModBlocks.WHITEBOARD_ID));
    // The serverbound registry has no codec for OpenWhiteboardPayload, so sending it from the
    // client must throw.
    assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(new OpenWhiteboardPayload(POS, STROKE)));
  }

  @Test
  void job2RightClickOpensTheBoardWithItsPoints() {
    board.savedPoints.addAll(STROKE);
    // Points stored before this second right-click must come back in the opening payload and fill
    // the screen.
    rightClick();
    assertEquals(STROKE, screen.drawPoints);
  }

  @Test
  void job3OnlyALeftPressInTheCanvasDrawsAndItsReleaseSendsTheStroke() {
    // Only the third stroke and the lone press at 105 may add points. Screen (103, 50) maps to
    // canvas (40, 30), an offset of (63, 20). The left stroke at x 86 to 90 and the right-button
    // stroke must leave nothing, and the default colour must be black.
    stroke(0, 86, 90, 50);
    stroke(1, 103, 104, 50);
    stroke(0, 103, 104, 50);
    stroke(0, 105, 105, 50);
    assertEquals(List.of(new DrawPoint(40, 30, BLACK), new DrawPoint(41, 30, BLACK), new DrawPoint(42, 30, BLACK)), board.savedPoints);
  }

  @Test
  void job4SwatchesPickTheColour() {
    // Each row is a swatch position and its colour. Blue is tried first and black last, so black
    // is shown to be picked rather than passing as the default.
    for (int[] swatch : new int[][] {{355, 202, 0xFF0000FF}, {345, 202, RED}, {345, 192, BLACK}}) {
      click(swatch[0], swatch[1]);
      click(103, 50);
      assertEquals(swatch[2], screen.drawPoints.get(screen.drawPoints.size() - 1).color());
    }
  }

  @Test
  void job5StrokeFromAPlayerInReachIsStoredAndRelayedToTheOthersTracking() {
    // About 9.53 blocks from the board's centre (9.5, 0.5 and 0.5 apart); neither its stroke nor
    // its clear may change the board.
    var far = new ServerPlayer(level, 10, 64, 0);
    ServerPlayNetworking.receive(far, new SyncStrokePayload(POS, STROKE));
    ServerPlayNetworking.receive(far, new ClearWhiteboardPayload(POS));
    assertFalse(board.changed);
    // Sent as player, about 1.66 blocks from the board's centre.
    ClientPlayNetworking.send(new SyncStrokePayload(POS, STROKE));
    // player still holds only its opening payload, so the sender gets no echo of its own stroke.
    assertTrue(board.changed && player.received().size() == 1);
    assertEquals(STROKE, board.savedPoints);
    assertEquals(List.of(new SyncStrokePayload(POS, STROKE)), other.received());
    // A stroke of MAX_POINTS points, on top of the two stored, must not reach other.
    ClientPlayNetworking.send(new SyncStrokePayload(POS, java.util.Collections.nCopies(Whiteboard.MAX_POINTS, STROKE.get(0))));
    assertEquals(1, other.received().size());
  }

  @Test
  void job6RelayedStrokeReachesOnlyTheScreenOfThatBoard() {
    // A stroke for another board position must leave this screen untouched; only the later stroke
    // for POS may appear.
    ServerPlayNetworking.send(player, new SyncStrokePayload(new BlockPos(5, 64, 5), STROKE));
    ServerPlayNetworking.receive(other, new SyncStrokePayload(POS, STROKE));
    assertEquals(STROKE, screen.drawPoints);
  }

  @Test
  void job7EraseClearsTheBoardForEveryone() {
    board.savedPoints.addAll(STROKE);
    screen.addNetworkStroke(STROKE);
    // The erase button at (350, 175) must empty the screen and the board, mark the board changed,
    // and send a clear to other.
    click(350, 175);
    assertTrue(screen.drawPoints.isEmpty() && board.savedPoints.isEmpty() && board.changed);
    assertEquals(List.of(new ClearWhiteboardPayload(POS)), other.received());
    screen.addNetworkStroke(STROKE);
    // A clear relayed from other must empty player's screen as well.
    ServerPlayNetworking.receive(other, new ClearWhiteboardPayload(POS));
    assertEquals(List.of(), screen.drawPoints);
  }

  @Test
  void job8SavedPointsLoadInPlaceOfThoseHeldAndAMissingColourIsOpaqueBlack() {
    board.savedPoints.addAll(STROKE);
    assertEquals(STROKE, saveAndLoad().savedPoints);
    var uncoloured = new ValueOutput();
    // An entry with only x must load as (1, 0, BLACK): a missing y reads 0, a missing colour reads
    // opaque black, and the result replaces the STROKE held instead of adding to it.
    uncoloured.childrenList("Drawings").addChild().putInt("x", 1);
    board.load(new ValueInput(uncoloured));
    assertEquals(List.of(new DrawPoint(1, 0, BLACK)), board.savedPoints);
  }

  @Test
  void job9ScreenDrawsTheBoardCentredWithItsPointsAndHighlightsTheHoveredButton() {
    screen.addNetworkStroke(STROKE);
    var frame = drawFrame().image;
    var buttons = new GuiGraphicsExtractor(screen.width, screen.height);
    // Buttons are drawn alone on a second image, with the mouse on the erase button.
    screen.renderables.forEach(button -> button.extractRenderState(buttons, 350, 175, 0));
    // getRGB gives ARGB, so -1 is opaque white. (62, 19) is background just outside the board's
    // corner at (63, 20). (104, 51) lies in the red of STROKE, whose first point maps to screen
    // (103, 50), and (103, 52) stays white. On the buttons layer, (348, 174) must carry the
    // translucent 0x33FFFFFF highlight and (343, 190) nothing.
    int[] pixels = {frame.getRGB(62, 19), frame.getRGB(63, 20), frame.getRGB(104, 51), frame.getRGB(103, 52),
        buttons.image.getRGB(348, 174), buttons.image.getRGB(343, 190)};
    assertArrayEquals(new int[] {0xFF303030, -1, RED, -1, 0x33FFFFFF, 0}, pixels);
  }

  @Test
  void job10PointsTravelAsVarIntCoordinatesAFixedColourAndALengthPrefix() {
    var buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
    DrawPoint.LIST_CODEC.encode(buf, List.of(new DrawPoint(1, 300, RED)));
    // One VarInt byte for the list size 1, one for x = 1, two for y = 300 since it exceeds 127,
    // and four for the colour as a plain int: 8 bytes.
    assertEquals(1 + 1 + 2 + 4, buf.source().readableBytes());
    assertEquals(List.of(new DrawPoint(1, 300, RED)), DrawPoint.LIST_CODEC.decode(buf));
  }
}
