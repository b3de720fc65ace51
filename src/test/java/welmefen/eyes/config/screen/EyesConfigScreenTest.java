/*
 * Opens the mod's config screen with the Host's menu command before each test and works it as a
 * user would, by clicking where text was drawn and by sending key codes. It then checks the saved
 * eyes.json, the selection, the rendered player and the drawn image. Two 4 x 4 PNGs, a.png and
 * b.png, are put in the textures folder once for the class.
 */
package welmefen.eyes.config.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import org.joml.Vector2f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import welmefen.eyes.EyesTextureManager;
import welmefen.eyes.GameTest;
import welmefen.eyes.config.EyesConfig;

class EyesConfigScreenTest extends GameTest {
    static final class_2960 EYES = class_2960.method_60655("eyes", "textures/gay/eyes.png");

    @BeforeAll
    static void addTwoTextures() throws Exception {
        for (String name : new String[] {"a.png", "b.png"})
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", EyesTextureManager.texturesDir().resolve(name).toFile());
    }

    @BeforeEach
    void openFromModMenu() {
        EyesConfig config = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        config.showEyes = true;
        config.showEyesWhenInvisible = false;
        // Resetting the toggles and the selection before reopening keeps one test's changes out of
        // the next.
        EyesTextureManager.resetToDefault();
        host.command("menu");
    }

    /** Clicks the last drawn text that reads so, as a user types click X Y to the host. */
    static void click(String text) {
        // Draws at the origin to collect the texts and takes the last one that matches, throwing
        // if none does. It then clicks one pixel right of and below where that text starts.
        class_332.Text drawn = host.draw(0, 0).texts.stream().filter(t -> t.text().equals(text)).reduce((a, b) -> b).orElseThrow();
        host.command("click " + (drawn.x() + 1) + " " + (drawn.y() + 1));
    }

    static JsonObject savedConfig() throws Exception {
        return JsonParser.parseString(Files.readString(game.resolve("config/eyes.json"))).getAsJsonObject();
    }

    /** The 160 px eyes image, rotated -12 degrees about its centre, vertically centred on 480. */
    static void assertRotatedEyes(class_332 context) {
        assertEquals(1, context.textures.size());
        class_332.Texture texture = context.textures.get(0);
        assertEquals(EYES, texture.id());
        assertEquals(160, texture.width());
        // The image is 160 px square in its own space, so (80, 80) is its centre; after the
        // transform that centre must sit at (70, 240).
        Vector2f centre = texture.transform().transformPosition(new Vector2f(80, 80));
        assertTrue(centre.equals(new Vector2f(70, 240), 1e-3f));
        assertEquals(-12.0, Math.toDegrees(Math.atan2(texture.transform().m01, texture.transform().m00)), 1e-4);
    }

    @Test
    void togglesAreWrittenBySaveAndNotByCancel() throws Exception {
        String before = Files.readString(game.resolve("config/eyes.json"));
        click("Show eyes");
        // Cancel after a toggle closes the screen and leaves eyes.json byte for byte as before.
        click("Cancel");
        assertNull(host.client.screen);
        assertEquals(before, Files.readString(game.resolve("config/eyes.json")));

        host.command("menu");
        click("Show eyes");
        click("Show eyes when invisible");
        click("Save");
        assertNull(host.client.screen);
        assertFalse(savedConfig().get("showEyes").getAsBoolean());
        assertTrue(savedConfig().get("showEyesWhenInvisible").getAsBoolean());
    }

    @Test
    void aTexturePickedWithTheMouseIsSavedAndDrawnAtOnce() throws Exception {
        click("Textures");
        click("Default");
        // Picking b.png from the open list writes it to eyes.json at once, without Save, and the
        // next player render uses the dynamic overlay.
        click("b.png");
        assertEquals("b.png", savedConfig().get("selectedTextureFile").getAsString());
        assertEquals(class_2960.method_60655("eyes", "dynamic/eyes_overlay"), host.render(host.player, false).submitted.get(0).layer().texture());
    }

    @Test
    void theTexturesTabShowsTheLabelOfEachRow() {
        click("Textures");
        assertEquals(List.of("Eyes texture", "Import a texture", "Textures folder"),
            host.draw(0, 0).texts.stream().filter(t -> t.x() == 120).map(class_332.Text::text).toList());
    }

    @Test
    void theKeyboardOpensMovesThroughAndPicksATexture() {
        click("Textures");
        click("Default");
        // An entry takes Esc while the list is open, so the screen stays open; the screen cancels
        // only on an Esc that no entry takes.
        host.command("key 256");
        assertNotNull(host.client.screen);
        // Enter, down, down, up, Enter: the net move is one row past Default, which lands on
        // a.png, and that row is picked.
        for (int key : new int[] {257, 264, 264, 265, 257}) host.command("key " + key);
        assertEquals("a.png", EyesTextureManager.getSelected());
        assertNotNull(host.client.screen);
    }

    @Test
    void openFolderHandsTheTexturesFolderToTheDesktop() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The desktop open shows only as a line on standard output, so System.out is captured here
        // and put back in finally even if a click throws.
        System.setOut(new PrintStream(printed, true));
        try {
            click("Textures");
            click("Open folder");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("open " + EyesTextureManager.texturesDir()));
    }

    @Test
    void theEyesImageIsDrawnWithTheScreen() {
        assertRotatedEyes(host.draw(0, 0));
    }

    @Test
    void rotatedImageOverlayDrawsTheSameImageAndTakesNoInput() {
        // Built directly with the same texture and size 160, it must draw exactly what the screen
        // showed, and it refuses even a click on the image centre at (70, 240).
        RotatedImageOverlay overlay = new RotatedImageOverlay(host.client.screen, EYES, 160, -10, -12);
        class_332 context = new class_332();
        overlay.method_25394(context, 0, 0, 0);
        assertRotatedEyes(context);
        assertFalse(overlay.method_25402(new class_11909(70, 240), false));
    }
}
