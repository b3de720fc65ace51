// Stand-in for Minecraft's feature renderer context: it gives its model.
package net.minecraft;

public interface class_3883<S, M extends class_583<S>> {
    M model();
}
