// Stand-in for Minecraft's texture manager: registered textures by identifier, no GPU.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    /** Registers a texture, closing the one it replaces. */
    public void method_4616(class_2960 id, class_1044 texture) {
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    /**
     * An unknown id gives null here, unlike Minecraft, which loads and registers it.
     */
    public class_1044 get(class_2960 id) {
        return textures.get(id);
    }
}
