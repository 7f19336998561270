/*
 * Represents one knob of a SliderEx. It holds the knob's value, returns it through call, and draws
 * the knob with its before and after fills. draw takes the style, disabled flag, bounds and range
 * from parent, which link sets. Calling draw before link fails with a null parent.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import common.util.interfaces.Callable;
import common.util.link.Link;

public class SliderPointer implements Link<SliderEx>, Callable.CRFloat {

    public SliderEx parent;
    public float value;

    @Override
    public float call() {
        return value;
    }

    public void draw(Batch batch, float parentAlpha) {
        // Each disabled variant is used only when the parent is disabled and that variant exists;
        // otherwise the normal drawable is used.
        Drawable knob = parent.disabled && parent.style.disabledKnob != null ? parent.style.disabledKnob : parent.style.knob;
        Drawable bg = parent.disabled && parent.style.disabledBackground != null ? parent.style.disabledBackground : parent.style.background;
        Drawable knobBefore = parent.disabled && parent.style.disabledKnobBefore != null ? parent.style.disabledKnobBefore : parent.style.knobBefore;
        Drawable knobAfter = parent.disabled && parent.style.disabledKnobAfter != null ? parent.style.disabledKnobAfter : parent.style.knobAfter;
        float knobHeight = knob == null ? 0 : knob.getMinHeight();
        float knobWidth = knob == null ? 0 : knob.getMinWidth();
        float x = parent.getX();
        float y = parent.getY();
        float height = parent.getHeight();
        float w = parent.getWidth();

        if (parent.vertical) {
            float areaHeight = height - (bg.getBottomHeight() + bg.getTopHeight());
            float positionY = 0;
            // When min equals max the knob stays at 0 with no padding added, which avoids a
            // division by zero.
            if (parent.min != parent.max) {
                float range = areaHeight - knobHeight;
                // With value 25, range 0..100 and 200 pixels of travel, this gives 50. The result
                // is clamped to 0..range and then shifted past the background's bottom padding.
                positionY = (value - parent.min) / (parent.max - parent.min) * range;
                positionY = Math.min(range, Math.max(0, positionY));
                positionY += bg.getBottomHeight();
            }

            // Half the knob size is added so that the before and after fills meet at the knob's
            // center.
            float offset = knobHeight * 0.5f;
            if (knobBefore != null)
                knobBefore.draw(batch, x + (int)((w - knobBefore.getMinWidth()) * 0.5f), y,
                    knobBefore.getMinWidth(), (int)(positionY + offset));
            if (knobAfter != null)
                knobAfter.draw(batch, x + (int)((w - knobAfter.getMinWidth()) * 0.5f), y + (int)(positionY + offset),
                    knobAfter.getMinWidth(), height - (int)(positionY + offset));
            // The knob is drawn after both fills so it sits on top. Its position is cast to whole
            // pixels, which avoids blurred edges.
            if (knob != null) knob.draw(batch, x + (int)((w - knobWidth) * 0.5f), (int)(y + positionY), knobWidth,
                knobHeight);
        } else {
            // This mirrors the vertical case on the x axis, using the left and right padding.
            float areaWidth = w - (bg.getRightWidth() + bg.getLeftWidth());
            float positionX = 0;
            if (parent.min != parent.max) {
                float range = areaWidth - knobWidth;
                positionX = (value - parent.min) / (parent.max - parent.min) * range;
                positionX = Math.min(range, Math.max(0, positionX));
                positionX += bg.getLeftWidth();
            }

            float offset = knobWidth * 0.5f;
            if (knobBefore != null)
                knobBefore.draw(batch, x, y + (int)((height - knobBefore.getMinHeight()) * 0.5f),
                    (int)(positionX + offset), knobBefore.getMinHeight());

            if (knobAfter != null)
                knobAfter.draw(batch, x + (int)(positionX + offset), y + (int)((height - knobAfter.getMinHeight())
                        * 0.5f),
                    w - (int)(positionX + offset), knobAfter.getMinHeight());

            // The knob is centered vertically within the slider's height.
            if (knob != null)
                knob.draw(batch, (int)(x + positionX), (int)((height - knobHeight) * 0.5f + y), knobWidth, knobHeight);
        }
    }

    @Override
    public void link(SliderEx owner) {
        this.parent = owner;
    }
}
