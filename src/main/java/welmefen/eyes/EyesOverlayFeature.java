/*
 * Draws a textured quad for each class_10055 state whose renderer received this feature. Each call
 * reads the live config and returns without drawing when showEyes is off, or when field_53333 is
 * true and showEyesWhenInvisible is false. For class_591 models only, it transforms matrices by
 * part field_3398 and a fixed offset and scale. It then queues QuadRenderer with the texture that
 * EyesTextureManager chooses.
 */
package welmefen.eyes;

import welmefen.eyes.config.EyesConfig;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_583;
import net.minecraft.class_591;

@Environment(EnvType.CLIENT)
public class EyesOverlayFeature extends class_3887<class_10055, class_583<class_10055>> {

    public EyesOverlayFeature(class_3883<class_10055, class_583<class_10055>> context) {
        super(context);
    }

    @Override
    public void method_4199(
            class_4587 matrices,
            class_11659 renderQueue,
            int light,
            class_10055 state,
            float limbAngle,
            float limbDistance
    ) {
        // Config gate (simple booleans)
        EyesConfig cfg = AutoConfig.getConfigHolder(EyesConfig.class).getConfig();
        if (!cfg.showEyes) return;
        if (state.field_53333 && !cfg.showEyesWhenInvisible) return;

        // Both branches below end with method_22909, so the stack is balanced whether or not the
        // model is a class_591.
        matrices.method_22903();

        class_583<class_10055> model = this.method_17165();
        if (model instanceof class_591 playerModel) {
            playerModel.field_3398.method_22703(matrices);

            matrices.method_22905(-1.0f, -1.0f, 1.0f);
            matrices.method_22904(0.0D, 0.25D, -0.29375F);
            matrices.method_22905(0.25F, 0.25F, 0.25F);

            // This is looked up on every draw, which lets the manager reload when the config
            // selection has changed.
            class_2960 tex = EyesTextureManager.getTextureIdentifier();
            class_1921 renderLayer = class_12249.method_75994(tex);

            // light is captured from this method's argument, so the quad uses the light value
            // passed in.
            renderQueue.method_73483(matrices, renderLayer, (entry, vc) -> QuadRenderer.draw(entry, vc, light));

            matrices.method_22909();
        } else {
            matrices.method_22909();
        }
    }
}
