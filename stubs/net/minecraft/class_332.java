// Stand-in for Minecraft's draw context. Nothing is rasterised: it keeps each text with its
// position, and each texture with its id, size and the transform in force, for the host and
// tests to read. Colours are ARGB, and as in the game a text whose alpha is zero is not drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

public class class_332 {
    public record Text(String text, int x, int y) {}

    /** transform maps the texture's 0..width, 0..height square to the screen. */
    public record Texture(class_2960 id, int width, int height, Matrix3x2f transform) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Texture> textures = new ArrayList<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * Fills, outlines and scissors draw or clip nothing here, unlike Minecraft.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    public void method_73198(int x, int y, int width, int height, int color) {}

    public void method_44379(int x1, int y1, int x2, int y2) {}

    public void method_44380() {}

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_25303(renderer, text.getString(), x, y, color);
    }

    public void method_25303(class_327 renderer, String text, int x, int y, int color) {
        if (color >>> 24 == 0) return;
        texts.add(new Text(text, x, y));
    }

    public void method_25290(String pipeline, class_2960 id, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(new Texture(id, width, height, new Matrix3x2f(matrices).translate(x, y)));
    }
}
