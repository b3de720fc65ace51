// Stand-in for Minecraft's clickable widget: bounds, a message, active and visible flags, focus.
package net.minecraft;

public abstract class class_339 implements class_364, class_6379 {
    private int x, y, width, height;
    private final class_2561 message;
    private boolean focused;
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public void method_46421(int x) { this.x = x; }
    public void method_46419(int y) { this.y = y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }
    public void method_25358(int width) { this.width = width; }
    public class_2561 method_25369() { return message; }

    /**
     * The game's widget also works out hover state before drawing, but this stub keeps none.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A click on this widget, active and visible, under the mouse is taken. */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Any click inside counts here and no sound plays, whereas the game also checks the mouse
        // button and plays a click sound.
        if (!method_25405(click.comp_4798(), click.comp_4799())) return false;
        method_25348(click, doubled);
        return true;
    }

    public void method_25348(class_11909 click, boolean doubled) {}

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
