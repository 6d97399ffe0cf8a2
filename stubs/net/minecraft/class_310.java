// Stand-in for Minecraft's MinecraftClient (class_310): the client of one player, with a window of
// 427x240 GUI pixels, its current screen and its sound manager.
package net.minecraft;

public class class_310 {
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    public class_437 field_1755;
    public final class_3222 player;
    public final class_1661 inventory = new class_1661();
    private final class_327 textRenderer = new class_327();
    private final class_1144 soundManager = new class_1144();

    public class_310(class_3222 player) {
        this.player = player;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void execute(Runnable task) {
        task.run();
    }

    void openScreen(class_3917<?> type, class_1703 menu, class_2561 title) {
        setScreen(class_3929.create(type, menu, inventory, title));
    }

    public void setScreen(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.setup(WIDTH, HEIGHT, textRenderer);
        }
    }
}
