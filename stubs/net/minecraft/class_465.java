// Stand-in for Minecraft's HandledScreen (class_465): a screen that shows a menu.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;

    public class_465(T menu, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = menu;
    }

    public T method_17577() {
        return field_2797;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** Draws the title. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51433(field_22793, title.getString(), 8, 6, 0xFF404040, false);
    }

    /** Draws the tooltip of the slot under the mouse; the stand-in menus have no slots. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2388(context, mouseX, mouseY);
    }
}
