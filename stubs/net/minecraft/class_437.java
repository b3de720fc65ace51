// Stand-in for Minecraft's screen: a title and a size, set at each init; input comes through
// class_364.
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;

public abstract class class_437 implements class_364 {
    private final class_2561 title;
    public int field_22789;
    public int field_22790;
    /** Fabric API's before-render event of this screen, made anew at each init. */
    public Event<ScreenEvents.BeforeRender> beforeRender = new Event<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        beforeRender = new Event<>();
        method_25426();
    }

    protected void method_25426() {}

    /**
     * Abstract here, unlike Minecraft, whose screen renders its own widgets.
     */
    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
