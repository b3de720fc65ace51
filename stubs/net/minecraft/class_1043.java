// Stand-in for Minecraft's image-backed texture. There is no GPU here: upload leaves the image
// where the host can read it, and close drops it.
package net.minecraft;

import java.util.function.Supplier;

public class class_1043 extends class_1044 {
    private class_1011 image;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.image = image;
    }

    public void method_4524() {}

    /** The image, null once closed. */
    public class_1011 image() {
        return image;
    }

    @Override
    public void close() {
        image = null;
    }
}
