// Stand-in for Minecraft's Screen (class_437): its size, its buttons, and what a left click presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected final class_2561 title;
    private final List<class_4185> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    void setup(int width, int height, class_327 textRenderer) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = textRenderer;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : children) {
            button.render(context, field_22793);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat fill stands in for the game's blurred or darkened background.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // Only left clicks on buttons are handled here; the game passes clicks to each child
        // element.
        if (click.method_74245() != 0) {
            return false;
        }
        for (class_4185 button : children) {
            if (button.contains(click.comp_4798(), click.comp_4799())) {
                button.press();
                return true;
            }
        }
        return false;
    }

    protected <T extends class_4185> T method_37063(T button) {
        children.add(button);
        return button;
    }
}
