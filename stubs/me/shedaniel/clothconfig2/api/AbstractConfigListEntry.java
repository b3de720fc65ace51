// Stand-in for Cloth Config's list entry: one row of a category, drawn by the config screen and
// given the input under it.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

public abstract class AbstractConfigListEntry<T> implements class_364 {
    private final class_2561 fieldName;

    /**
     * requiresRestart is ignored in this stub, unlike Cloth Config, which keeps it for
     * isRequiresRestart.
     */
    public AbstractConfigListEntry(class_2561 fieldName, boolean requiresRestart) {
        this.fieldName = fieldName;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public abstract T getValue();

    public abstract Optional<T> getDefaultValue();

    public abstract void save();

    public abstract boolean isEdited();

    public int getItemHeight() {
        return 24;
    }

    public abstract void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta);

    public List<? extends class_6379> narratables() {
        return List.of();
    }

    public List<? extends class_364> method_25396() {
        return List.of();
    }
}
