// Stand-in for Fabric API's screen events: each screen's before-render event, fired by the host
// each frame before the screen draws itself.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
    public static Event<BeforeRender> beforeRender(class_437 screen) {
        return screen.beforeRender;
    }

    public interface BeforeRender {
        void beforeRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
