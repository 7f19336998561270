/*
 * Draws a group's children through two offscreen passes and a combining shader. draw calls
 * applyDrawMode on drawCore in the order start, ClipedByMask, Mask, AlwaysUnmasked, finish.
 * Between mode changes, drawToBuffer renders drawCore's content into a pooled frame buffer. The
 * first pass (ClipedByMask) and the second pass (Mask) are merged by
 * TwoTextureColorMultiplyAndMinAlphaShader into a result buffer. That buffer is drawn full-view
 * onto the saved frame buffer, and children left visible in AlwaysUnmasked are then drawn plainly
 * on top.
 */
package com.badlogic.gdx.scenes.ui.shader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PingPongBuffer;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.PoolLv2;

import common.gdx.api.screen.ScreenHelper;

public class MaskClippedGroup<T> extends LinkModelGroup<T> implements ClipedDrawCore {
    /**
     * A new Matrix4 is the identity, so quads drawn with it ignore the group's transform.
     */
    public static final Matrix4 invalidMatrix = new Matrix4();
    /**
     * Static, so every instance shares it; it holds the batch color while draw forces white.
     */
    public static Color tempDefaultColor = new Color();
    /**
     * Saved batch transform, put back after the result buffer is drawn.
     */
    public Matrix4 transformMatrix = new Matrix4();
    public boolean maskEnabled = false;
    /**
     * Receives the mode changes and content draws; it defaults to this group, so subclasses
     * override applyDrawMode.
     */
    public ClipedDrawCore drawCore = this;

    @Override
    public void drawContent(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Without a GL context nothing can be drawn.
        if (Gdx.gl == null) return;

        // A fully transparent parent would show nothing, so the offscreen work is skipped.
        boolean hitLimit = parentAlpha == 0.0F;
        if (hitLimit) return;

        Rectangle boundA, boundB, clipedBound;
        // With maskEnabled set, a bounds test first decides whether mask and content overlap
        // enough to need the buffers.
        if (maskEnabled) {
            drawCore.applyDrawMode(DrawMode.start);

            drawCore.applyDrawMode(DrawMode.ClipedByMask);
            boundA = PoolLv2.get(Rectangle.class);
            boundB = PoolLv2.get(Rectangle.class);
            clipedBound = PoolLv2.get(Rectangle.class);
            // boundA is taken while the content pass is visible, and boundB from the children
            // visible in the mask pass.
            UiHelper.getBoundsOf(this, boundA);
            drawCore.applyDrawMode(DrawMode.Mask);
            UiHelper.unionBounds(getChildren(), boundB);
            boolean intersect = boundA.overlaps(boundB);
            if (intersect) {
                float a_x = boundA.x;
                float a_y = boundA.y;
                float b_x = boundB.x;
                float b_y = boundB.y;
                // Example: boundA at 0,0 sized 100x100 and boundB at 50,60 sized 100x100 give x
                // 50, y 60, width min(100,150)-50 = 50 and height min(100,160)-60 = 40.
                clipedBound.x = Math.max(a_x, b_x);
                clipedBound.y = Math.max(a_y, b_y);
                clipedBound.width = Math.min(a_x + boundA.width, b_x + boundB.width) - clipedBound.x;
                clipedBound.height = Math.min(a_y + boundA.height, b_y + boundB.height) - clipedBound.y;
            }

            boolean hitLimit2 = clipedBound.getWidth() == 0.0F || clipedBound.getHeight() == 0.0F;

            // A zero-width or zero-height overlap skips the buffers and draws only the
            // AlwaysUnmasked children.
            if (hitLimit2) {
                PoolLv2.free(boundA, boundB, clipedBound);
                drawCore.applyDrawMode(DrawMode.AlwaysUnmasked);
                super.draw(batch, parentAlpha);

                drawCore.applyDrawMode(DrawMode.finish);
                return;
            }
            PoolLv2.free(boundA, boundB, clipedBound);

            // finish closes the test's start before the buffer path opens its own.
            drawCore.applyDrawMode(DrawMode.finish);
        }

        // Reached directly when maskEnabled is false, so the buffer path then always runs.
        drawCore.applyDrawMode(DrawMode.start);

        // The current frame buffer and viewport are saved because drawToBuffer rebinds both, and
        // the batch must end before any frame buffer changes.
        int glFrameBufferHandle = CGroup.getFrameBufferIdUnits();
        Rectangle currentViewPort = CGroup.getGL_VIEWPORT_rect();
        batch.end();

        this.transformMatrix.set(batch.getTransformMatrix());

        PingPongBuffer maskBuffer = PoolLv2.get(PingPongBuffer.class);
        PingPongBuffer resultBuffer = PoolLv2.get(PingPongBuffer.class);

        tempDefaultColor.set(batch.getColor());
        batch.setColor(Color.WHITE);
        // Scissor is turned off for the offscreen passes and turned back on later only if it was
        // on.
        boolean scissorTestWorkaroundBooleanOld = Gdx.gl.glIsEnabled(GL20.GL_SCISSOR_TEST);
        if (scissorTestWorkaroundBooleanOld) Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);

