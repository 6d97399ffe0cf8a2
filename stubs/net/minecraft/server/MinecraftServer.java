// Stand-in for Minecraft's MinecraftServer: one world, its players, the payloads on their way
// (delivered at the next tick) and the save file.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> inFlight = new ArrayDeque<>();
    private final Path saveFile;

    public MinecraftServer(Path saveFile) {
        this.saveFile = saveFile;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Loads the world from the save file, when there is one. */
    public void method_3735() throws IOException {
        if (Files.exists(saveFile)) {
            world.load(saveFile);
        }
    }

    public void save() throws IOException {
        world.save(saveFile);
    }

    public class_3222 join(double x, double y, double z, boolean withClient) {
        class_3222 player = new class_3222(this, world);
        player.setPosition(x, y, z);
        if (withClient) {
            player.client = new class_310(player);
        }
        playerManager.method_14571().add(player);
        return player;
    }

    /** A payload sent now arrives at the next tick, after what the sender does next. */
    public void deliver(Runnable arrival) {
        inFlight.add(arrival);
    }

    /** Delivers the payloads on their way, then closes each open menu its player may no longer use. */
    public void tick() {
        for (Runnable arrival; (arrival = inFlight.poll()) != null; ) {
            arrival.run();
        }
        for (class_3222 player : playerManager.method_14571()) {
            if (player.openMenu != null && !player.openMenu.method_7597(player)) {
                player.openMenu = null;
                if (player.client != null) {
                    player.client.setScreen(null);
                }
            }
        }
    }
}
