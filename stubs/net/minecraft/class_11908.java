// Stand-in for Minecraft's key input: the GLFW key code (257 Enter, 32 Space, 256 Esc, 265 Up,
// 264 Down).
package net.minecraft;

public record class_11908(int comp_4795) {}
