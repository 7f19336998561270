/*
 * Changes the target's width from the width captured in begin() to zero, blending in between.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import generated.outline.support.math.FloatOutline;

public class WidthToAction extends TemporalAction {
    public float startWidth;

    @Override
    public void begin() {
        startWidth = target.getWidth();
    }

    @Override
    public void update(float percent) {
        // Percent 0 and 1 skip the blend, so both ends are exact.
        float value = percent == 0f ? startWidth : (percent == 1f ? 0f : FloatOutline.blend(0f, startWidth, percent, startWidth));
        target.setWidth(value);
    }
}
