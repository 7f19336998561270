/*
 * Exposes a Pixmap's dimensions through the ImageData interface, reading width and height from the
 * wrapped pixmap on every call.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Pixmap;

import common.util.images.ImageData;

public class PixmapImageData implements ImageData
{
    public final Pixmap pixmap;

    public PixmapImageData(Pixmap pixmap)
    {
        this.pixmap = pixmap;
    }

    @Override
    public int getHeight()
    {
        return pixmap.getHeight();
    }

    @Override
    public int getWidth()
    {
        return pixmap.getWidth();
    }
}
