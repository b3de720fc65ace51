/*
 * A widget that does not react to input and draws a square texture rotated about its centre. The
 * image is centred vertically on the given screen at a fixed left offset. Screen, texture, size,
 * offset and angle are fixed at construction, with the degrees converted to radians once. Only the
 * vertical position is recomputed on each draw, so it follows changes to the screen's field_22790.
 */
package welmefen.eyes.config.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class RotatedImageOverlay extends class_339 {
    private final class_437 screen;
    private final class_2960 tex;
    private final int size;
    private final int xOffset;
    private final float angleRad;

    public RotatedImageOverlay(class_437 screen, class_2960 tex, int size, int xOffset, float angleDeg) {
        // The widget's own bounds are zero-sized; drawing uses size and xOffset instead.
        super(0, 0, 0, 0, class_2561.method_43473());
        this.screen = screen;
        this.tex = tex;
        this.size = size;
        this.xOffset = xOffset;
        this.angleRad = (float) Math.toRadians(angleDeg);
        this.field_22763 = false; // not active
        this.field_22764 = true;  // visible
    }

    @Override
    protected void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Recomputed every draw from the screen's current field_22790: a value of 400 with size
        // 160 gives y = 120.
        int y = (screen.field_22790 - size) / 2;
        // Compute rotated draw via matrix transforms
        org.joml.Matrix3x2fStack m = ctx.method_51448();
        m.pushMatrix();
        // Translate to the centre, rotate, then translate back half the size so that a draw at 0,0
        // fills the rotated square.
        m.translate(xOffset + size / 2f, y + size / 2f);
        m.rotate(angleRad);
        m.translate(-size / 2f, -size / 2f);
        ctx.method_25290(
            class_10799.field_56883,
            tex,
            0, 0,
            0.0F, 0.0F,
            size, size,
            size, size
        );
        // Restores the matrix so the rotation does not reach later drawing.
        m.popMatrix();
    }

    @Override
    protected void method_47399(class_6382 builder) {
        // no-op; we don't provide narration for decor
    }
}
