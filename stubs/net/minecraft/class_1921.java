// Stand-in for Minecraft's render layer: here it holds only its texture.
package net.minecraft;

public record class_1921(class_2960 texture) {}
