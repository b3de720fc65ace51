// Stand-in for Minecraft's matrix stack, on JOML.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(last().pose)));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        last().pose.translate((float) x, (float) y, (float) z);
    }

    public void method_22905(float x, float y, float z) {
        last().pose.scale(x, y, z);
    }

    public class_4665 last() {
        return stack.peek();
    }

    /**
     * Only the pose is kept here, whereas the game's entries also carry a normal matrix, which
     * scaling updates.
     */
    public static class class_4665 {
        private final Matrix4f pose;

        class_4665(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f method_23761() {
            return pose;
        }
    }
}
