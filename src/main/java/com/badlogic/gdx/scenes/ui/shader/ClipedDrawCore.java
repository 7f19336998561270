/*
 * Lets a masking group draw its content and set child visibility for each pass.
 */
package com.badlogic.gdx.scenes.ui.shader;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface ClipedDrawCore {
    void drawContent(Batch batch, float parentAlpha);

    void applyDrawMode(MaskClippedGroup.DrawMode mode);

}
