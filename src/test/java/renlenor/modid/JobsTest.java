/*
 * Runs each job of the mod end to end. Every test boots a server on a fresh temporary save, places
 * the board, joins one player and opens the board's screen. Moves go through real clicks on that
 * screen, or through payloads sent directly. A payload only reaches the other side on
 * server.tick(), so checks made before the tick see only the client's state. All console output is
 * captured, and sounds and draw calls are checked as printed lines.
 */
package renlenor.modid;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_11909;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import renlenor.modid.blockentity.QipanBlockEntity;
import renlenor.modid.client.QipanScreen;
import renlenor.modid.menu.QipanMenu;
import renlenor.modid.menu.QipanMenuPayload;
import renlenor.modid.network.PlaceStonePayload;
import renlenor.modid.network.QipanActionPayload;
import renlenor.modid.network.SyncBoardPayload;

/** Each job of the mod, run on the stand-in host as the example runs it. */
class JobsTest {
    static final class_2338 BOARD = new class_2338(0, 64, 0);

    /**
     * A fresh directory for each test, so one test's save never feeds another.
     */
    @TempDir
    Path dir;
    MinecraftServer server;
    class_3222 player;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The real console is kept so restore() can put it back after each test.
     */
    final PrintStream console = System.out;

    @BeforeEach
    void start() throws Exception {
        // Redirected before boot, so anything printed while the mod loads is captured too.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        server = Launcher.boot(dir.resolve("world.txt"));
        server.world.setBlockState(BOARD, class_7923.field_41175.get(id("qipan")).getDefaultState());
        player = server.join(0.5, 65, 2.5, true);
        player.useBlock(BOARD);
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("wei-qi", path);
    }

    QipanBlockEntity board() {
        // Looked up from the current server each call, so after the re-boot in the save test it
        // returns the new server's entity.
        return (QipanBlockEntity) server.world.method_8321(BOARD);
    }

    QipanMenu shown() {
        // Fails if no board screen is open, as after the far-player test.
        return ((QipanScreen) class_310.method_1551().field_1755).method_17577();
    }

    void click(double x, double y) {
        // Each click ends with a tick, so its payload is handled before the test checks the
        // server.
        class_310.method_1551().field_1755.method_25402(new class_11909(x, y, 0), false);
        server.tick();
    }

    void play(int x, int y) {
        // Maps grid point (x, y) to screen pixels; (2,2) gives 121.84, 44.04, the mouse position
        // used in the render test.
        click(99.9 + 10.97 * x, 22.1 + 10.97 * y);
    }

    /** Sets the server's board, then opens it again so the client shows it. */
    void setUp(int[][] black, int[][] white, boolean blackToMove) {
        // Writes the server's board directly, bypassing the rules and adding no history snapshot.
        for (int[] p : black) board().board[p[0]][p[1]] = 1;
        for (int[] p : white) board().board[p[0]][p[1]] = 2;
        board().isBlackTurn = blackToMove;
        // Opening the board again sends the edited board and turn to the client as opening data.
        player.useBlock(BOARD);
    }

    String output() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * These registrations come from the one-time mod load in Launcher.boot.
     */
    @Test
    void loadRegistersBlockMenuPayloadsReceiversAndScreen() {
        assertTrue(class_7923.field_41175.get(id("qipan")) instanceof QipanBlock);
        assertTrue(class_7923.field_41181.get(id("qipan_block_entity")).supports(ModBlocks.QIPAN_BLOCK.getDefaultState()));
        assertSame(ModMenuTypes.QIPAN_MENU, class_7923.field_41187.get(id("qipan_menu")));
        assertTrue(PayloadTypeRegistry.playS2C().has(QipanMenuPayload.TYPE) && PayloadTypeRegistry.playS2C().has(SyncBoardPayload.TYPE));
        assertTrue(PayloadTypeRegistry.playC2S().has(PlaceStonePayload.TYPE) && PayloadTypeRegistry.playC2S().has(QipanActionPayload.TYPE));
        assertTrue(ServerPlayNetworking.hasReceiver(PlaceStonePayload.TYPE) && ServerPlayNetworking.hasReceiver(QipanActionPayload.TYPE));
        assertTrue(ClientPlayNetworking.hasReceiver(SyncBoardPayload.TYPE));
        assertTrue(class_3929.has(ModMenuTypes.QIPAN_MENU));
    }

    @Test
    void usingTheBoardOpensItsScreenWithTheBoardAndTurn() {
        setUp(new int[][] {{3, 4}}, new int[][] {{5, 6}}, false);
        QipanMenu menu = shown();
        assertEquals(BOARD, menu.getPos());
        assertEquals(1, menu.boardData[3][4]);
        assertEquals(2, menu.boardData[5][6]);
        assertFalse(menu.isBlackTurn);
    }

