/*
 * Checks that ScaledImageComponent asks its image source for a size and paints the result so it
 * covers the component, centred. The source records each size it is asked for and draws its top
 * half red and its bottom half blue, so the colours around the component's middle show where the
 * image was placed.
 */
package com.brabelio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ScaledImageComponentTest {

    @Test
    void imageCoversTheComponentAndIsCentred() {
        List<Dimension> asked = new ArrayList<>();
        ScaledImageComponent component = new ScaledImageComponent(size -> {
            asked.add(size);
            BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.RED);
            g.fillRect(0, 0, size.width, size.height / 2);
            g.setColor(Color.BLUE);
            g.fillRect(0, size.height / 2, size.width, size.height - size.height / 2);
            g.dispose();
            return image;
        }, 0x089b69904531L);
        // Before any layout, the first request is ImageDefaults.SIZE.
        assertEquals(ImageDefaults.SIZE, asked.get(0));

        // The component is twice the default width at the default height.
        component.setSize(ImageDefaults.SIZE.width * 2, ImageDefaults.SIZE.height);
        BufferedImage screen = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = screen.createGraphics();
        component.paint(g);
        g.dispose();

        // To cover the doubled width the image is doubled in both directions, keeping its shape,
        // so it is twice as tall as the component.
        assertEquals(new Dimension(ImageDefaults.SIZE.width * 2, ImageDefaults.SIZE.height * 2), asked.get(1));
        // The image of height 2H is shifted up by H/2, so its red-blue boundary at 2H/2 = H lands
        // at H - H/2, the component's middle: two pixels above is red, two below is blue.
        assertEquals(Color.RED.getRGB(), screen.getRGB(10, component.getHeight() / 2 - 2));
        assertEquals(Color.BLUE.getRGB(), screen.getRGB(10, component.getHeight() / 2 + 2));
    }
}
