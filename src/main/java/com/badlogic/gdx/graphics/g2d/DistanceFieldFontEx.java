/*
 * Extends BitmapFont so that every cache it creates sets a shader and its edge uniforms on the
 * batch around each draw, and then puts the batch back on its default shader. The font skips
 * BitmapFont's load step when the first glyph's u2 is above zero. fontParameter must be assigned
 * before any cache draws, because both draw and the smoothstep uniforms read it. Each addText call
 * recomputes the cache's edgeWidth from the font's scaleX, and applyShaderUniforms turns that
 * width into the u_lower and u_upper band.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.DistanceFieldFontLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import common.gdx.api.screen.ScreenHelper;

/**
 * A BitmapFont whose caches are DistanceFieldFontCache instances, so drawing text through it swaps
 * in the shader from fontParameter.shader and sets the edge uniforms first.
 */
public class DistanceFieldFontEx extends BitmapFont {
    /**
     * Read by every cache at draw time for the shader and for the smoothing and gamma values;
     * nothing in this class assigns it.
     */
    public DistanceFieldFontLoader.DistanceFieldFontParameter fontParameter;

    public DistanceFieldFontEx(BitmapFont.BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
        super(data, pageRegions, integer);
    }

    /**
     * Tests only the u2 texture coordinate of the first glyph, so a u2 of 0.25 gives true and a u2
     * of 0 gives false.
     */
    public boolean isDistanceField(BitmapFont.BitmapFontData data) {
        float n = data.getFirstGlyph().u2;
        return n > 0;
    }

    /**
     * When isDistanceField answers true the data never reaches BitmapFont.load; a subclass can
     * override isDistanceField to force the normal path.
     */
    public void load(BitmapFont.BitmapFontData data) {
        if (isDistanceField(data)) return;
        super.load(data);
    }

    public BitmapFontCache newFontCache() {
        return new DistanceFieldFontEx.DistanceFieldFontCache(this, integer);
    }

    /**
     * Counts the non-null glyphs across all non-null pages of data.glyphs and reports that count
     * after the runtime class name, font name and line height.
     */
    public String toString() {
        int len = 0;
        for (BitmapFont.Glyph[] p : data.glyphs) {
            if (p != null) for (BitmapFont.Glyph g : p)
                if (g != null) len++;
        }
        StringBuilder appended = new StringBuilder().append(getClass().getSimpleName())
                .append(": ").append(data.name).append(" h: ")
                .append(data.lineHeight).append(" gc: ");
        return appended.append(len).toString();
    }

    public static class DistanceFieldFontCache extends BitmapFontCache {
        public final DistanceFieldFontEx distanceFont;

        public float edgeWidth = 0.125f;
        /**
         * offsetX and offsetY are added inside every setPosition call, so non-zero values shift
         * the text away from the point the caller asked for.
         */
        @Deprecated
        public float offsetX;
        @Deprecated
        public float offsetY;

        public DistanceFieldFontCache(DistanceFieldFontEx font) {
            super(font, font.usesIntegerPositions());
            this.distanceFont = font;
        }

        public DistanceFieldFontCache(DistanceFieldFontEx font, boolean integer) {
            super(font, integer);
            this.distanceFont = font;
        }

        /**
         * Divides edgeWidth by ScreenHelper.density and clamps the result to 0..0.5, then centers
         * the band on 0.5. With 0.125 and a density of 1 this gives lower 0.375 and upper 0.625;
         * with a density of 2 it gives 0.4375 and 0.5625. The clamp keeps lower at or above 0 and
         * upper at or below 1. The shader is read from the batch, so the batch must already hold
         * the font shader.
         */
        public final void applyShaderUniforms(Batch batch) {
            float f = MathUtils.clamp(edgeWidth / ScreenHelper.density, 0.0F, 0.5F);
            float lower = 0.5F - f;
            float upper = 0.5F + f;

            ShaderProgram shader = batch.getShader();
            // glUniform1f writes to the program in use, so the shader is bound before each raw
            // uniform call. With ShaderProgram.pedantic set, fetchUniformLocation throws when
            // u_lower or u_upper is missing.
            shader.bind();
            Gdx.gl20.glUniform1f(shader.fetchUniformLocation("u_lower", ShaderProgram.pedantic), lower);
            shader.bind();
            Gdx.gl20.glUniform1f(shader.fetchUniformLocation("u_upper", ShaderProgram.pedantic), upper);

            // Optional uniforms are written only when the shader has a uniform of that name,
            // so the others keep their previous values.
            if (shader.hasUniform("outlineColor")) {
                if (distanceFont.fontParameter == null) throw null;
                // The outline color is always black; nothing in fontParameter changes it.
                Color outlineColor = Color.BLACK;
                shader.setUniformf("outlineColor", outlineColor.r, outlineColor.g, outlineColor.b, outlineColor.a);
            }
            if (shader.hasUniform("u_smoothstepEdge0")) {
                // The edge values are read from fontParameter on every draw, so changes to
                // smoothing or gamma take effect on the next draw.
                float edge0 = distanceFont.fontParameter.smoothing;
                shader.bind();
                Gdx.gl20.glUniform1f(shader.fetchUniformLocation("u_smoothstepEdge0", ShaderProgram.pedantic), edge0);
            }
            if (shader.hasUniform("u_smoothstepEdge1")) {
                float edge1 = distanceFont.fontParameter.gamma;
                shader.bind();
                Gdx.gl20.glUniform1f(shader.fetchUniformLocation("u_smoothstepEdge1", ShaderProgram.pedantic), edge1);
            }
        }

        public void setPosition(float x, float y) {
            super.setPosition(x + offsetX, y + offsetY);
        }

        public void draw(Batch spriteBatch) {
            // The order matters. The font shader goes on the batch first so that
            // applyShaderUniforms reads it back, then the glyphs are drawn, and then
            // setShader(null) returns the batch to its default shader for later draws.
            ShaderProgram shader = distanceFont.fontParameter.shader.getShader();
            spriteBatch.setShader(shader);
            applyShaderUniforms(spriteBatch);
            super.draw(spriteBatch);
            spriteBatch.setShader(null);
        }

        public void draw(Batch spriteBatch, int start, int end) {
            ShaderProgram shader = distanceFont.fontParameter.shader.getShader();
            spriteBatch.setShader(shader);
            applyShaderUniforms(spriteBatch);
            super.draw(spriteBatch, start, end);
            spriteBatch.setShader(null);
        }

        public void addText(GlyphLayout layout, float x, float y) {
            super.addText(layout, x, y);
            // Recomputed from the font's current scaleX after each add: a scaleX of 1 gives 0.15
            // and a scaleX of 2 gives 0.075, so larger text gets a narrower band. A scaleX of 0
            // gives infinity, which the clamp in applyShaderUniforms caps at 0.5.
            edgeWidth = 0.3f / distanceFont.data.scaleX * 0.5f;
        }
    }
}