    @Test
    void clickPlacesAStoneAndEveryClientGetsTheServersBoard() {
        // The white stone exists only on the server. The client shows it after the tick, proving
        // it receives the server's whole board, not just its own move.
        board().board[10][10] = 2;
        // Clicks without a tick. The client shows black and plays its sound at once, while the
        // server's array is still empty.
        class_310.method_1551().field_1755.method_25402(new class_11909(99.9 + 10.97 * 2, 22.1 + 10.97 * 2, 0), false);
        assertEquals(1, shown().boardData[2][2]);
        assertTrue(output().contains("client sound minecraft:field_40060 pitch 1.2"));
        assertEquals(0, board().board[2][2]);

        server.tick();
        assertEquals(1, board().board[2][2]);
        assertFalse(board().isBlackTurn);
        // Each accepted move pushes one snapshot.
        assertEquals(1, board().boardHistory.size());
        assertEquals(2, shown().boardData[10][10]);
        assertFalse(shown().isBlackTurn);

        // A move on another board leaves this player's screen on this board.
        class_2338 other = new class_2338(3, 64, 0);
        server.world.setBlockState(other, ModBlocks.QIPAN_BLOCK.getDefaultState());
        // A second player opens a second board; play() now clicks that player's screen, as the
        // move landing on the other board shows.
        server.join(3.5, 65, 2.5, true).useBlock(other);
        play(4, 4);
        assertEquals(1, ((QipanBlockEntity) server.world.method_8321(other)).board[4][4]);
        // The first player's client is read through its own field, since the current screen
        // belongs to the second player.
        QipanMenu first = ((QipanScreen) player.client.field_1755).method_17577();
        assertEquals(1, first.boardData[2][2]);
        assertEquals(0, first.boardData[4][4]);
        assertFalse(first.isBlackTurn);
    }

    @Test
    void capturesRemoveStonesWithASoundForManyAndAnotherForFew() {
        // Black at (0,1) takes white's last liberty at (0,0), a single-stone capture.
        setUp(new int[][] {{1, 0}}, new int[][] {{0, 0}}, true);
        play(0, 1);
        assertEquals(0, board().board[0][0]);
        assertEquals(0, shown().boardData[0][0]);
        assertTrue(output().contains("sound minecraft:field_14627 at 0 64 0 volume 0.8 pitch 1.5"));

        int[][] white = new int[7][];
        int[][] black = new int[7][];
        for (int x = 0; x < 7; x++) {
            white[x] = new int[] {x, 18};
            black[x] = new int[] {x, 17};
        }
        // Seven white stones on row 18 under a black row 17 have (7,18) as their only liberty.
        // Black there captures all seven, with a different sound and a logged count.
        setUp(black, white, true);
        play(7, 18);
        for (int x = 0; x < 7; x++) assertEquals(0, board().board[x][18]);
        assertTrue(output().contains("sound minecraft:field_14865 at 0 64 0 volume 1.0 pitch 1.0"));
        assertTrue(output().contains("已结算吃子(7个)"));
    }

    @Test
    void occupiedSuicideAndKoMovesAreRefused() {
        // Black at (1,0) (0,1) (1,2), white at (2,0) (3,1) (2,2) (1,1): black at (2,1) takes (1,1).
        // White at (17,18) and (18,17) make (18,18) a suicide for black.
        setUp(new int[][] {{1, 0}, {0, 1}, {1, 2}, {5, 5}}, new int[][] {{2, 0}, {3, 1}, {2, 2}, {1, 1}, {17, 18}, {18, 17}}, true);
        play(5, 5);
        play(18, 18);
        assertFalse(output().contains("前端发报"));

        // Sends the suicide straight to the server, and makes the client show the stone, to check
        // the server's own refusal.
        ClientPlayNetworking.send(new PlaceStonePayload(BOARD, 18, 18));
        shown().boardData[18][18] = 1;
        server.tick();
        assertEquals(0, board().board[18][18]);
        // The server refuses, pushes no snapshot and still sends its board back, which clears the
        // client's false stone.
        assertEquals(0, shown().boardData[18][18]);
        assertTrue(board().boardHistory.isEmpty());

        play(2, 1);
        assertEquals(0, board().board[1][1]);
        // White's retake at the ko point is refused. Both sides keep black at (2,1), it stays
        // white's turn, and only the capture's snapshot exists.
        play(1, 1);
        assertEquals(0, board().board[1][1]);
        assertEquals(1, board().board[2][1]);
        assertEquals(0, shown().boardData[1][1]);
        assertEquals(1, shown().boardData[2][1]);
        assertFalse(shown().isBlackTurn);
        assertEquals(1, board().boardHistory.size());
    }

