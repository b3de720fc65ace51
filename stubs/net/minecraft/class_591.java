// Stand-in for Minecraft's player model: only its head part.
package net.minecraft;

public class class_591 extends class_583<class_10055> {
    public final class_630 field_3398 = new class_630();
}
