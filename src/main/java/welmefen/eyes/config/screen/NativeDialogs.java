/*
 * Wraps LWJGL's tinyfd open-file call for one file, building its pattern list on the thread's
 * LWJGL stack and turning the returned string into a Path.
 */
package welmefen.eyes.config.screen;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

@Environment(EnvType.CLIENT)
public final class NativeDialogs {

    private NativeDialogs() {}

    /** The desktop's open-file dialog, filtered to PNG; null when cancelled. */
    public static Path pickPngFile() {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            PointerBuffer filters = stack.mallocPointer(1);
            // flip sets the limit to one, the pattern count tinyfd reads from the buffer.
            filters.put(stack.UTF8("*.png")).flip();
            String picked = TinyFileDialogs.tinyfd_openFileDialog("Import eyes texture", "", filters, "PNG images", false);
            return picked == null ? null : Path.of(picked);
        }
    }
}
