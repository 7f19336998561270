/*
 * Draws a scene2d group's children with a two-pass blur. The children are first rendered into
 * sourceBuffer. That texture is drawn through the blur shader with a horizontal direction into
 * blurBuffer, and blurBuffer is then drawn with a vertical direction into whatever target was
 * bound when draw was entered. The two framebuffers and the shader are created on the first draw
 * and recreated whenever the screen grows past the source buffer's size.
 */
package gfx.shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;

import common.gdx.api.screen.ScreenHelper;

public class BlurredGroup extends Group {
    /**
     * Sent as the shader's "dir" uniform: (blurRadius, 0) for the horizontal pass and (0,
     * blurRadius) for the vertical one.
     */
    public float blurRadius = 4;
    public ShaderProgram blurShader;
    public FrameBuffer sourceBuffer, blurBuffer;

    /**
     * Expects the batch to be begun on entry, since the first thing it does is end it. It returns
     * with the batch begun again, so the caller's drawing can continue, and with the previous
     * shader set back.
     */
    @Override
    public void draw(final Batch t, final float parentAlpha) {
        // we create buffers only when the draw() is called for the first time
        if (blurShader == null)
            createBuffers();

        // Screen was resized and buffers need a refresh
        if (sourceBuffer.getWidth() < ScreenHelper.getWidth()
                || sourceBuffer.getHeight() < ScreenHelper.getHeight()) {
            if (sourceBuffer != null) {
                sourceBuffer.dispose();
                sourceBuffer = null;
                blurBuffer.dispose();
                blurBuffer = null;
                blurShader = null;
            }

            createBuffers();
        }

        // draw to the sourceBuffer texture
        t.end();
        sourceBuffer.begin();
        // Clearing to alpha 0 leaves pixels that no child covers transparent through both blur
        // passes.
        Gdx.gl.glClearColor(1, 1, 1, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        t.begin();

        super.draw(t, parentAlpha);

        t.flush();
        t.end();
        sourceBuffer.end();

        // draw sourceBuffer to blurBuffer (horizontally)

        blurBuffer.begin();
        t.begin();
        // Kept so the caller's shader can be put back after the vertical pass.
        ShaderProgram prev = t.getShader();
        t.setShader(blurShader);
        GL20 gl = Gdx.gl20;
        blurShader.bind();
        gl.glUniform2f(blurShader.fetchUniformLocation("dir", ShaderProgram.pedantic),
                blurRadius, 0);
        Texture tex = sourceBuffer.getColorBufferTexture();
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Texture coordinates running from v 0 to 1, instead of the batch's default order, keep
        // the framebuffer image upright.
        t.draw(tex, 0, 0, tex.getWidth(), tex.getHeight(), 0, 0, 1, 1);
        t.end();
        blurBuffer.end();

        // draw blurBuffer to the screen (vertically)
        t.begin();
        GL20 gl2 = Gdx.gl20;
        blurShader.bind();
        gl2.glUniform2f(blurShader.fetchUniformLocation("dir", ShaderProgram.pedantic),
                0, blurRadius);
        tex = blurBuffer.getColorBufferTexture();
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        t.draw(tex, 0, 0, tex.getWidth(), tex.getHeight(), 0, 0, 1, 1);

        t.setShader(prev);

    }

    /**
     * Sizes both buffers to the current screen with an RGBA8888 colour attachment and no depth
     * buffer. It overwrites the fields without disposing what they held, so draw disposes the old
     * buffers before calling it on resize.
     */
    public void createBuffers() {
        int w = ScreenHelper.getWidth();
        int h = ScreenHelper.getHeight();
        sourceBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, w, h, false);
        blurBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, w, h, false);
        blurShader = ShaderManager.Shaders.OnePassBlurShader.getShader();
    }

}
