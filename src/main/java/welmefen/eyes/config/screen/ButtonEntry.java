/*
 * Turns a single clickable button into a config-list row that holds no value. The getters report a
 * null value, an empty default and never-edited, so saving has nothing to write. Each frame,
 * render moves the button to the row's right edge before drawing it. Both mouse handlers pass the
 * click to the button first and fall back to the base entry only when the button does not handle
 * it.
 */
package welmefen.eyes.config.screen;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

@Environment(EnvType.CLIENT)
public class ButtonEntry extends AbstractConfigListEntry<Void> {
    private final class_4185 button;

    public ButtonEntry(class_2561 fieldName, class_2561 buttonText, Runnable onPress) {
        super(fieldName, false);
        // The lambda ignores its button argument and just runs the supplied action; render
        // overwrites the initial 0,0 position every frame.
        this.button = class_4185.method_46430(buttonText, b -> onPress.run())
            .method_46434(0, 0, 150, 20)
            .method_46431();
    }

    @Override
    public Void getValue() {
        return null;
    }

    @Override
    public Optional<Void> getDefaultValue() {
        return Optional.empty();
    }

    @Override
    public void save() {
        // no-op
    }

    @Override
    public boolean isEdited() {
        return false;
    }

    @Override
    public void render(class_332 ctx, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
        class_310 mc = class_310.method_1551();
        // The label is drawn at the row's left edge, 6 pixels below the row top.
        ctx.method_27535(mc.field_1772, getFieldName(), x, y + 6, 0xFFFFFFFF);
        int bw = 150;
        // Right-aligns the 150-pixel button: with x 10 and entryWidth 300 it starts at 160 and
        // ends at the row's right edge, 310.
        int bx = x + entryWidth - bw;
        button.method_46421(bx);
        button.method_46419(y);
        button.method_25358(bw);
        button.method_25394(ctx, mouseX, mouseY, tickDelta);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of();
    }

    @Override
    public List<? extends class_364> method_25396() {
        // Returns an empty list, so clicks reach the button only through the two overrides below.
        return List.of();
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Short-circuits, so the base entry sees the release only when the button does not handle
        // it.
        return button.method_25406(click) || super.method_25406(click);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        return button.method_25402(click, doubled) || super.method_25402(click, doubled);
    }
}
