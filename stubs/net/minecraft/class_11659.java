// Stand-in for Minecraft's render command queue: a submitted callback is run at once with the
// stack's current entry and a vertex consumer for its layer, and what it drew is kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_11659 {
    public interface Geometry {
        void render(class_4587.class_4665 entry, class_4588 vertices);
    }

    public record Submitted(class_1921 layer, class_4588 vertices) {}

    public final List<Submitted> submitted = new ArrayList<>();

    public void method_73483(class_4587 stack, class_1921 layer, Geometry geometry) {
        class_4588 vertices = new class_4588();
        geometry.render(stack.last(), vertices);
        submitted.add(new Submitted(layer, vertices));
    }
}
