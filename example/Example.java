// The start: plays the host's part so that the board can be opened and played from standard input.
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_11909;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import renlenor.modid.client.QipanScreen;
import renlenor.modid.menu.QipanMenu;

public class Example {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = Launcher.boot(Path.of("run", "world.txt"));
        class_2338 board = new class_2338(0, 64, 0);
        // The board block is placed only when the save holds nothing at that spot, so a board
        // loaded from world.txt keeps its block entity and stones.
        if (server.world.getBlockState(board) == null) {
            server.world.setBlockState(board, class_7923.field_41175.get(class_2960.method_60655("wei-qi", "qipan")).getDefaultState());
        }
        // The player joins about two blocks from the board; JobsTest shows that from z 20.5 the
        // player is ignored and the screen closes, so "move" far away and then "use" leaves "no
        // screen".
        class_3222 player = server.join(0.5, 65, 2.5, true);
        // Using the block opens the board's screen on this client at once, before any tick, so
        // show() can print it right away.
        player.useBlock(board);
        show();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // An empty line gives words[0] as "", which reaches the default branch and prints the
            // usage line rather than failing.
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) {
                break;
            }
            // Missing arguments throw ArrayIndexOutOfBoundsException and bad numbers throw
            // NumberFormatException; both are RuntimeExceptions, so any malformed command only
            // prints usage and the loop goes on.
            try {
                class_437 screen = class_310.method_1551().field_1755;
                switch (words[0]) {
                    case "click" -> {
                        if (screen != null) {
                            // Button 0 at screen pixels; JobsTest reaches grid point (x, y) at
                            // 99.9 + 10.97x, 22.1 + 10.97y, so "click 121.84 44.04" plays (2,2).
                            screen.method_25402(new class_11909(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0), false);
                        }
                    }
                    case "render" -> {
                        if (screen != null) {
                            screen.method_25394(new class_332(), (int) Double.parseDouble(words[1]), (int) Double.parseDouble(words[2]), 0);
                        }
                    }
                    case "move" -> player.setPosition(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    case "use" -> player.useBlock(board);
                    default -> throw new IllegalArgumentException();
                }
            } catch (RuntimeException e) {
                System.out.println("usage: click X Y | render X Y | move X Y Z | use | quit");
            }
            // The tick runs after every line, even a refused one, so a clicked move is delivered
            // and the server's board comes back before show() prints.
            server.tick();
            show();
        }
        // Reached on "quit" or at end of input; both save.
        server.save();
    }

    private static void show() {
        if (!(class_310.method_1551().field_1755 instanceof QipanScreen screen)) {
            System.out.println("no screen");
            return;
        }
        QipanMenu menu = screen.method_17577();
        System.out.println("turn: " + (menu.isBlackTurn ? "Black" : "White"));
        for (int y = 0; y < 19; y++) {
            StringBuilder row = new StringBuilder();
            for (int x = 0; x < 19; x++) {
                // Cells hold 0 empty, 1 black, 2 white, which index ".XO"; the outer loop is y, so
                // each printed row is one y and x runs left to right.
                row.append(".XO".charAt(menu.boardData[x][y]));
            }
            System.out.println(row);
        }
    }
}