        drawCore.applyDrawMode(DrawMode.ClipedByMask);
        maskBuffer.swap();
        resultBuffer.swap();

        int[] saveBlendFuncResouceInt = CGroup.getBlendData(batch);
        {
            // Colors are weighted by source alpha while alpha is added with GL_ONE, so the
            // buffer's alpha is not multiplied by itself.
            batch.setBlendFunctionSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
            String key = "drawFirstTexture";
            // A failing first pass is only printed, so the second pass and the combine still run.
            try {
                drawToBuffer(key, batch, parentAlpha, maskBuffer.frontBuffer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        {
            drawCore.applyDrawMode(DrawMode.Mask);
            batch.setBlendFunctionSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);
            String key = "drawSecondTexture";
            // The second pass renders into the other buffer of the same pair.
            drawToBuffer(key, batch, parentAlpha, maskBuffer.backBuffer);
        }

        {
            // combine both passes with the two-texture shader into the result buffer
            ShaderProgram shader = ShaderManager.Shaders.TwoTextureColorMultiplyAndMinAlphaShader
                    .getShader();
            FrameBuffer outBuffer = resultBuffer.frontBuffer;
            outBuffer.begin();
            batch.begin();
            this.clearColor();
            batch.setShader(shader);

            //u1 texture part
            Texture u1Texture = maskBuffer.backTexture;

            // The mask-pass texture goes on unit 2 and the z_texture sampler is set to 2, while
            // the first-pass texture reaches the shader through the batch on unit 0.
            u1Texture.bind(2);
            shader.bind();
            Gdx.gl20.glUniform1i(shader.fetchUniformLocation("z_texture", ShaderProgram.pedantic), 2);

            //restore default active texture
            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);

            // The identity transform makes the full-view quad cover the whole buffer whatever the
            // group's transform is.
            batch.setTransformMatrix(this.invalidMatrix);
            int viewWidth = ScreenHelper.getViewWidth();
            int viewHeight = ScreenHelper.getViewHeight();
            batch.draw(maskBuffer.frontTexture, 0, 0, viewWidth, viewHeight);

            // The batch ends before outBuffer.end so its draws reach the result buffer.
            batch.end();
            ShaderManager.processBuffer(outBuffer, "result2_");
            outBuffer.end();
            batch.setShader(null);
            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        }


        // Rebinds the frame buffer and viewport saved before the passes.
        Gdx.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, glFrameBufferHandle);
        CGroup.glSetViewport(currentViewPort);

        if (scissorTestWorkaroundBooleanOld) Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);

        // Source factor 1 (GL_ONE) because the buffer's colors were already multiplied by alpha
        // when the passes were blended.
        batch.setBlendFunction(1, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.begin();

        int w = ScreenHelper.getViewWidth();
        int h = ScreenHelper.getViewHeight();
        batch.draw(resultBuffer.frontTexture, 0, 0, w, h);

        // Flushes so the result quad goes out with the identity transform and white color before
        // those are restored.
        batch.flush();
        batch.setTransformMatrix(this.transformMatrix);
        batch.setColor(tempDefaultColor);

        CGroup.setBlendData(batch, saveBlendFuncResouceInt);
        PoolLv2.free(maskBuffer, resultBuffer);
        PoolLv2.free(currentViewPort);
        {
            // Children that ignore the mask are drawn normally over the combined result.
            drawCore.applyDrawMode(DrawMode.AlwaysUnmasked);
            super.draw(batch, parentAlpha);
        }
        drawCore.applyDrawMode(DrawMode.finish);
    }

    @Override
    public void drawToBuffer(String key, Batch batch, float parentAlpha, FrameBuffer outBuffer) {
        // Order matters: batch.end flushes into outBuffer before outBuffer.end unbinds it.
        outBuffer.begin();
        batch.begin();
        this.clearColor();
        this.drawCore.drawContent(batch, parentAlpha);
        batch.end();
        ShaderManager.processBuffer(outBuffer, key);
        outBuffer.end();
    }

    public enum DrawMode {
        /**
         * start and finish bracket each sequence, so subclasses can keep state between them, as
         * ImageClipped does.
         */
        Mask, ClipedByMask, AlwaysUnmasked, finish, start;

        DrawMode() {
        }
    }

    /**
     * Does nothing here, so both passes draw the same visible children.
     */
    @Override
    public void applyDrawMode(DrawMode mode) {
    }
}
