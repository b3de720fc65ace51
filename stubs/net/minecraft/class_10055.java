// Stand-in for Minecraft's player render state: only whether the player is invisible.
package net.minecraft;

public class class_10055 {
    public boolean field_53333;
}
