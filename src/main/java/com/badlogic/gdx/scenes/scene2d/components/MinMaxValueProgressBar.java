/*
 * Shows an image that fills the group but is clipped by scissor bounds to the horizontal band
 * between lowValue and highValue, measured on the minimum..maximum scale against the group's
 * width.
 */
package com.badlogic.gdx.scenes.scene2d.components;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;

import common.gdx.creation.CreateExtension;
import common.gdx.creation.ImageSetter;
import common.gdx.creation.SImageSetter;
import common.util.CalcUtils;

public class MinMaxValueProgressBar extends CGroup implements ImageSetter, SImageSetter {
    public final Rectangle bounds = new Rectangle();

    public float minimum = 0, maximum = 1;
    public float lowValue, highValue;
    public CImage image;

    {
        this.image = CreateExtension.image(this).build();
        setScissorBounds(bounds);
        setValues(0, 1);
    }

    public void setValues(float low, float high){
        // The two inputs are ordered before clamping, so setValues(0.8, 0.2) stores low 0.2 and
        // high 0.8.
        lowValue = CalcUtils.clampFloat(Math.min(low, high), minimum, maximum);
        highValue = CalcUtils.clampFloat(Math.max(low, high), minimum, maximum);
        float x = CalcUtils.mapFloat(lowValue, minimum, maximum, 0, getWidth());
        float w = CalcUtils.mapFloat(highValue, minimum, maximum, 0, getWidth()) - x;
        // The band always covers the full height.
        bounds.set(x, 0, w, getHeight());

    }

    @Override
    public void setImage(String path) {
        image.setImage(path);
        UiHelper.copySize(image, this);
    }

    @Override
    public void sizeChanged() {
        super.sizeChanged();
        UiHelper.copySize(this, image);
        // The bounds depend on width and height, so they are recomputed from the stored values
        // after each resize.
        setValues(lowValue, highValue);
    }
}
