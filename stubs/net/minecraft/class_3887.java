// Stand-in for Minecraft's feature renderer: drawn by its entity renderer after the model.
package net.minecraft;

public abstract class class_3887<S, M extends class_583<S>> {
    private final class_3883<S, M> context;

    public class_3887(class_3883<S, M> context) {
        this.context = context;
    }

    public M method_17165() {
        return context.model();
    }

    public abstract void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance);
}
