/*
 * A config-list row that picks one TextureOption from a fixed list through a custom dropdown. The
 * inner DropdownControl draws the collapsed box and toggles expansion on click. While expanded,
 * render paints a scrollable panel of up to eight rows directly under the row, and getItemHeight
 * grows to make room. Render records the row's x, y and width, and the click and scroll handlers
 * reuse that saved y to hit-test the panel, so input depends on a prior render. Picking by mouse
 * or Enter updates the selection, collapses the list and fires onPick at once; save does nothing.
 */
package welmefen.eyes.config.screen;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.Expandable;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_6379;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class TextureDropdownEntry extends AbstractConfigListEntry<String> implements Expandable {
    // Layout
    private static final int BASE_HEIGHT = 24; // collapsed row
    private static final int CONTROL_H = 20;
    private static final int RESET_W = 22;
    private static final int RESET_H = 20;
    private static final int GAP = 4;
    /**
     * Smallest control width; render uses half the entry width plus 40 when that is larger.
     */
    private static final int MIN_CONTROL_W = 140;

    private static final int LIST_PAD = 2;
    private static final int ROW_H = 20;
    /**
     * At most this many rows show at once; longer lists scroll and get a scrollbar.
     */
    private static final int MAX_VISIBLE = 8;

    // Colors (ARGB)
    private static final int C_BG = 0xFF141414;
    private static final int C_BG_HOVER = 0xFF1B1B1B;
    private static final int C_BG_FOCUS = 0xFF202020;
    private static final int C_BORDER = 0xFF4C4C4C;
    private static final int C_BORDER_HOVER = 0xFF7A7A7A;
    private static final int C_BORDER_FOCUS = 0xFF8AA6FF;
    private static final int C_LIST_BG = 0xFF101010;
    private static final int C_LIST_BORDER = 0xFF3B3B3B;
    private static final int C_ROW_HOVER = 0xFF2A2A2A;
    private static final int C_ROW_SELECTED = 0xFF223041;

    private final List<TextureOption> options;
    private final Consumer<TextureOption> onPick;
    /**
     * Value at construction, which isEdited compares against the current one.
     */
    private final String originalValue;
    private TextureOption selected;

    private boolean expanded = false;
    private int scrollIndex = 0; // first visible row
    /**
     * -1 means no highlight; collapsing resets it to -1.
     */
    private int keyboardIndex = -1; // keyboard-highlighted row when expanded

    // Outer area captured at render time
    private int lastX, lastY, lastEntryW;

    // Internal widget
    private final DropdownControl control;
    /**
     * Render pushes these into the fields before drawing the control, because the inner widget
     * reads its text and arrow state from here.
     */
    private String controlText = "—";
    private boolean controlExpanded = false;

    public TextureDropdownEntry(
        class_2561 fieldName,
        List<TextureOption> options,
        TextureOption current,
        Consumer<TextureOption> onPick
    ) {
        super(fieldName, false);
        // Stores an unmodifiable copy, and a null list becomes empty; List.copyOf throws if any
        // element is null.
        this.options = options == null ? List.of() : List.copyOf(options);
        // A null current falls back to the first option, or stays null when there are no options.
        this.selected = current != null ? current : (this.options.isEmpty() ? null : this.options.get(0));
        this.originalValue = selected == null ? "" : safe(selected.value);
        this.onPick = onPick;

        // Build controls
        this.control = new DropdownControl(0, 0, MIN_CONTROL_W, CONTROL_H, class_2561.method_43473());
        // With no options the control is inactive, and its click handler returns early.
        this.control.field_22763 = !this.options.isEmpty();
    }

    private static String safe(String s) { return s == null ? "" : s; }

    // --- Expandable ---
    @Override
    public boolean isExpanded() { return expanded; }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            // Opening starts the keyboard highlight on the selected option and scrolls so that it
            // shows.
            keyboardIndex = indexOfSelected();
            ensureVisible(keyboardIndex);
            // ensure control shows focused state
            this.control.method_25365(true);
        } else {
            keyboardIndex = -1;
        }
    }

    // --- Entry API ---
    @Override
    public int getItemHeight() {
        // The expanded height adds a 2-pixel gap plus the panel: with 3 options, 24 + 2 + (2 + 3 *
        // 20 + 2) = 90.
        return expanded ? (BASE_HEIGHT + 2 + listHeightPx()) : BASE_HEIGHT;
    }

    @Override
    public String getValue() { return selected == null ? "" : safe(selected.value); }

    @Override
    public Optional<String> getDefaultValue() {
        // The first option is the default; in the config screen that is the empty-value Default
        // entry.
        return options.isEmpty() ? Optional.of("") : Optional.of(safe(options.get(0).value));
    }

    @Override
    public void save() { }

    @Override
    public boolean isEdited() {
        // True only when the current value differs from the value at construction.
        return !safe(getValue()).equals(safe(originalValue));
    }

    @Override
    public void render(
        class_332 ctx, int index, int y, int x, int entryWidth, int entryHeight,
        int mouseX, int mouseY, boolean hovered, float tickDelta
    ) {
        // Saved so the input handlers can hit-test against the last drawn position.
        lastX = x; lastY = y; lastEntryW = entryWidth;

        class_310 mc = class_310.method_1551();
        class_327 tr = mc.field_1772;

        // Label
        ctx.method_27535(tr, this.getFieldName(), x, y + 6, 0xFFFFFFFF);

        // Control rect (right)
        int right = x + entryWidth;
        // The control width is the larger of 140 and half the row plus 40: a 300-wide row at x 10
        // gives 190, right-aligned from 120 to 310.
        int cw = Math.max(MIN_CONTROL_W, entryWidth / 2 + 40);
        int cx = right - cw;
        int cy = y + 2; // small top padding

        this.control.method_46421(cx);
        this.control.method_46419(cy);
        this.control.method_25358(cw);
        // Refreshed before the control draws, since the control's draw reads these fields.
        this.control.field_22763 = !options.isEmpty();
        // With nothing selected, the box shows a dash.
        this.controlText = selected == null ? "—" : safe(selected.label);
        this.controlExpanded = expanded;
        this.control.method_25394(ctx, mouseX, mouseY, tickDelta);

        // Expanded panel

        if (expanded && !options.isEmpty()) {
            int panelX = this.control.method_46426();
            // The panel starts BASE_HEIGHT below the row top and shares the control's x and width.
            int panelY = y + BASE_HEIGHT; // flush directly under the main row
            int panelW = this.control.method_25368();
            int panelH = listHeightPx();
            int vis = visibleCount();

            // Background + border
            ctx.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, C_LIST_BG);
            ctx.method_73198(panelX, panelY, panelW, panelH, C_LIST_BORDER);

            // Rows
            ctx.method_44379(panelX + 1, panelY + 1, panelX + panelW - 1, panelY + panelH - 1);
            for (int i = 0; i < vis; i++) {
                int optIndex = scrollIndex + i;
                // Stops early if the scroll offset leaves fewer options than visible rows.
                if (optIndex >= options.size()) break;
                TextureOption opt = options.get(optIndex);
                int rowX1 = panelX + LIST_PAD;
                int rowY1 = panelY + LIST_PAD + i * ROW_H;
                int rowX2 = panelX + panelW - LIST_PAD;
                int rowY2 = rowY1 + ROW_H;

                // hover or keyboard
                boolean rowHover = mouseX >= rowX1 && mouseX <= rowX2 && mouseY >= rowY1 && mouseY <= rowY2;
                // Selection is matched by value, not by object identity; hover or keyboard
                // highlight takes colour priority over it.
                boolean rowSelected = selected != null && safe(opt.value).equals(safe(selected.value));
                boolean rowKeyboard = optIndex == keyboardIndex;
                if (rowHover || rowKeyboard)
                    ctx.method_25294(rowX1, rowY1, rowX2, rowY2, C_ROW_HOVER);
                else if (rowSelected)
                    ctx.method_25294(rowX1, rowY1, rowX2, rowY2, C_ROW_SELECTED);

                // Divider
                ctx.method_25294(rowX1, rowY2 - 1, rowX2, rowY2, 0xFF1D1D1D);

                // Label text
                String label = safe(opt.label);
                // Narrows the label to leave room for the left padding and the selected dot on the
                // right.
                String trimmed = tr.method_27523(label, panelW - 16 - 18);
                int color = rowSelected ? 0xFFEAF6FF : 0xFFE0E0E0;
                ctx.method_25303(tr, trimmed, rowX1 + 6, rowY1 + 6, color);

                // Selected dot
                if (rowSelected) {
                    ctx.method_25303(tr, "●", rowX2 - 12, rowY1 + 6, 0xFFB7FFB7);
                }
            }

            // Scrollbar when needed
            if (options.size() > vis) {
                int trackX = panelX + panelW - 5;
                int trackY1 = panelY + LIST_PAD;
                int trackY2 = panelY + panelH - LIST_PAD;
                ctx.method_25294(trackX, trackY1, trackX + 3, trackY2, 0xFF202020);
                int trackH = trackY2 - trackY1;
                // Thumb length is proportional to the visible fraction, with a minimum of 10: 8 of
                // 20 options on a 160-pixel track gives round(160 * 0.4) = 64.
                int thumbH = Math.max(10, (int)Math.round(trackH * (vis / (double)options.size())));
                int max = maxScroll();
                // Thumb offset scales scrollIndex over maxScroll: at scroll 6 of 12, (160 - 64) *
                // 0.5 = 48 pixels below the track top.
                int thumbY = trackY1 + (max == 0 ? 0 : (int)Math.round((trackH - thumbH) * (scrollIndex / (double)max)));
                ctx.method_25294(trackX, thumbY, trackX + 3, thumbY + thumbH, 0xFF6E6E6E);
            }
            ctx.method_44380();
        }
    }

    // --- Input ---
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Let control handle first
        if (this.control.method_25402(click, doubled)) return true;

        // A collapsed row ignores clicks that the control did not take.
        if (!expanded) return false;

        // Click inside panel: select row
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int panelX = this.control.method_46426();
        // Uses the y saved by the last render, because the click carries no row position.
        int panelY = lastY + BASE_HEIGHT;
        int panelW = this.control.method_25368();
        int panelH = listHeightPx();
        if (mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= panelY && mouseY <= panelY + panelH) {
            // compute row index
            int relY = (int)mouseY - (panelY + LIST_PAD);
            // The row is counted from below the top pad: a click 45 pixels under the panel top
            // gives relY 43, row 2, and with scrollIndex 3 that picks option 5.
            int row = relY / ROW_H;
            int idx = scrollIndex + row;
            // Checking both row and index keeps clicks on the bottom padding or past the last
            // option from selecting anything.
            if (row >= 0 && row < visibleCount() && idx >= 0 && idx < options.size()) {
                pick(options.get(idx));
                return true;
            }
            // Any click inside the panel is consumed, even when no row was hit, so the list stays
            // open.
            return true;
        }
        // Click outside: collapse
        setExpanded(false);
        return false;
    }

    @Override
    public boolean method_25406(class_11909 click) {
        return this.control.method_25406(click);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double h, double v) {
        // The wheel is consumed only while expanded and over the panel.
        if (!expanded) return false;
        int panelX = this.control.method_46426();
        int panelY = lastY + BASE_HEIGHT;
        int panelW = this.control.method_25368();
        int panelH = listHeightPx();
        if (mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= panelY && mouseY <= panelY + panelH) {
            // One row per event: positive v scrolls up and negative v scrolls down, and
            // clampScroll keeps the result within 0..maxScroll.
            if (v > 0) scrollIndex--; else if (v < 0) scrollIndex++;
            clampScroll();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25404(class_11908 keyInput) {
        int keyCode = keyInput.comp_4795();
        if (!expanded) {
            // While collapsed, Enter or Space opens the list only when the control has focus.
            if (this.control.method_25370() && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_SPACE)) {
                setExpanded(true);
                return true;
            }
            return false;
        }
        // Expanded keyboard navigation
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Escape collapses without picking, so the selection is unchanged.
            setExpanded(false);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_UP) {
            // With no highlight yet, movement starts from the selected option.
            if (keyboardIndex < 0) keyboardIndex = indexOfSelected();
            keyboardIndex = Math.max(0, keyboardIndex - 1);
            ensureVisible(keyboardIndex);
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_DOWN) {
            if (keyboardIndex < 0) keyboardIndex = indexOfSelected();
            // Clamped to the last option, and ensureVisible scrolls the view to follow.
            keyboardIndex = Math.min(options.size() - 1, keyboardIndex + 1);
            ensureVisible(keyboardIndex);
            return true;
        }
        // Enter picks the highlighted option; Space has no effect while expanded.
        if (keyCode == GLFW.GLFW_KEY_ENTER && keyboardIndex >= 0 && keyboardIndex < options.size()) {
            pick(options.get(keyboardIndex));
            return true;
        }
        return false;
    }

    @Override
    public List<? extends class_364> method_25396() {
        // The control is the only child, so focus and narration go through it.
        return Collections.singletonList(control);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return Collections.singletonList(control);
    }

    // --- Helpers ---
    private int visibleCount() { return Math.min(options.size(), MAX_VISIBLE); }
    private int listHeightPx() {
        int vis = visibleCount();
        // With 20 options this is 2 + 8 * 20 + 2 = 164 pixels; no options give 0.
        return vis <= 0 ? 0 : LIST_PAD + vis * ROW_H + LIST_PAD;
    }
    /**
     * With 20 options and 8 visible, the highest first row is 12.
     */
    private int maxScroll() { int vis = visibleCount(); return Math.max(0, options.size() - vis); }
    private void clampScroll() {
        int max = maxScroll();
        if (scrollIndex < 0) scrollIndex = 0;
        if (scrollIndex > max) scrollIndex = max;
    }
    private int indexOfSelected() {
        // Returns 0 both when nothing is selected and when the selected value is not among the
        // options.
        if (selected == null) return 0;
        for (int i = 0; i < options.size(); i++)
            if (safe(options.get(i).value).equals(safe(selected.value))) return i;
        return 0;
    }
    private void ensureVisible(int index) {
        int vis = visibleCount();
        if (vis <= 0) return;
        if (index < scrollIndex) scrollIndex = index;
        // Scrolls the least needed to show the index: index 10 with 8 visible and scroll 0 sets
        // scroll to 3, showing rows 3 to 10.
        if (index >= scrollIndex + vis) scrollIndex = index - vis + 1;
        clampScroll();
    }
    /**
     * Collapses and updates the highlight before calling onPick; in the config screen, onPick
     * saves and reloads textures right away.
     */
    private void pick(TextureOption opt) {
        selected = opt;
        expanded = false;
        keyboardIndex = indexOfSelected();
        ensureVisible(keyboardIndex);
        // A null onPick changes the selection only inside this entry.
        if (onPick != null) onPick.accept(opt);
        // Focus back on the control
        this.control.method_25365(true);
    }

    // --- Widget implementations ---
    @Environment(EnvType.CLIENT)
    private final class DropdownControl extends class_339 {
        public DropdownControl(int x, int y, int w, int h, class_2561 msg) { super(x, y, w, h, msg); }

        /**
         * Draws from the outer entry's controlText and controlExpanded, which render sets just
         * before this call; the focused colours take priority over the hovered ones.
         */
        @Override protected void method_48579(class_332 ctx, int mouseX, int mouseY, float deltaTicks) {
            class_310 mc = class_310.method_1551();
            class_327 tr = mc.field_1772;
            boolean hovered = this.method_25405(mouseX, mouseY);
            boolean focused = this.method_25370();
            int bg = focused ? C_BG_FOCUS : (hovered ? C_BG_HOVER : C_BG);
            int border = focused ? C_BORDER_FOCUS : (hovered ? C_BORDER_HOVER : C_BORDER);
            // background
            ctx.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), bg);
            ctx.method_73198(this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), border);
            // text
            String trimmed = tr.method_27523(controlText, this.method_25368() - RESET_W);
            int textColor = this.field_22763 ? 0xFFEAEAEA : 0xFF8A8A8A;
            ctx.method_25303(tr, trimmed, this.method_46426() + 6, this.method_46427() + 6, textColor);
            // separator
            int ax = this.method_46426() + this.method_25368() - 18;
            ctx.method_25294(ax, this.method_46427() + 2, ax + 1, this.method_46427() + this.method_25364() - 2, 0xFF2A2A2A);
            // arrow
            String arrow = controlExpanded ? "▲" : "▼";
            ctx.method_25303(tr, arrow, this.method_46426() + this.method_25368() - 13, this.method_46427() + 6, textColor);
        }

        /**
         * A click takes focus and flips expansion on the outer entry; an inactive control, such as
         * one with no options, ignores it.
         */
        @Override public void method_25348(class_11909 click, boolean doubled) {
            if (!this.field_22763) return;
            this.method_25365(true);
            TextureDropdownEntry.this.setExpanded(!TextureDropdownEntry.this.expanded);
        }

        @Override protected void method_47399(class_6382 builder) { }
    }

    @Environment(EnvType.CLIENT)
    private final class ResetButton extends class_339 {
        public ResetButton(int x, int y, int w, int h, class_2561 msg) { super(x, y, w, h, msg); }

        @Override protected void method_48579(class_332 ctx, int mouseX, int mouseY, float deltaTicks) {
            class_310 mc = class_310.method_1551();
            class_327 tr = mc.field_1772;
            boolean hovered = this.method_25405(mouseX, mouseY);
            boolean focused = this.method_25370();
            int bg = focused ? C_BG_FOCUS : (hovered ? C_BG_HOVER : C_BG);
            int border = focused ? C_BORDER_FOCUS : (hovered ? C_BORDER_HOVER : C_BORDER);
            ctx.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), bg);
            ctx.method_73198(this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), border);
            int color = this.field_22763 ? 0xFFEAEAEA : 0xFF8A8A8A;
            int tw = tr.method_27525(this.method_25369());
            int tx = this.method_46426() + (this.method_25368() - tw) / 2;
            int ty = this.method_46427() + 6;
            ctx.method_27535(tr, this.method_25369(), tx, ty, color);
        }

        @Override public void method_25348(class_11909 click, boolean doubled) {
            if (!this.field_22763) return;
            this.method_25365(true);
            // Close dropdown and refocus the control
            TextureDropdownEntry.this.setExpanded(false);
            TextureDropdownEntry.this.control.method_25365(true);
        }

        @Override protected void method_47399(class_6382 builder) { }
    }
}