    @Test
    void passGivesTheTurnAwayAndClearsTheKoPoint() {
        board().koX = 3;
        board().koY = 3;
        // (335, 75) hits Pass, (335, 105) Undo and (335, 135) Clear.
        click(335, 75);
        assertFalse(board().isBlackTurn);
        assertEquals(-1, board().koX);
        assertFalse(shown().isBlackTurn);
        assertTrue(output().contains("sound minecraft:field_14793"));
    }

    @Test
    void undoRestoresTheLastSnapshotAndDoesNothingWithoutOne() {
        // The ko point set before the move is restored by undo, so snapshots hold the ko point as
        // well as stones and turn.
        board().koX = 5;
        board().koY = 5;
        play(2, 2);
        click(335, 105);
        assertEquals(0, board().board[2][2]);
        assertTrue(board().isBlackTurn);
        assertEquals(5, board().koX);
        assertEquals(0, shown().boardData[2][2]);
        assertTrue(shown().isBlackTurn);

        // With no snapshot left, undo changes nothing, and even a direct edit survives.
        board().board[9][9] = 2;
        click(335, 105);
        assertEquals(2, board().board[9][9]);
        assertTrue(board().isBlackTurn);
    }

    @Test
    void clearEmptiesTheBoardWithBlackToMove() {
        play(2, 2);
        // Only koX is set, yet clear resets it to -1 and empties the history.
        board().koX = 4;
        click(335, 135);
        assertEquals(0, board().board[2][2]);
        assertTrue(board().isBlackTurn);
        assertEquals(-1, board().koX);
        assertTrue(board().boardHistory.isEmpty());
        assertEquals(0, shown().boardData[2][2]);
        assertTrue(output().contains("sound minecraft:field_15015"));
    }

    @Test
    void renderDrawsBoardStonesPreviewTurnAndButtons() {
        // The mouse over empty point (2,2) draws a translucent black preview (alpha 0x80), and
        // "Black" is drawn in yellow.
        class_310.method_1551().field_1755.method_25394(new class_332(), 121, 44, 0);
        assertTrue(output().contains("draw texture wei-qi:textures/gui/heiqi.png 114.1,35.3 to 129.5,50.7 color 80ffffff"));
        assertTrue(output().contains("draw text \"Black\" 15.0,26.0 to 45.0,35.0 color ffffee00"));

        play(2, 2);
        printed.reset();
        // Once (2,2) holds a stone, the same square is drawn opaque with no preview, and the turn
        // label reads White in white.
        class_310.method_1551().field_1755.method_25394(new class_332(), 121, 44, 0);
        String frame = output();
        assertTrue(frame.contains("draw texture wei-qi:textures/gui/qipan_bg.png 93.0,15.0 to 303.0,225.0 color ffffffff"));
        assertTrue(frame.contains("draw texture wei-qi:textures/gui/heiqi.png 114.1,35.3 to 129.5,50.7 color ffffffff"));
        assertFalse(frame.contains("80ffffff"));
        assertTrue(frame.contains("draw text \"Current turn:\""));
        assertTrue(frame.contains("draw text \"White\" 15.0,26.0 to 45.0,35.0 color ffffffff"));
        assertTrue(frame.contains("draw text \"Pass\"") && frame.contains("draw text \"Undo\"") && frame.contains("draw text \"Clear\""));
        assertFalse(frame.contains("MISSING"));
    }

    @Test
    void theBoardIsSavedAndLoadedWithTheWorld() throws Exception {
        play(2, 2);
        board().koX = 7;
        board().koY = 8;
        server.save();
        // A second boot on the same file skips the mod load and reads the board, turn and ko point
        // back from the save.
        server = Launcher.boot(dir.resolve("world.txt"));
        assertEquals(1, board().board[2][2]);
        assertFalse(board().isBlackTurn);
        assertEquals(7, board().koX);
        assertEquals(8, board().koY);

        // A save line with only the block's id and position gives a default board: empty, black to
        // move, no ko point.
        Files.writeString(dir.resolve("bare.txt"), "wei-qi:qipan 0 64 0\n");
        server = Launcher.boot(dir.resolve("bare.txt"));
        assertEquals(0, board().board[2][2]);
        assertTrue(board().isBlackTurn);
        assertEquals(-1, board().koX);
    }

    @Test
    void farPlayersAreIgnoredAndTheirScreenCloses() {
        // Moved about 20 blocks from the board. Both payloads from this distance are ignored, and
        // the server closes the player's screen.
        player.setPosition(0.5, 65, 20.5);
        ClientPlayNetworking.send(new PlaceStonePayload(BOARD, 2, 2));
        ClientPlayNetworking.send(new QipanActionPayload(BOARD, 1));
        server.tick();
        assertEquals(0, board().board[2][2]);
        assertTrue(board().isBlackTurn);
        assertNull(class_310.method_1551().field_1755);
    }
}
