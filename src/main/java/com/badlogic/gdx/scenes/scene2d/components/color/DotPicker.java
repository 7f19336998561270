/*
 * Builds a 2 by 1 pixel indicator image, one pixel set to -1 and the other to 0xFF, and sizes the
 * actor to match the pixmap.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.PixmapUtils;

public class DotPicker extends Image {

    public DotPicker() {
        super();
        Pixmap pixmap = new Pixmap(2, 1, Pixmap.Format.RGB888);
        pixmap.drawPixel(0, 0, -1);
        pixmap.drawPixel(1, 0, 0xFF);
        setDrawable(PixmapUtils.toTexture(pixmap));
        setSize(pixmap.getWidth(), pixmap.getHeight());
    }

}
