/*
 * Checks start-up by building a Host in a fresh temporary game folder. The first start must write
 * eyes.json with its defaults and create config/eyes/textures. A second start, after a PNG is put
 * there and named in eyes.json, must load that file as the dynamic overlay texture.
 */
package welmefen.eyes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.Host;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EyesClientTest {
    @TempDir
    Path game;

    @Test
    void startWritesTheDefaultsAndLoadsTheSelectedPng() throws Exception {
        // Set before any Host is built so that the config lands under this test's temporary
        // folder.
        System.setProperty("fabric.gameDir", game.toString());
        new Host();
        Path config = game.resolve("config");
        JsonObject json = JsonParser.parseString(Files.readString(config.resolve("eyes.json"))).getAsJsonObject();
        assertTrue(json.get("showEyes").getAsBoolean());
        assertEquals(false, json.get("showEyesWhenInvisible").getAsBoolean());
        assertEquals("", json.get("selectedTextureFile").getAsString());
        assertTrue(Files.isDirectory(config.resolve("eyes/textures")));

        ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_ARGB), "png", config.resolve("eyes/textures/mine.png").toFile());
        Files.writeString(config.resolve("eyes.json"), "{\"showEyes\": true, \"selectedTextureFile\": \"mine.png\"}");
        Host host = new Host();
        // The 8 x 4 image's width of 8 shows that the selected file was loaded, not the bundled
        // texture.
        class_1043 loaded = (class_1043) host.client.method_1531().get(class_2960.method_60655("eyes", "dynamic/eyes_overlay"));
        assertEquals(8, loaded.image().width);
    }
}
