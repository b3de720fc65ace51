/*
 * Builds the Cloth Config screen for the eyes settings from the AutoConfig holder, with a general
 * category of two toggles and a textures category. Toggle edits go into the config object through
 * save consumers, and the builder's saving runnable persists them. The texture dropdown and the
 * import button instead save and reload textures the moment they act. A successful import rebuilds
 * and reopens the whole screen under the same parent, so the dropdown is rebuilt from a fresh
 * listing. After init, a before-render hook draws a tilted eyes image on the screen.
 */
package welmefen.eyes.config.screen;

import welmefen.eyes.EyesTextureManager;
import welmefen.eyes.config.EyesConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10799;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class EyesConfigScreen {
    public static class_437 build(class_437 parent) {
        ConfigHolder<EyesConfig> holder = AutoConfig.getConfigHolder(EyesConfig.class);
        EyesConfig config = holder.getConfig();
        // Runs before the texture listing below is read.
        EyesTextureManager.ensureDirs();

        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43471("title.eyes.config"));
        // Persists the holder when the screen is saved; the toggles' save consumers have already
        // written their values into the shared config object.
        builder.setSavingRunnable(holder::save);
        ConfigEntryBuilder eb = builder.entryBuilder();

        // General category
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("category.eyes.general"));
        general.addEntry(eb.startBooleanToggle(class_2561.method_43471("option.eyes.showEyes"), config.showEyes)
            .setDefaultValue(true)
            .setSaveConsumer(v -> config.showEyes = v)
            .build());
        general.addEntry(eb.startBooleanToggle(class_2561.method_43471("option.eyes.showEyesWhenInvisible"), config.showEyesWhenInvisible)
            .setDefaultValue(false)
            .setSaveConsumer(v -> config.showEyesWhenInvisible = v)
            .build());

        // Textures category
        ConfigCategory textures = builder.getOrCreateCategory(class_2561.method_43471("category.eyes.textures"));

        // Selected texture dropdown: includes a Default option
        List<String> files = EyesTextureManager.listAvailableTextures();
        List<TextureOption> opts = new ArrayList<>();
        // Index 0 is always the Default option, whose value is empty, so an empty or missing
        // selection maps to it; its label is the translated text, turned into a plain string now.
        opts.add(new TextureOption("", class_2561.method_43471("option.eyes.texture.default").getString()));
        for (String f : files) opts.add(new TextureOption(f, f));

        // Null becomes empty and padding is trimmed, so a stored " a.png " matches the option
        // "a.png"; a name with no matching option leaves curOpt on Default.
        String cur = config.selectedTextureFile == null ? "" : config.selectedTextureFile.trim();
        TextureOption curOpt = opts.get(0);
        for (TextureOption o : opts)
            if (o.value.equals(cur)) {
                curOpt = o;
                break;
            }

        textures.addEntry(
            new TextureDropdownEntry(
                class_2561.method_43471("option.eyes.selectedTexture"),
                opts,
                curOpt,
                picked -> {
                    // Takes effect when the user picks, not when the screen is saved: the config
                    // is written and textures reloaded at once, and a null pick stores the empty
                    // Default value.
                    config.selectedTextureFile = picked == null ? "" : picked.value;
                    holder.save();
                    EyesTextureManager.reloadFromConfig();
                }
            )
        );

        textures.addEntry(new ButtonEntry(class_2561.method_43471("option.eyes.import"), class_2561.method_43471("button.eyes.import"), () -> {
            Path p = NativeDialogs.pickPngFile();
            // A null path ends the action without importing anything.
            if (p == null) return;
            try {
                EyesTextureManager.importTexture(p);
                holder.save();
                EyesTextureManager.reloadFromConfig();
                class_310 mc = class_310.method_1551();
                // Swaps in a freshly built screen with the same parent so the dropdown is rebuilt
                // from a new listing; this is skipped when no client instance is returned.
                if (mc != null) mc.method_1507(EyesConfigScreen.build(parent));
            } catch (Exception e) {
                // Any failure from the import, save or reload is only printed to stderr, and the
                // current screen stays open.
                System.err.println("Import failed: " + e.getMessage());
            }
        }));

        textures.addEntry(
            new ButtonEntry(
                class_2561.method_43471("option.eyes.openFolder"),
                class_2561.method_43471("button.eyes.openFolder"),
                () -> {
                    // Resolves <config dir>/eyes/textures and hands it to the platform utility
                    // from class_156 to open.
                    Path dir = FabricLoader.getInstance().getConfigDir().resolve("eyes").resolve("textures");
                    try {
                        class_156.method_668().method_672(dir.toFile());
                    } catch (Exception e) {
                        System.err.println("Open folder failed: " + e.getMessage());
                    }
                }
            )
        );

        // Rotated eyes image drawn before the config screen renders
        class_2960 BG_EYES = class_2960.method_60655("eyes", "textures/gay/eyes.png");
        builder.setAfterInitConsumer(screen -> {
            ScreenEvents.beforeRender(screen).register((scr, ctx, mouseX, mouseY, delta) -> {
                // Draws only while the screen's title text equals the translated config title; any
                // other screen returns at once.
                if (!scr.method_25440().getString().equals(class_2561.method_43471("title.eyes.config").getString())) return;
                int size = 160;
                int x = -10;
                // Centres the image vertically using the screen's field_22790: a value of 480
                // gives y = (480 - 160) / 2 = 160, with the image 10 pixels past the left edge.
                int y = (scr.field_22790 - size) / 2;
                float angleRad = (float) Math.toRadians(-12.0);
                org.joml.Matrix3x2fStack m = ctx.method_51448();
                m.pushMatrix();
                // Rotates about the image centre: move the origin to the centre, rotate by -12
                // degrees, then shift back half the size so drawing at 0,0 fills the tilted
                // square.
                m.translate(x + size / 2f, y + size / 2f);
                m.rotate(angleRad);
                m.translate(-size / 2f, -size / 2f);
                // 0,0 with full size keeps UV 0..1 mapped to dst 0..size after transform
                ctx.method_25290(
                    class_10799.field_56883,
                    BG_EYES,
                    0, 0,
                    0.0F, 0.0F,
                    size, size,
                    size, size
                );
                // Popping restores the matrix so the rotation does not carry over into the rest of
                // the screen's drawing.
                m.popMatrix();
            });
        });

        return builder.build();
    }
}
