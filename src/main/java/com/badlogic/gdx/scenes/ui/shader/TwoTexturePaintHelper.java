package com.badlogic.gdx.scenes.ui.shader;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.Disposable;

@Deprecated
public class TwoTexturePaintHelper implements Disposable {
    public FrameBuffer frameBuffer;
    public SpriteBatch spriteBatch;

    @Override
    public void dispose() {
        // The fields are nulled after release, so a second dispose passes nulls to disposeVarargs.
        UiHelper.disposeVarargs(this.frameBuffer, this.spriteBatch);
        this.frameBuffer = null;
        this.spriteBatch = null;
    }
}
