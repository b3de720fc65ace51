/*
 * Drives the texture manager against the game's textures folder and checks, through a player
 * render, which texture the eyes quad uses. An imported PNG switches it to the dynamic overlay at
 * once. Import takes only PNGs and picks a free name. Bad, missing or deleted selections fall back
 * to the bundled texture.
 */
package welmefen.eyes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import welmefen.eyes.config.EyesConfig;

class EyesTextureManagerTest extends GameTest {
    static final class_2960 BUNDLED = class_2960.method_60655("eyes", "textures/gay/eyes.png");
    static final class_2960 DYNAMIC = class_2960.method_60655("eyes", "dynamic/eyes_overlay");

    @TempDir
    Path downloads;

    @BeforeEach
    void emptyTheFolder() throws IOException {
        // The game folder lives for the whole class, so removing every file and resetting the
        // selection keeps earlier imports from changing later names or picks.
        for (String name : EyesTextureManager.listAvailableTextures()) EyesTextureManager.deleteTexture(name);
        EyesTextureManager.resetToDefault();
    }

    /**
     * Writes an all-transparent ARGB PNG of the given size; only its width is read later.
     */
    static Path png(Path file, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file.toFile());
        return file;
    }

    class_2960 drawnTexture() {
        return host.render(host.player, false).submitted.get(0).layer().texture();
    }

    @Test
    void anImportedPngIsDrawnOnTheNextFrame() throws IOException {
        assertEquals("eyes.png", EyesTextureManager.importTexture(png(downloads.resolve("eyes.png"), 12, 6)));
        assertEquals(DYNAMIC, drawnTexture());
        assertEquals(12, ((class_1043) host.client.method_1531().get(DYNAMIC)).image().width);
        assertEquals("eyes.png", EyesTextureManager.getSelected());
    }

    @Test
    void importRefusesOtherFilesAndTakesAFreeName() throws IOException {
        Path jpg = Files.writeString(downloads.resolve("eyes.jpg"), "x");
        assertThrows(IOException.class, () -> EyesTextureManager.importTexture(jpg));
        Path png = png(downloads.resolve("eyes.png"), 2, 2);
        EyesTextureManager.importTexture(png);
        // The second import of the same eyes.png finds the name taken and gets (1) before the
        // extension. The upper-case .PNG file is accepted under its own name.
        assertEquals("eyes(1).png", EyesTextureManager.importTexture(png));
        assertEquals("b.PNG", EyesTextureManager.importTexture(png(downloads.resolve("b.PNG"), 2, 2)));
        Files.writeString(EyesTextureManager.texturesDir().resolve("notes.txt"), "x");
        // The listing leaves out notes.txt and is in string order, so eyes(1).png comes before
        // eyes.png because '(' sorts before '.'.
        assertEquals(List.of("b.PNG", "eyes(1).png", "eyes.png"), EyesTextureManager.listAvailableTextures());
    }

    @Test
    void unusableSelectionsFallBackToTheBundledTexture() throws IOException {
        Files.writeString(EyesTextureManager.texturesDir().resolve("bad.png"), "not an image");
        // The padded name is stored trimmed. A file that is not a readable image stays selected
        // while the bundled texture is drawn.
        EyesTextureManager.select(" bad.png ");
        assertEquals("bad.png", EyesTextureManager.getSelected());
        assertEquals(BUNDLED, drawnTexture());

        EyesTextureManager.select("missing.png");
        assertEquals(BUNDLED, drawnTexture());

        String imported = EyesTextureManager.importTexture(png(downloads.resolve("eyes.png"), 2, 2));
        // The import had selected this file, so deleting it also clears the selection back to
        // Default.
        EyesTextureManager.deleteTexture(imported);
        assertFalse(Files.exists(EyesTextureManager.texturesDir().resolve(imported)));
        assertEquals("", EyesTextureManager.getSelected());
        assertEquals(BUNDLED, drawnTexture());

        EyesConfig config = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        // The literal Default label is turned into the empty value on reload and written back to
        // eyes.json.
        config.selectedTextureFile = "Default";
        EyesTextureManager.reloadFromConfig();
        assertEquals("", config.selectedTextureFile);
        assertEquals("", JsonParser.parseString(Files.readString(game.resolve("config/eyes.json"))).getAsJsonObject().get("selectedTextureFile").getAsString());
        assertEquals(BUNDLED, drawnTexture());
    }
}
