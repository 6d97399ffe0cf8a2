// Stand-in for Minecraft's DrawContext (class_332): prints each draw call, a line each, with its
// rectangle in screen pixels after the matrix, its colour, and MISSING for a texture not on the
// classpath.
package net.minecraft;

import java.util.Locale;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_25290(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        method_25291(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight, 0xFFFFFFFF);
    }

    /**
     * The pipeline, u, v and texture size are ignored here, while the game samples that region
     * with the given pipeline.
     */
    public void method_25291(String pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
        boolean missing = class_332.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null;
        print("texture " + texture, x, y, x + width, y + height, color, missing ? " MISSING" : "");
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        print("fill", x1, y1, x2, y2, color, "");
    }

    /**
     * The shadow flag is ignored here; the game draws a shadow when it is set.
     */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        print("text \"" + text + "\"", x, y, x + textRenderer.method_1727(text), y + 9, color, "");
    }

    private void print(String what, int x1, int y1, int x2, int y2, int color, String suffix) {
        Vector2f from = matrices.transformPosition(new Vector2f(x1, y1));
        Vector2f to = matrices.transformPosition(new Vector2f(x2, y2));
        System.out.println(String.format(Locale.ROOT, "draw %s %.1f,%.1f to %.1f,%.1f color %08x%s", what, from.x, from.y, to.x, to.y, color, suffix));
    }
}
