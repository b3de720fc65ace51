// Stand-in for Minecraft's client (plain: no window, no game loop). The host makes the one
// instance, sized as a 640x480 window, and reads the open screen from it.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public final class_327 field_1772 = new class_327();
    public final int width = 640;
    public final int height = 480;
    public class_437 screen;
    private final class_1060 textures = new class_1060();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1060 method_1531() {
        return textures;
    }

    /** Opens a screen, initialised at the window's size; null closes it. */
    public void method_1507(class_437 screen) {
        // Unlike Minecraft, the replaced screen gets no removed call.
        this.screen = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }
}
