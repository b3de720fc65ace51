// Stand-in for Minecraft's selectable (narration) marker.
package net.minecraft;

public interface class_6379 {}
