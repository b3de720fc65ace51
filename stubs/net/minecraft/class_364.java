// Stand-in for Minecraft's GUI element: input that nothing takes by default.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    default boolean method_25406(class_11909 click) {
        return false;
    }

    default boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }

    default boolean method_25404(class_11908 key) {
        return false;
    }

    /**
     * The game's interface leaves focus abstract, but here an element that does not override it
     * ignores focus and reports unfocused.
     */
    default void method_25365(boolean focused) {}

    default boolean method_25370() {
        return false;
    }
}
