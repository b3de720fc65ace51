// Stand-in for Minecraft's native image: decoded with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class class_1011 {
    public final int width;
    public final int height;

    private class_1011(BufferedImage image) {
        this.width = image.getWidth();
        this.height = image.getHeight();
    }

    public static class_1011 method_4309(InputStream in) throws IOException {
        // ImageIO also reads JPEG, GIF or BMP, whereas Minecraft's reader takes PNG only.
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Not an image");
        return new class_1011(image);
    }
}
