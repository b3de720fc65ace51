/*
 * Keeps the eye texture in step with the config's selectedTextureFile, which names a PNG in
 * <config dir>/eyes/textures or is empty for the bundled default. Two static fields hold the
 * state: dynamicTexture, the loaded image registered under the fixed DYNAMIC_ID, and
 * loadedFileName, the selection it came from. The GUI helpers first write and save the config,
 * then call reloadFromConfig. getTextureIdentifier reloads lazily whenever the config name differs
 * from loadedFileName.
 */
package welmefen.eyes;

import welmefen.eyes.config.EyesConfig;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class EyesTextureManager {

    private EyesTextureManager() {}

    // Fallback texture bundled with the mod
    private static final class_2960 DEFAULT_TEXTURE = class_2960.method_60655(EyesClient.MOD_ID, "textures/gay/eyes.png");

    // One stable Identifier that we rebind for any selected file
    private static final class_2960 DYNAMIC_ID = class_2960.method_60655(EyesClient.MOD_ID, "dynamic/eyes_overlay");

    private static class_1043 dynamicTexture;
    /**
     * null covers both the default and a failed load, so a non-empty selection that did not load
     * is tried again on each getTextureIdentifier call.
     */
    private static String loadedFileName = null; // null means "default"

    // ===== Filesystem helpers =====
    public static Path texturesDir() {
        return FabricLoader.getInstance().getConfigDir().resolve("eyes").resolve("textures");
    }

    public static void ensureDirs() {
        // createDirectories does nothing when the folder already exists; failures are only logged,
        // so callers carry on and later file access fails on its own.
        try { Files.createDirectories(texturesDir()); }
        catch (IOException e) { EyesClient.LOGGER.error("Failed to create textures directory", e); }
    }

    // ===== Public API =====

    /** Called by the renderer each time the overlay is drawn. */
    public static class_2960 getTextureIdentifier() {
        EyesConfig cfg = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        // Trimmed the same way as in reloadFromConfig, so " a.png " matches a loadedFileName of
        // "a.png" and does not trigger a reload.
        String wanted = cfg.selectedTextureFile == null ? "" : cfg.selectedTextureFile.trim();

        if (wanted.isEmpty()) return DEFAULT_TEXTURE;

        if (!wanted.equals(loadedFileName)) {
            reloadFromConfig();
        }
        // Falls back to the default after a failed load, or when loadDynamicPng returned early
        // because method_1551 gave null; in that case loadedFileName is still set, so no retry
        // happens until the selection changes.
        return dynamicTexture != null ? DYNAMIC_ID : DEFAULT_TEXTURE;
    }

    /** Reads the config and loads (or unloads) the dynamic texture. */
    public static void reloadFromConfig() {
        ensureDirs();
        EyesConfig cfg = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        String wanted = cfg.selectedTextureFile == null ? "" : cfg.selectedTextureFile.trim();

        // If someone saved the literal Default label, coerce to empty
        if (wanted.equals(class_2561.method_43471("option.eyes.texture.default").getString())) {
            wanted = "";
            cfg.selectedTextureFile = "";
            AutoConfig.getConfigHolder(EyesConfig.class).save();
        }

        if (wanted.isEmpty()) {
            // Default
            unloadDynamic();
            loadedFileName = null;
            return;
        }

        Path file = texturesDir().resolve(wanted);
        if (!Files.exists(file)) {
            EyesClient.LOGGER.warn("Selected texture does not exist: {}", file);
            unloadDynamic();
            loadedFileName = null;
            return;
        }
        try {
            // loadedFileName is set only after loadDynamicPng returns; on any exception the
            // texture is unloaded and the name cleared, so the next draw tries again.
            loadDynamicPng(file);
            loadedFileName = wanted;
        } catch (Exception e) {
            EyesClient.LOGGER.error("Failed to load dynamic texture: " + file, e);
            unloadDynamic();
            loadedFileName = null;
        }
    }

    private static void loadDynamicPng(Path file) throws IOException {
        var mc = class_310.method_1551();
        if (mc == null) return;
        // The old texture is closed before the new file is read, so a failed read leaves no
        // dynamic texture rather than the previous one.
        unloadDynamic();
        try (InputStream in = Files.newInputStream(file)) {
            class_1011 img = class_1011.method_4309(in);
            dynamicTexture = new class_1043(() -> "eyes_overlay", img);
            dynamicTexture.method_4524(); // upload
            mc.method_1531().method_4616(DYNAMIC_ID, dynamicTexture);
        }
    }

    public static void unloadDynamic() {
        if (dynamicTexture != null) {
            // Errors while closing are swallowed, so unloading always finishes by clearing the
            // field.
            try { dynamicTexture.close(); } catch (Exception ignored) {}
            dynamicTexture = null;
        }
    }

    /** Copies source PNG into config/eyes/textures and selects it (persisting to config). */
    public static String importTexture(Path sourcePng) throws IOException {
        ensureDirs();
        String baseName = sourcePng.getFileName().toString();
        // The extension check ignores case, so "Eyes.PNG" is accepted.
        if (!baseName.toLowerCase().endsWith(".png")) throw new IOException("Not a PNG: " + baseName);

        Path target = texturesDir().resolve(baseName);
        if (Files.exists(target)) {
            // Strips the last four characters, which are the extension. If "eyes.png" is already
            // present, the loop tries "eyes(1).png", then "eyes(2).png", and so on, always with a
            // lowercase extension.
            String name = baseName.substring(0, baseName.length() - 4);
            int i = 1;
            while (true) {
                Path candidate = texturesDir().resolve(name + "(" + i + ").png");
                if (!Files.exists(candidate)) { target = candidate; break; }
                i++;
            }
        }
        // Without REPLACE_EXISTING, Files.copy throws if the target appeared after the existence
        // check.
        Files.copy(sourcePng, target, StandardCopyOption.COPY_ATTRIBUTES);

        // Persist selection
        EyesConfig cfg = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        cfg.selectedTextureFile = target.getFileName().toString();
        AutoConfig.getConfigHolder(EyesConfig.class).save();

        reloadFromConfig();
        // Returns the name actually stored, which may carry a (n) suffix.
        return cfg.selectedTextureFile;
    }

    /** Selects built-in default (and persists to config). */
    public static void resetToDefault() {
        EyesConfig cfg = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        cfg.selectedTextureFile = ""; // IMPORTANT: empty means default in our scheme
        AutoConfig.getConfigHolder(EyesConfig.class).save();
        reloadFromConfig();
    }

    // ===== UI helpers =====

    /** Sorted file names (no full path). Just PNG files in textures dir. */
    public static List<String> listAvailableTextures() {
        ensureDirs();
        try (Stream<Path> s = Files.list(texturesDir())) {
            // Files.list is not recursive, so only PNGs directly in the folder appear; sorting
            // ignores case, and an IOException yields an empty list.
            return s.filter(p -> p.getFileName().toString().toLowerCase().endsWith(".png"))
                    .sorted(Comparator.comparing(p -> p.getFileName().toString().toLowerCase()))
                    .map(p -> p.getFileName().toString())
                    .collect(Collectors.toList());
        } catch (IOException e) {
            return List.of();
        }
    }

    public static void deleteTexture(String fileName) throws IOException {
        if (fileName == null || fileName.isBlank()) return;
        Path p = texturesDir().resolve(fileName);
        Files.deleteIfExists(p);

        // If we deleted the selected one, revert to default
        EyesConfig cfg = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        // Compares against the raw stored value, not the trimmed one that getSelected returns. The
        // file is deleted first either way, and deleteIfExists tolerates a missing file.
        if (fileName.equals(cfg.selectedTextureFile)) {
            resetToDefault(); // also reloads/unloads
        }
    }

    /** For convenience in the GUI: get current selection ("" means default). */
    public static String getSelected() {
        EyesConfig cfg = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        return cfg.selectedTextureFile == null ? "" : cfg.selectedTextureFile.trim();
    }

    /** For convenience in the GUI: switch selection (""/null == default). Persists to config. */
    public static void select(String fileName) {
        EyesConfig cfg = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        cfg.selectedTextureFile = fileName == null ? "" : fileName.trim(); // empty means default
        AutoConfig.getConfigHolder(EyesConfig.class).save();
        // Saving happens before reloadFromConfig, which reads the selection back from the config
        // holder.
        reloadFromConfig();
    }
}
