// Stand-in for Minecraft's text renderer: 6 px a character.
package net.minecraft;

public class class_327 {
    public String method_27523(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width / 6)));
    }

    public int method_27525(class_2561 text) {
        return text.getString().length() * 6;
    }
}
