/*
 * Paints an image obtained from a renderer function, scaled so it covers the component and
 * centered on it. The constructor stores the renderer, sets the default preferred size and renders
 * once at that size. Each paint call asks renderImage to render again for the current size, then
 * draws the stored image offset by half the size difference. renderImage invokes, on the renderer,
 * a method resolved through MemberResolver from two long keys, and rethrows any failure unchecked.
 */
package com.brabelio.ui;

import com.intellij.util.ui.ImageUtil;
import com.intellij.util.ui.UIUtil;
import com.example.asset.store.MemberResolver;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import javax.swing.JComponent;

/**
 * Component that paints the image produced by its renderer, scaled to cover the component's size and centered.
 * The image is rendered again through {@link #renderImage(Dimension, long)} when its size no longer matches.
 */
class ScaledImageComponent extends JComponent
{

    /**
     * Written only by renderImage; paint centers it by its own width and height, which can exceed
     * the component's size.
     */
    private Image image;
    private final Function<Dimension, Image> renderer;

    ScaledImageComponent(final Function<Dimension, Image> renderer, final long key)
    {
        this.renderer = renderer;
        setPreferredSize(ImageDefaults.SIZE);
        renderImage(ImageDefaults.SIZE, key ^ 0x1ea2d1411c92L);
    }

    private void renderImage(Dimension finalSize, final long key)
    {
        try
        {
            final String[] strings = NotificationHelper.getStrings();
            if ((strings == null)
                    ? (image.getWidth(null) != finalSize.width)
                    : ((image == null) || (image.getWidth(null) != finalSize.width) || (image.getHeight(null) != finalSize.height)))
            {
                // Takes the larger ratio so both sides cover the component, e.g. if the default
                // were 100x50 and the component 300x100, the ratios are 3.0 and 2.0 and scale is
                // 3.0.
                final double scale = Math.max(1.0 * finalSize.width / ImageDefaults.SIZE.width,
                        1.0 * finalSize.height / ImageDefaults.SIZE.height);

                // Rebuilds the target from the default aspect ratio, truncating each side with the
                // int cast; in the example above this gives 300x150, not 300x100.
                finalSize = new Dimension((int) (ImageDefaults.SIZE.width * scale), (int) (ImageDefaults.SIZE.height * scale));
                // the renderer is applied through a reflectively resolved method
                final Object[] arguments = MemberResolver.args(finalSize);
                // The method is looked up from a fixed id plus the caller's key, so each caller's
                // key feeds into the lookup.
                final Method method = MemberResolver.resolveMethod(6476354421381347193L, key);
                try
                {
                    image = (Image) method.invoke(renderer, arguments);
                }
                catch (InvocationTargetException e)
                {
                    // Unwraps the reflective wrapper so the renderer's own exception reaches the
                    // outer catch.
                    throw e.getTargetException();
                }
            }
        }
        catch (Throwable t)
        {
            // sneakyThrow rethrows checked throwables undeclared; the throw of its result is never
            // reached but lets the compiler treat the path as ending.
            throw sneakyThrow(t);
        }

    }

    @Override
    public void paint(final Graphics g)
    {
        final long key = 0x7d950006bd52L ^ 0x6bacb8d7e4f1L;
        // Draws on a copy so the quality hints set below do not leak into the caller's Graphics;
        // only the copy is disposed.
        final Graphics2D g2 = (Graphics2D) g.create();
        try
        {
            final Dimension size = getSize();
            renderImage(size, key);
            final Dimension actualSize = new Dimension(image.getWidth(null), image.getHeight(null));
            ImageUtil.applyQualityRenderingHints(g2);
            // Offsets are half the size difference, so the 300x150 image in a 300x100 component is
            // drawn at (0, -25).
            UIUtil.drawImage(g2, image, (size.width - actualSize.width) / 2, (size.height - actualSize.height) / 2, this);
        }
        finally
        {
            g2.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
