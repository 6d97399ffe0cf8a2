// Stand-in for Minecraft's Block (class_2248); only the board's block is made here.
package net.minecraft;

public abstract class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this);

    protected class_2248(class_2251 settings) {
        super(settings);
    }

    /** A box in 1/16 block units. */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }
}
