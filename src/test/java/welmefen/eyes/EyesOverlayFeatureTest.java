/*
 * Renders through the Host's player renderer and its other living-entity renderer and inspects
 * what each submits. The player gets exactly one quad on the bundled eyes texture, with fixed UVs
 * and positions, opaque white colour, no overlay, the host's light and an upward normal. The other
 * entity gets nothing. The second test flips the two flags on the shared config object and
 * restores them at the end.
 */
package welmefen.eyes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;
import java.util.List;
import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.class_11659;
import net.minecraft.class_2960;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import welmefen.eyes.config.EyesConfig;

class EyesOverlayFeatureTest extends GameTest {
    @Test
    void playersGetTheEyesQuadAndOtherEntitiesNothing() {
        List<class_11659.Submitted> submitted = host.render(host.player, false).submitted;
        assertEquals(1, submitted.size());
        assertEquals(class_2960.method_60655("eyes", "textures/gay/eyes.png"), submitted.get(0).layer().texture());
        List<class_4588.Vertex> vertices = submitted.get(0).vertices().vertices;
        // Read pairwise, these two lists give the corners in (u, v) order: (1,1), (0,1), (0,0),
        // (1,0).
        assertEquals(List.of(1f, 0f, 0f, 1f), vertices.stream().map(v -> v.u).toList());
        assertEquals(List.of(1f, 1f, 0f, 0f), vertices.stream().map(v -> v.v).toList());
        // Half a unit wide, in front of the head, flipped by the feature's negative scale.
        assertTrue(vertices.get(0).position.equals(new Vector3f(0.25f, 0f, -0.29375f), 1e-6f));
        assertTrue(vertices.get(2).position.equals(new Vector3f(-0.25f, -0.5f, -0.29375f), 1e-6f));
        for (class_4588.Vertex v : vertices) {
            assertEquals(0xFFFFFFFF, v.color);
            assertEquals(class_4608.field_21444, v.overlay);
            assertEquals(Host.LIGHT, v.light);
            assertEquals(new Vector3f(0, 1, 0), v.normal);
        }
        assertTrue(host.render(host.other, false).submitted.isEmpty());
    }

    @Test
    void showEyesAndInvisibilityGateTheQuad() {
        EyesConfig config = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        // When invisible, the quad appears only once showEyesWhenInvisible is on. With showEyes
        // off it is hidden in both cases.
        assertTrue(host.render(host.player, true).submitted.isEmpty());
        config.showEyesWhenInvisible = true;
        assertEquals(1, host.render(host.player, true).submitted.size());
        config.showEyes = false;
        assertTrue(host.render(host.player, false).submitted.isEmpty());
        assertTrue(host.render(host.player, true).submitted.isEmpty());
        // The config object is shared with the other test of this class, so the defaults are put
        // back here.
        config.showEyes = true;
        config.showEyesWhenInvisible = false;
    }
}
