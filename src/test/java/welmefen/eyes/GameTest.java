package welmefen.eyes;

import host.Host;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/** Starts the game once for a test class, in a game folder of its own, as the host does. */
public abstract class GameTest {
    /**
     * Static, so one game folder and one Host serve every test of a class, and state carries from
     * test to test.
     */
    @TempDir
    protected static Path game;
    protected static Host host;

    @BeforeAll
    static void startTheGame() throws Exception {
        System.setProperty("fabric.gameDir", game.toString());
        host = new Host();
    }
}
