// Stand-in for Minecraft's model part: a pivot (in pixels) and a rotation (in radians).
package net.minecraft;

public class class_630 {
    public float pivotX, pivotY, pivotZ;
    public float pitch, yaw, roll;

    /** Moves the stack into this part's space. */
    public void method_22703(class_4587 stack) {
        stack.method_22904(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F);
        stack.last().method_23761().rotateZYX(roll, yaw, pitch);
    }
}
