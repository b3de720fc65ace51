// Stand-in for Minecraft's overlay texture: the packed default overlay value.
package net.minecraft;

public class class_4608 {
    public static final int field_21444 = 10 << 16;
}
