/*
 * Sets up a 32x32 RGBA8888 framebuffer without a depth buffer, a pixmap of the same size, and a
 * SpriteBatch sized for two sprites; dispose releases all three.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.utils.Disposable;

@Deprecated
public class FrameBufferHitTest implements Disposable {
    public FrameBuffer frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, 32, 32, false);
    public SpriteBatch batch;
    public Pixmap pixmap;

    public FrameBufferHitTest() {
        this.batch = new SpriteBatch(2, null);
        // setToOrtho2D(0, 32, 32, -32) puts y 0 at the top and y 32 at the bottom.
        this.batch.getProjectionMatrix().setToOrtho2D(0, 32, 32, -32);
        this.pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
    }

    @Override
    public void dispose() {
        this.frameBuffer.dispose();
        this.frameBuffer = null;
        this.batch.dispose();
        this.batch = null;
        this.pixmap.dispose();
        this.pixmap = null;
    }
}
