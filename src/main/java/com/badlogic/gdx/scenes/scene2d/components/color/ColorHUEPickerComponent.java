/*
 * Paints a horizontal strip of full-saturation, full-value hues and keeps the indicator on its
 * vertical middle. Every indicator move sends the sampled color to the linked HUEPicker as its
 * hue. An externally set color is passed on to the target, and the indicator is placed at that
 * color's hue.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import common.gdx.ColorHelper;
import common.gdx.IColorHelper;
import common.util.link.Link;

public class ColorHUEPickerComponent extends AbstractColorPicker implements Link {

    public HUEPicker hueTarget;

    @Override
    public void drawPixmap(Pixmap pixmap, int w, int h) {

        // Columns 0 to w inclusive map to hue fractions 0 to 1.
        for (int ix = 0; ix <= w; ix++) {
            // shift to RGBA with full alpha
            int color = IColorHelper.hsvToArgb((float) ix / (float) w, 1f, 1f) << 8 | 0xFF;
            pixmap.setColor(color);

            pixmap.drawLine(ix, 0, ix, h);
        }
        // After a repaint, re-placing the indicator at its current x sends the new pixel to the
        // target.
        updateIndicator(indicator.getX() + indicator.getWidth() * 0.5f, 0);
    }

    @Override
    public void updateIndicator(float x, float y) {
        // The y argument is ignored, and the indicator always sits at mid-height.
        super.updateIndicator(x, getHeight() * 0.5f);
        if (null != hueTarget) {
            hueTarget.setHue(getSelectedColor());
        }
    }

    @Override
    public void link(Object target) {
        hueTarget = (HUEPicker) target;
    }

    /**
     * Forwards the color to the target, then moves the indicator to hue times width, which in turn
     * sends a setHue.
     */
    @Override
    public void onColorChage() {
        super.onColorChage();
        int color = ColorHelper.toArgb(getColor());
        if(null != hueTarget) {
            hueTarget.setColor(color);
        }
        float hue = IColorHelper.getHue(color);
        updateIndicator(getWidth() * hue, 0);
    }
}
