// Stand-in for Minecraft's entity model, for render states of type S.
package net.minecraft;

public class class_583<S> {}
