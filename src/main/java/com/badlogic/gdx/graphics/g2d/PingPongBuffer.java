/*
 * Allocates two frame buffers from the same request for alternating render passes. Each buffer is
 * clamped to the current screen size and falls back through other pixel formats, or half size,
 * when allocation fails. The constructor fills the ping and pong references and textures from the
 * two buffers. swap() then copies them into the front and back fields, which stay null until it
 * has run. dispose() releases both buffers, because the constructor sets owned to true.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.utils.Disposable;

public final class PingPongBuffer implements Disposable
{
    public final FrameBuffer firstBuffer;
    public final FrameBuffer secondBuffer;
    public FrameBuffer pingBuffer,pongBuffer;

    public int width,height;

    public Texture pingTexture;
    public Texture pongTexture;

    public Texture frontTexture;
    public FrameBuffer frontBuffer;

    public Texture backTexture;
    public FrameBuffer backBuffer;

    public PingPongBuffer(final int width, final int height, final Pixmap.Format format, final   boolean hasDepth)
    {
        owned = true;
        this.firstBuffer = createRequestedBuffer(width,height,format,hasDepth);
        this.secondBuffer = createRequestedBuffer(width,height,format,hasDepth);
        this.pingBuffer = firstBuffer;
        this.pongBuffer = secondBuffer;
        // Size is read back from the buffer, not the arguments, because it may have been clamped
        // or halved: requesting 4000x3000 on a 1920x1080 screen gives 1920x1080, or 960x540 after
        // a half-size fallback.
        this.width = firstBuffer.getWidth();
        this.height = firstBuffer.getHeight();
        this.pingTexture = firstBuffer.getColorBufferTexture();
        this.pongTexture = pongBuffer.getColorBufferTexture();
    }
    public final boolean owned;

    @Override
    public void dispose() {
        if (owned)
        {
            firstBuffer.dispose();
            secondBuffer.dispose();
        }
    }

    // Tries the requested format first, then falls back to the chain in createBuffer
    private FrameBuffer createRequestedBuffer (int width, int height, Pixmap.Format format, boolean hasDepth) {
        try {
            return new FrameBuffer(format, Math.min(width, Gdx.graphics.getWidth()), Math.min(height, Gdx.graphics.getHeight()), hasDepth);
        } catch (Exception ex) {
            // Any failure with the requested format, including an unsupported one, restarts the
            // chain from RGBA8888 at the full clamped size.
            return createBuffer(width, height, hasDepth);
        }
    }

    // Falls back to lower-precision formats or half size when allocation fails
    public final FrameBuffer createBuffer (int width, int height, boolean hasDepth) {
        // Each axis is clamped on its own to the current screen dimension, so a 4000x500 request
        // on a 1920x1080 screen becomes 1920x500.
        int w = Math.min(width, Gdx.graphics.getWidth());
        int h = Math.min(height, Gdx.graphics.getHeight());
        FrameBuffer buffer;
        try {
            buffer = new FrameBuffer(Pixmap.Format.RGBA8888, w, h, hasDepth);
        } catch (Exception EX) {
            // Only this first failure is printed; failures later in the chain are caught without
            // output.
            EX.printStackTrace();
            try {
                buffer = new FrameBuffer(Pixmap.Format.RGBA4444, w, h, hasDepth);
            } catch (Exception ex) {
                try {
                    // Halving uses integer division, so a clamped width of 1921 becomes 960.
                    buffer = new FrameBuffer(Pixmap.Format.RGBA8888, w / 2, h / 2, hasDepth);
                } catch (Exception ex2) {
                    try {
                        buffer = new FrameBuffer(Pixmap.Format.RGBA4444, w / 2, h / 2, hasDepth);
                    } catch (Exception ex3) {
                        try {
                            buffer = new FrameBuffer(Pixmap.Format.RGB888, w, h, hasDepth);
                        } catch (Exception ex4) {
                            try {
                                buffer = new FrameBuffer(Pixmap.Format.RGB565, w, h, hasDepth);
                            } catch (Exception ex5) {
                                // Reached only after all six attempts have failed; the RGB888
                                // exception is carried as the cause.
                                throw new IllegalStateException(ex4);
                            }
                        }
                    }
                }
            }
        }

        return buffer;
    }

    public void swap()
    {
        // Front is taken from the current ping fields and back from the current pong fields.
        this.frontTexture = pingTexture;
        this.frontBuffer = pingBuffer;
        this.backTexture = pongTexture;
        this.backBuffer = pongBuffer;

        // Clamp-to-edge keeps samples taken near the borders from wrapping to the opposite side of
        // the texture.
        frontTexture.setWrap(Texture.TextureWrap.ClampToEdge,Texture.TextureWrap.ClampToEdge);
        backTexture.setWrap(Texture.TextureWrap.ClampToEdge,Texture.TextureWrap.ClampToEdge);
    }

}
