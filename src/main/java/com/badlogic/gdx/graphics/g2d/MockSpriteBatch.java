package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

/**
 * A Batch that draws nothing and keeps no state. Getters return null or 0.
 */
public class MockSpriteBatch implements Batch {
    @Override
    public void begin() {

    }

    @Override
    public void end() {

    }

    @Override
    public void draw(Texture texture, float[] spriteVertices, int offset, int count) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void flush() {

    }

    /**
     * Returns null rather than a Color, even after setColor.
     */
    @Override
    public Color getColor() {
        return null;
    }

    @Override
    public void setColor(Color tint) {

    }

    @Override
    public void setColor(float r, float g, float b, float a) {

    }

    @Override
    public void i0(Matrix4 transformMatrix) {

    }

    @Override
    public Matrix4 h() {
        return null;
    }

    @Override
    public void Q(Matrix4 transformMatrix) {

    }

    /**
     * Returns null even after setShader, because the shader passed in is never stored.
     */
    @Override
    public ShaderProgram getShader() {
        return null;
    }

    @Override
    public void setShader(ShaderProgram shader) {

    }

    @Override
    public void draw(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2) {

    }

    @Override
    public void draw(Texture texture, float x, float y, float width, float height) {

    }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) {

    }

    @Override
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {

    }

    @Override
    public void setBlendFunction(int targetX, int targetY) {

    }

    @Override
    public void setBlendFunctionSeparate(int srcX, int srcY, int srcWidth, int srcHeight) {

    }

    @Override
    public Matrix4 q() {
        return null;
    }

    @Override
    public int P() {
        return 0;
    }

    @Override
    public int N() {
        return 0;
    }

    @Override
    public int G() {
        return 0;
    }

    @Override
    public int f0() {
        return 0;
    }
}
