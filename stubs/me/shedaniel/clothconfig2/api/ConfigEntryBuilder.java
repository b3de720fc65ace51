// Stand-in for Cloth Config's entry builder: boolean toggles, whose value a click flips and
// save hands to the save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ConfigEntryBuilder {
    public BooleanToggleBuilder startBooleanToggle(class_2561 fieldName, boolean value) {
        return new BooleanToggleBuilder(fieldName, value);
    }

    public static class BooleanToggleBuilder {
        private final class_2561 fieldName;
        private final boolean value;
        private boolean defaultValue;
        private Consumer<Boolean> saveConsumer = v -> {};

        BooleanToggleBuilder(class_2561 fieldName, boolean value) {
            this.fieldName = fieldName;
            this.value = value;
        }

        public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public AbstractConfigListEntry<Boolean> build() {
            return new AbstractConfigListEntry<>(fieldName, false) {
                private boolean current = value;

                @Override public Boolean getValue() { return current; }
                // With no default set, this gives Optional.of(false), whereas Cloth Config's
                // toggle gives an empty Optional then.
                @Override public Optional<Boolean> getDefaultValue() { return Optional.of(defaultValue); }
                @Override public void save() { saveConsumer.accept(current); }
                @Override public boolean isEdited() { return current != value; }

                @Override
                public void render(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
                    context.method_27535(class_310.method_1551().field_1772, getFieldName(), x, y + 6, 0xFFFFFFFF);
                    context.method_25303(class_310.method_1551().field_1772, current ? "Yes" : "No", x + entryWidth - 150, y + 6, 0xFFFFFFFF);
                }

                @Override
                public boolean method_25402(class_11909 click, boolean doubled) {
                    // In this stub any click that reaches the entry flips the value, wherever it
                    // lands, whereas Cloth Config flips it only through the entry's Yes/No button.
                    current = !current;
                    return true;
                }
            };
        }
    }
}
