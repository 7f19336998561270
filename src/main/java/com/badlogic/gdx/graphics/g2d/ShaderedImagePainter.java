/*
 * Holds a frame buffer and a sprite batch for subclasses; dispose passes both to
 * UiHelper.disposeVarargs and then sets the fields to null.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.Disposable;

@Deprecated public abstract class ShaderedImagePainter implements Disposable {
    public FrameBuffer frameBuffer;
    public SpriteBatch spriteBatch;

    @Override
    public void dispose() {
        UiHelper.disposeVarargs(frameBuffer, spriteBatch);
        frameBuffer = null;
        spriteBatch = null;
    }

}
