// Stand-in for Fabric API's living entity feature registration: fired by the host once for each
// living entity renderer it makes; helper.register adds a feature to that renderer.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_922;

public interface LivingEntityFeatureRendererRegistrationCallback {
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<>();

    /** entityType is the entity type's id; context is the game's renderer factory context. */
    void registerRenderers(class_2960 entityType, class_922<?, ?> renderer, RegistrationHelper helper, Object context);

    interface RegistrationHelper {
        void register(class_3887<?, ?> feature);
    }
}
