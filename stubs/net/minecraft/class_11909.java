// Stand-in for Minecraft's mouse click: where it happened.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799) {}
