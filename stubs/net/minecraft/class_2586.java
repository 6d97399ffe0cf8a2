// Stand-in for Minecraft's BlockEntity (class_2586). As in the game, its type must list the
// state's block.
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    private final class_2680 state;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        if (!type.supports(state)) {
            throw new IllegalStateException("Invalid block entity state at " + pos);
        }
        this.pos = pos;
        this.state = state;
    }

    protected void method_11007(class_11372 view) {
    }

    protected void method_11014(class_11368 view) {
    }

    /** The host saves every block entity when the world is saved, so nothing is marked here. */
    public void method_5431() {
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getCachedState() {
        return state;
    }
}
