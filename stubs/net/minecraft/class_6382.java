// Stand-in for Minecraft's narration message builder: narration is not modelled here.
package net.minecraft;

public interface class_6382 {}
