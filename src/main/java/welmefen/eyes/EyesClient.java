/*
 * Sets up the client once at start: it registers EyesConfig with a Gson serializer, makes sure the
 * textures folder exists and loads the selected texture, then attaches an EyesOverlayFeature to
 * each living-entity renderer that is a class_1007. Config registration must come first, because
 * the texture manager reads the config holder.
 */
package welmefen.eyes;

import welmefen.eyes.config.EyesConfig;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_3883;
import net.minecraft.class_583;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class EyesClient implements ClientModInitializer {

    public static final String MOD_ID = "eyes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("<3 IS <3");

        // Register config (config/eyes.json)
        AutoConfig.register(EyesConfig.class, GsonConfigSerializer::new);

        // Prepare external eyes dir and select dynamic texture from config
        EyesTextureManager.ensureDirs();
        // Loads a saved selection up front; without this, getTextureIdentifier would load it
        // lazily on the first draw.
        EyesTextureManager.reloadFromConfig();

        // Hook player model renderer
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, renderer, helper, context) -> {
            if (renderer instanceof class_1007) {
                // The double cast through Object is needed because the declared generic types do
                // not match, and it is unchecked.
                @SuppressWarnings("unchecked")
                class_3883<class_10055, class_583<class_10055>> ctx =
                        (class_3883<class_10055, class_583<class_10055>>) (Object) renderer;

                helper.register(new EyesOverlayFeature(ctx));
            }
        });
    }
}
