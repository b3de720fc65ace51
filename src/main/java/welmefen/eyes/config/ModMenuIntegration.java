/*
 * Hands Mod Menu EyesConfigScreen::build as its factory, so the settings screen is built when Mod
 * Menu asks for it, not at load.
 */
package welmefen.eyes.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import welmefen.eyes.config.screen.EyesConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return EyesConfigScreen::build;
    }
}
