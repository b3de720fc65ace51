// Stand-in for Minecraft's vertex consumer: it keeps the vertices it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_4588 {
    public static class Vertex {
        public Vector3f position;
        public Vector3f normal;
        public float u, v;
        public int color, overlay, light;
    }

    public final List<Vertex> vertices = new ArrayList<>();

    private Vertex current() {
        return vertices.get(vertices.size() - 1);
    }

    /** Starts a vertex at the point transformed by the matrix. */
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.position = matrix.transformPosition(new Vector3f(x, y, z));
        vertices.add(vertex);
        return this;
    }

    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        current().color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    public class_4588 method_22913(float u, float v) {
        current().u = u;
        current().v = v;
        return this;
    }

    public class_4588 method_22922(int overlay) {
        current().overlay = overlay;
        return this;
    }

    public class_4588 method_60803(int light) {
        current().light = light;
        return this;
    }

    /**
     * The entry is ignored and the normal is kept as given, whereas the game transforms it by the
     * entry's normal matrix.
     */
    public class_4588 method_60831(class_4587.class_4665 entry, float x, float y, float z) {
        current().normal = new Vector3f(x, y, z);
        return this;
    }
}
