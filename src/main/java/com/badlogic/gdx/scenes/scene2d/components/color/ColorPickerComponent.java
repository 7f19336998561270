/*
 * Paints a field for one base color. The right edge shows the base color, the left edge shows
 * white, and each column fades toward black from the top row to the bottom row. setHue stores a
 * new base color, forces a texture rebuild and immediately repaints so that the notifier gets the
 * fresh pixel. An externally set color moves the indicator to a matching point.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import common.gdx.ColorHelper;
import common.gdx.IColorHelper;
import common.util.CalcUtils;

public class ColorPickerComponent extends AbstractColorPicker implements HUEPicker {

    public final Color color;

    public ColorPickerComponent() {
        super();
        color = new Color();
    }

    @Override
    public void setHue(int argb) {
        ColorHelper.setRgbaChannels(color, argb);
        // -1 makes the next act rebuild the texture, and that rebuild repaints as well.
        textureWidth = -1;
        // With no notifier or no pixmap, nothing is repainted here.
        if (null != notifier) {
            if (null != pixmap) {
                // Redraws the pixmap with the new base color first, so the pixel read is not stale.
                drawPixmap(pixmap, (int) getWidth(), (int) getHeight());
                notifier.onColorChanged(getSelectedColor());
            }
        }
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int w, int h) {
        float r = color.r;
        float g = color.g;
        float b = color.b;
        float factor = 1f / (float) w;
        float rfa = (1f - r) * factor;
        float ga = (1f - g) * factor;
        float ba = (1f - b) * factor;

        // For example, with a red base and w = 100, column 0 has fx = 100, so green and blue reach
        // 1 and the column is white. Column 100 is pure red.
        for (int ix = 0; ix <= w; ix += 1) {
            float fx = (float) (w - ix);
            float xr = r + rfa * fx;
            float xg = g + ga * fx;
            float xb = b + ba * fx;
            for (int iy = 0; iy <= h; iy += 1) {
                // Row 0 keeps the column color and row h reaches black. Halfway down, each channel
                // is halved.
                float fy = 1f / (float) h * iy;
                float fg = xr - xr * fy;
                float fgg = xg - xg * fy;
                float fgb = xb - xb * fy;
                int intColor = IColorHelper.packFloatRgba(fg, fgg, fgb, 1f);
                pixmap.drawPixel(ix, iy, intColor);
            }
        }
    }




    @Override
    public void onColorChage() {
        super.onColorChage();
        int argb = ColorHelper.toArgb(getColor());
        int a = CalcUtils.byte3Of(argb);
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int maax = CalcUtils.clampMaxBound(a, r, g);
        // Division is skipped when maax is 0, which gives 0 there.
        float amax = maax == 0 ? 0f : (float) (maax - CalcUtils.clampMinBound(a, r, g)) / (float) maax;
        // This scales a byte to 0..1 by 1/255.
        float bmax = 0.003921569f * CalcUtils.clampMaxBound(CalcUtils.byte3Of(argb), r, g);
        // The y expression reduces to height times bmax.
        updateIndicator(getWidth() * amax, getHeight() - getHeight() * (1 - bmax));
    }

}
