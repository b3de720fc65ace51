/*
 * Emits one quad of four vertices from (-1,-1) to (1,1) at z 0, transformed by the entry's matrix,
 * with full white color, the given light and a fixed normal.
 */
package welmefen.eyes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class QuadRenderer {

    public static void draw(class_4587.class_4665 entry, class_4588 vc, int light) {
        Matrix4f mat = entry.method_23761();

        // U runs opposite to X: the vertex at x -1 gets u 1 and the one at x 1 gets u 0, so the
        // image is mirrored horizontally, while v 1 sits at y -1.
        add(vc, entry, mat, -1, -1, 0, 1, 1, light); // bottom-left
        add(vc, entry, mat,  1, -1, 0, 0, 1, light); // bottom-right
        add(vc, entry, mat,  1,  1, 0, 0, 0, light); // top-right
        add(vc, entry, mat, -1,  1, 0, 1, 0, light); // top-left
    }

    private static void add(
            class_4588 vc, class_4587.class_4665 entry, Matrix4f mat,
            float x, float y, float z, float u, float v, int light
    ) {
        vc.method_22918(mat, x, y, z)
                .method_1336(255, 255, 255, 255) // color
                .method_22913(u, v)              // UV
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(entry, 0, 1, 0);   // normal
    }
}
