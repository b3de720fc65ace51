// Stand-in for the game itself, doing its part and no more: it makes the client, starts the mods
// named by fabric.mod.json as Fabric Loader would, makes a player renderer and one other living
// entity renderer, then takes commands a line from standard input (see the README).
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_1043;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.joml.Vector2f;

public final class Host {
    /** Full block and sky light. */
    public static final int LIGHT = 0xF000F0;

    public final class_310 client = new class_310();
    public final List<ModMenuApi> modMenu = new ArrayList<>();
    public final class_1007 player = new class_1007();
    public final class_922<class_10055, class_583<class_10055>> other = new class_922<>(new class_583<>());

    public Host() throws ReflectiveOperationException, IOException {
        JsonObject entrypoints;
        try (Reader in = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Each entry is read as a bare class name and built with its public no-argument
        // constructor. Fabric Loader also accepts objects with a value and an adapter, and field
        // or method references, and it treats a missing array as no entries. Here getAsJsonArray
        // gives null and the loop throws.
        for (JsonElement name : entrypoints.getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu"))
            modMenu.add((ModMenuApi) Class.forName(name.getAsString()).getConstructor().newInstance());
        // Fabric fires this callback for every living-entity renderer, passing the entity type and
        // a renderer context. Here only one player and one zombie renderer get it, keyed by id,
        // and the client is passed.
        for (LivingEntityFeatureRendererRegistrationCallback listener : LivingEntityFeatureRendererRegistrationCallback.EVENT.listeners()) {
            listener.registerRenderers(class_2960.method_60655("minecraft", "player"), player, player::addFeature, client);
            listener.registerRenderers(class_2960.method_60655("minecraft", "zombie"), other, other::addFeature, client);
        }
    }

    /** Renders one entity in a fresh queue and gives what was submitted. */
    public class_11659 render(class_922<class_10055, ?> renderer, boolean invisible) {
        // The game fills the state from a real entity. Here the state is fresh with only the
        // invisibility flag set, under an identity matrix stack and fixed full light.
        class_10055 state = new class_10055();
        state.field_53333 = invisible;
        class_11659 queue = new class_11659();
        renderer.render(state, new class_4587(), queue, LIGHT);
        return queue;
    }

    /** Draws the open screen as the game does: the before-render listeners first, then the screen. */
    public class_332 draw(int mouseX, int mouseY) {
        class_437 screen = client.screen;
        class_332 context = new class_332();
        for (var listener : screen.beforeRender.listeners()) listener.beforeRender(screen, context, mouseX, mouseY, 0.0F);
        screen.method_25394(context, mouseX, mouseY, 0.0F);
        return context;
    }

    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("menu")) {
            for (ModMenuApi api : modMenu) client.method_1507(api.getModConfigScreenFactory().create(null));
        } else if (words[0].equals("frame") && client.screen == null) {
            print("visible player", render(player, false));
            print("invisible player", render(player, true));
            print("other entity", render(other, false));
        } else if (client.screen == null) {
            System.out.println("no screen is open");
        } else if (words[0].equals("frame")) {
            print(draw(0, 0));
        } else {
            int x = words.length > 2 ? Integer.parseInt(words[1]) : 0;
            int y = words.length > 2 ? Integer.parseInt(words[2]) : 0;
            draw(x, y);
            boolean taken = switch (words[0]) {
                case "click" -> client.screen.method_25402(new class_11909(x, y), false);
                case "key" -> client.screen.method_25404(new class_11908(Integer.parseInt(words[1])));
                case "scroll" -> client.screen.method_25401(x, y, 0, Double.parseDouble(words[3]));
                default -> throw new IllegalArgumentException("unknown command: " + words[0]);
            };
            System.out.println(taken ? "taken" : "not taken");
        }
    }

    private void print(String what, class_11659 queue) {
        if (queue.submitted.isEmpty()) System.out.println(what + ": nothing drawn");
        for (class_11659.Submitted submitted : queue.submitted) {
            class_2960 id = submitted.layer().texture();
            String size = client.method_1531().get(id) instanceof class_1043 texture && texture.image() != null
                ? " (" + texture.image().width + "x" + texture.image().height + ")" : "";
            System.out.println(what + ": " + id + size);
            for (class_4588.Vertex v : submitted.vertices().vertices)
                System.out.printf("  vertex %.3f %.3f %.3f uv %.0f %.0f light %d%n", v.position.x, v.position.y, v.position.z, v.u, v.v, v.light);
        }
    }

    private static void print(class_332 context) {
        for (class_332.Text text : context.texts) System.out.println("text " + text.x() + " " + text.y() + " " + text.text());
        for (class_332.Texture texture : context.textures) {
            Vector2f centre = texture.transform().transformPosition(new Vector2f(texture.width() / 2f, texture.height() / 2f));
            double angle = Math.toDegrees(Math.atan2(texture.transform().m01, texture.transform().m00));
            System.out.printf("texture %s %dx%d centred at %.0f %.0f rotated %.1f degrees%n", texture.id(), texture.width(), texture.height(), centre.x, centre.y, angle);
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                if (!line.isBlank()) host.command(line);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("cannot read that command: " + e.getMessage());
            }
        }
    }
}
