// Stand-in for Cloth Config's screen builder. The built screen shows the title, a tab button per
// category, the open category's entries stacked by their height, and Save and Cancel buttons.
// A click goes to the buttons, else to the entry under it; keys and scrolls go to the entries,
// and an Esc that no entry takes cancels. Save saves every entry, runs the saving runnable and
// returns to the parent; Cancel only returns.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfigBuilder {
    private static final int ENTRY_WIDTH = 400;
    private static final int ENTRIES_TOP = 50;

    private class_437 parent;
    private class_2561 title = class_2561.method_43473();
    private Runnable savingRunnable = () -> {};
    private Consumer<class_437> afterInitConsumer = screen -> {};
    private final List<ConfigCategory> categories = new ArrayList<>();

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigBuilder setAfterInitConsumer(Consumer<class_437> afterInitConsumer) {
        this.afterInitConsumer = afterInitConsumer;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        for (ConfigCategory category : categories)
            if (category.name.getString().equals(name.getString())) return category;
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public class_437 build() {
        return new ConfigScreen();
    }

    private final class ConfigScreen extends class_437 {
        private final List<class_4185> buttons = new ArrayList<>();
        private int tab;

        ConfigScreen() {
            super(title);
        }

        @Override
        protected void method_25426() {
            buttons.clear();
            for (int i = 0; i < categories.size(); i++) {
                int index = i;
                buttons.add(button(categories.get(i).name, left() + i * 105, 24, () -> tab = index));
            }
            buttons.add(button(class_2561.method_43471("Cancel"), field_22789 / 2 - 155, field_22790 - 30, this::close));
            buttons.add(button(class_2561.method_43471("Save"), field_22789 / 2 + 5, field_22790 - 30, this::save));
            afterInitConsumer.accept(this);
        }

        private class_4185 button(class_2561 text, int x, int y, Runnable action) {
            return class_4185.method_46430(text, b -> action.run()).method_46434(x, y, 100, 20).method_46431();
        }

        private int left() {
            return (field_22789 - ENTRY_WIDTH) / 2;
        }

        private List<AbstractConfigListEntry<?>> entries() {
            return categories.get(tab).entries;
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            class_327 renderer = class_310.method_1551().field_1772;
            context.method_27535(renderer, method_25440(), (field_22789 - renderer.method_27525(method_25440())) / 2, 8, 0xFFFFFFFF);
            for (class_4185 button : buttons) button.method_25394(context, mouseX, mouseY, delta);
            int y = ENTRIES_TOP;
            for (int i = 0; i < entries().size(); i++) {
                AbstractConfigListEntry<?> entry = entries().get(i);
                int height = entry.getItemHeight();
                boolean hovered = mouseX >= left() && mouseX < left() + ENTRY_WIDTH && mouseY >= y && mouseY < y + height;
                entry.render(context, i, y, left(), ENTRY_WIDTH, height, mouseX, mouseY, hovered, delta);
                y += height;
            }
        }

        @Override
        public boolean method_25402(class_11909 click, boolean doubled) {
            for (class_4185 button : buttons)
                if (button.method_25402(click, doubled)) return true;
            int y = ENTRIES_TOP;
            for (AbstractConfigListEntry<?> entry : entries()) {
                int height = entry.getItemHeight();
                // An entry is chosen by the click's y band alone, so any x on that band reaches
                // it; Cloth Config's list also checks x against the row.
                if (click.comp_4799() >= y && click.comp_4799() < y + height) return entry.method_25402(click, doubled);
                y += height;
            }
            return false;
        }

        @Override
        public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
            // Scrolls are offered to every entry in order, wherever the pointer is, and the list
            // itself never scrolls, unlike Cloth Config's list.
            for (AbstractConfigListEntry<?> entry : entries())
                if (entry.method_25401(mouseX, mouseY, horizontal, vertical)) return true;
            return false;
        }

        @Override
        public boolean method_25404(class_11908 key) {
            // Keys go to each entry in turn until one takes them, not only to the focused element
            // as in Minecraft screens.
            for (AbstractConfigListEntry<?> entry : entries())
                if (entry.method_25404(key)) return true;
            if (key.comp_4795() != 256) return false;
            close();
            return true;
        }

        private void save() {
            for (ConfigCategory category : categories)
                for (AbstractConfigListEntry<?> entry : category.entries) entry.save();
            savingRunnable.run();
            close();
        }

        /**
         * Cancel and Esc leave at once even with edited entries; by default, Cloth Config first
         * asks the user to confirm discarding edits.
         */
        private void close() {
            class_310.method_1551().method_1507(parent);
        }
    }
}
