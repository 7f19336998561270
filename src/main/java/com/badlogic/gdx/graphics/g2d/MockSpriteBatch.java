/*
 * Implements Batch with empty methods and fixed return values, so code that draws through a Batch
 * can run without rendering anything. No state is kept: any color, shader, matrix or blend setting
 * passed in is discarded, and the getters return null, 0 or false whatever came before.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;

public class MockSpriteBatch implements Batch {
    @Override
    public void dispose() {
    }

    @Override
    public void begin() {
    }

    @Override
    public void end() {
    }

    @Override
    public void setColor(Color p0) {
    }

    @Override
    public void setColor(float p0, float p1, float p2, float p3) {
    }

    /**
     * Returns null rather than the color given to setColor, so a caller cannot read fields from
     * the result.
     */
    @Override
    public Color getColor() {
        return null;
    }

    @Override
    public void setPackedColor(float p0) {
    }

    @Override
    public float getPackedColor() {
        return 0;
    }

    @Override
    public void draw(Texture p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9, int p10, int p11, int p12, int p13, boolean p14, boolean p15) {
    }

    @Override
    public void draw(Texture p0, float p1, float p2, float p3, float p4, int p5, int p6, int p7, int p8, boolean p9, boolean p10) {
    }

    @Override
    public void draw(Texture p0, float p1, float p2, int p3, int p4, int p5, int p6) {
    }

    @Override
    public void draw(Texture p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8) {
    }

    @Override
    public void draw(Texture p0, float p1, float p2) {
    }

    @Override
    public void draw(Texture p0, float p1, float p2, float p3, float p4) {
    }

    @Override
    public void draw(Texture p0, float[] p1, int p2, int p3) {
    }

    @Override
    public void draw(TextureRegion p0, float p1, float p2) {
    }

    @Override
    public void draw(TextureRegion p0, float p1, float p2, float p3, float p4) {
    }

    @Override
    public void draw(TextureRegion p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9) {
    }

    @Override
    public void draw(TextureRegion p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9, boolean p10) {
    }

    @Override
    public void draw(TextureRegion p0, float p1, float p2, Affine2 p3) {
    }

    @Override
    public void flush() {
    }

    @Override
    public void disableBlending() {
    }

    @Override
    public void enableBlending() {
    }

    @Override
    public void setBlendFunction(int p0, int p1) {
    }

    @Override
    public void setBlendFunctionSeparate(int p0, int p1, int p2, int p3) {
    }

    /**
     * All four blend getters return 0, which is GL_ZERO, whatever setBlendFunction or
     * setBlendFunctionSeparate received.
     */
    @Override
    public int getBlendSrcFunc() {
        return 0;
    }

    @Override
    public int getBlendDstFunc() {
        return 0;
    }

    @Override
    public int getBlendSrcFuncAlpha() {
        return 0;
    }

    @Override
    public int getBlendDstFuncAlpha() {
        return 0;
    }

    /**
     * Both matrix getters return null, so a caller that calls methods on the returned matrix needs
     * a real batch.
     */
    @Override
    public Matrix4 getProjectionMatrix() {
        return null;
    }

    @Override
    public Matrix4 getTransformMatrix() {
        return null;
    }

    @Override
    public void setProjectionMatrix(Matrix4 p0) {
    }

    @Override
    public void setTransformMatrix(Matrix4 p0) {
    }

    @Override
    public void setShader(ShaderProgram p0) {
    }

    /**
     * Returns null whatever setShader received, so a caller that reads the shader back, as
     * DistanceFieldFontCache.applyShaderUniforms does, gets null.
     */
    @Override
    public ShaderProgram getShader() {
        return null;
    }

    /**
     * Reports false even after enableBlending.
     */
    @Override
    public boolean isBlendingEnabled() {
        return false;
    }

    /**
     * Reports false even between begin and end, since begin keeps no state.
     */
    @Override
    public boolean isDrawing() {
        return false;
    }
}
