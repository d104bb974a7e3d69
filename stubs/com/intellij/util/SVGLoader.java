// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * Loads an image. The stand-in has no SVG renderer: it reads what {@link ImageIO} can read, and for an SVG
 * returns a blank (transparent) image of the size that the SVG's width and height give (16x16 if they are missing).
 */
public final class SVGLoader {

    private SVGLoader() {
    }

    public static Image load(URL url, float scale) throws IOException {
        try (InputStream in = url.openStream()) {
            return load(in, scale);
        }
    }

    public static Image load(InputStream stream, float scale) throws IOException {
        byte[] data = stream.readAllBytes();
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
        if (image != null) return image;
        String text = new String(data, StandardCharsets.UTF_8);
        return new BufferedImage(Math.round(size(text, "width") * scale), Math.round(size(text, "height") * scale),
                BufferedImage.TYPE_INT_ARGB);
    }

    private static int size(String svg, String attribute) {
        Matcher matcher = Pattern.compile("<svg[^>]*?\\b" + attribute + "=\"(\\d+)").matcher(svg);
        return matcher.find() ? Math.max(1, Integer.parseInt(matcher.group(1))) : 16;
    }
}
