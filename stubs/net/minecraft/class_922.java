// Stand-in for Minecraft's living entity renderer: a model and its features, each given the
// render state.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_922<S, M extends class_583<S>> implements class_3883<S, M> {
    private final M model;
    private final List<class_3887<S, ?>> features = new ArrayList<>();

    public class_922(M model) {
        this.model = model;
    }

    @Override
    public M model() {
        return model;
    }

    @SuppressWarnings("unchecked")
    public void addFeature(class_3887<?, ?> feature) {
        features.add((class_3887<S, ?>) feature);
    }

    public void render(S state, class_4587 matrices, class_11659 queue, int light) {
        // Only the features are drawn here, not the model.
        for (class_3887<S, ?> feature : features) feature.method_4199(matrices, queue, light, state, 0.0F, 0.0F);
    }
}
