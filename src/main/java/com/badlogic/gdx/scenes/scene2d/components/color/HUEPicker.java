/*
 * Receiver for a hue strip: setHue gets each sampled strip color, and setColor gets an externally
 * set color.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

public interface HUEPicker {



    void setHue(int argb);
    void setColor(int argb);
}
