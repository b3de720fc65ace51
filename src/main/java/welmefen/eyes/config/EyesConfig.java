/*
 * Holds the persisted settings under the name eyes; selectedTextureFile is a file name in the
 * textures folder, and empty means the bundled default.
 */
package welmefen.eyes.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Config(name = "eyes")
@Environment(EnvType.CLIENT)
public class EyesConfig implements ConfigData {

    public boolean showEyes = true;
    public boolean showEyesWhenInvisible = false;
    public String  selectedTextureFile = "";
}
