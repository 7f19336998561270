/*
 * Keeps glyph quads as per-page float arrays and edits them in place: 5 floats per vertex and 20
 * per glyph, with x and y at offsets 0 and 1 and the packed color at offset 2. translate and
 * setPosition move every vertex by a delta, and the running total is tracked in x and y. The
 * setColors family and setAlphas rewrite only the color slot. vertexCounts bounds each page, and
 * glyphIndices maps each page's quads back to text positions for range coloring. The setText
 * overloads clear before adding; the addText overloads add to what is already there.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.NumberUtils;
import com.badlogic.gdx.utils.Pools;

public class LCDBitmapFontCache extends BitmapFontCache {
    protected LCDBitmapFontCache() {
        super(null);
    }

    public static final Color WHITE = new Color(1.0F, 1.0F, 1.0F, 1.0F);

    public static Array<TextureRegion> dummyRegions = new Array<TextureRegion>();

    static {
        dummyRegions.add(null);
        new BitmapFont(new BitmapFont.BitmapFontData(), dummyRegions, false);
    }

    /**
     * Origin of the cache, advanced by exactly the delta that translate applies to the vertices.
     */
    public float x, y;
    /**
     * The last packed color passed to tint, kept so that a repeated tint can return early.
     */
    public float colorBits;
    public boolean integerPositions;

    public float[][] vertices;
    /**
     * For each page, the text index of each quad in ascending order; range coloring stops at the
     * first index at or above end.
     */
    public IntArray[] glyphIndices;
    public int[] colorCache;
    /**
     * Number of floats in use in each page of vertices; the loops never touch floats past it.
     */
    public int[] vertexCounts;

    public BitmapFont getFont() {
        return null;
    }

    public Color getColor() {
        return null;
    }

    public Array<GlyphLayout> getLayouts() {
        return null;
    }

    /**
     * Returns page 0 only.
     */
    public float[] getVertices() {
        return vertices[0];
    }

    public float[] getVertices(int page) {
        return vertices[page];
    }

    public int getVertexCount(int page) {
        return vertexCounts[page];
    }

    public void clear() {
        x = 0;
        y = 0;
        Pools.freeAll(null, true);
        throw null;
    }

    /**
     * Turns the absolute position into a delta from the current origin, so setPosition(10, 5) from
     * (4, 5) translates by (6, 0).
     */
    public void setPosition(float x, float y) {
        translate(x - this.x, y - this.y);
    }

    public void translate(float xAmount, float yAmount) {
        // A zero delta returns before any vertex is touched.
        if (xAmount == 0 && yAmount == 0) return;
        if (integerPositions) {
            // With integer positions the delta is rounded before it is applied, so a delta of 2.6
            // moves both x and the vertices by 3.
            xAmount = Math.round(xAmount);
            yAmount = Math.round(yAmount);
        }
        x += xAmount;
        y += yAmount;
        float[][] vertices = this.vertices;
        for (int j = 0, n = vertices.length; j < n; j++) {
            float[] page = vertices[j];
            // Steps 5 floats at a time and stops at vertexCounts[j], so only the position slots of
            // the vertices in use change.
            for (int i = 0, nn = vertexCounts[j]; i < nn; i += 5) {
                page[i] += xAmount;
                page[i + 1] += yAmount;
            }
        }
    }

    public void setColor(Color tint) {
        throw null;
    }

    public void setColor(float r, float g, float b, float a) {
        throw null;
    }

    /**
     * Sets the color of all text.
     */
    public void setColors(Color tint) {
        setColors(tint.toFloatBits());
    }

    /**
     * Sets the color of all text.
     */
    public void setColors(float r, float g, float b, float a) {
        // Packs an int with alpha in the top byte and red in the low byte: r 1, g 0, b 0, a 1
        // gives 0xFF0000FF, which intToFloatColor turns into the float form stored in vertices.
        int color = ((int) (a * 255) << 24) | ((int) (b * 255) << 16) | ((int) (g * 255) << 8) | ((int) (r * 255));
        setColors(NumberUtils.intToFloatColor(color));
    }

    /**
     * Sets the color of all text.
     */
    public void setColors(float color) {
        // Writes the same packed color into offset 2 of every vertex in use on every page.
        for (int i = 0, n = vertices.length; i < n; i++) {
            final float[] vertices = this.vertices[i];
            for (int ii = 2, nn = vertexCounts[i]; ii < nn; ii += 5)
                vertices[ii] = color;
        }
    }

    /**
     * Sets the color of all text between the start and end index.
     */
    public void setColors(Color tint, int start, int end) {
        setColors(tint.toFloatBits(), start, end);
    }

    /**
     * Sets the color of all text between the start and end index.
     */
    public void setColors(float color, int start, int end) {
        // With a single page, glyph i's four vertices start at float i*20. So start 1 and end 3
        // color floats 22, 27, ..., 57, which are the 8 vertices of glyphs 1 and 2.
        if (vertices.length == 1) {
            float[] page = vertices[0];
            for (int v = start * 5 * 4 + 2, vn = end * 5 * 4; v < vn; v += 5)
                page[v] = color;
            return;
        }
        // With several pages, quad i on a page is not text glyph i, so glyphIndices supplies each
        // quad's text index. Indices below start are skipped, and the loop stops at the first
        // index at or above end.
        for (int j = 0, n = vertices.length; j < n; j++) {
            float[] page = this.vertices[j];
            IntArray indices = glyphIndices[j];
            for (int i = 0, nn = indices.size; i < nn; i++) {
                int index = indices.items[i];
                if (index >= end) break;
                if (index < start) continue;
                for (int v = 0; v < 4 * 5; v += 5)
                    page[i * 5 * 4 + 2 + v] = color;
            }
        }
    }

    /**
     * Replaces only the alpha byte of each vertex color and keeps its RGB; an alpha of 0.5 puts
     * 127 in the top byte. A run of vertices with equal colors reuses the previous result instead
     * of repacking.
     */
    public void setAlphas(float alpha) {
        int a = (int) (254 * alpha) << 24;
        float prev = 0, colors = 0;
        for (int j = 0, n = vertices.length; j < n; j++) {
            float[] vertices = this.vertices[j];
            // nn - 2 keeps i + 2 within the floats in use.
            for (int i = 0, nn = this.vertexCounts[j]; i < nn - 2; i += 5) {
                float c = vertices[i + 2];
                // c is the vertex's color before the change, so equal neighbors share one
                // conversion. i != 0 forces a fresh conversion at each page start, so a first
                // vertex whose color equals the initial prev of 0 still receives the new alpha.
                if (c == prev && i != 0) {
                    vertices[i + 2] = colors;
                } else {
                    prev = c;
                    int rgb = NumberUtils.floatToIntColor(c) & 0x00FFFFFF;
                    colors = NumberUtils.intToFloatColor(rgb | a);
                    vertices[i + 2] = colors;
                }
            }
        }
    }

    public void tint(Color tint) {
        float newColor = tint.toFloatBits();
        // Returns at once when the packed tint equals the last one, leaving colorCache as it was.
        if (colorBits == newColor) return;
        colorBits = newColor;

        int[] colorCache = this.colorCache;
        for (int i = 0, n = colorCache.length; i < n; i++)
            colorCache[i] = 0;

        throw null;
    }

    public GlyphLayout setText(CharSequence str, float x, float y) {
        clear();
        // Clears, then lays out the whole string with a target width of 0 and no wrapping.
        return addText(str, x, y, 0, str.length(), 0, 8, false);
    }

    public GlyphLayout setText(CharSequence str, float x, float y, float targetWidth, int halign, boolean wrap) {
        clear();
        return addText(str, x, y, 0, str.length(), targetWidth, halign, wrap);
    }

    public GlyphLayout setText(CharSequence str, float x, float y, int start, int end, float targetWidth, int halign, boolean wrap) {
        clear();
        return addText(str, x, y, start, end, targetWidth, halign, wrap);
    }

    public GlyphLayout setText(CharSequence str, float x, float y, int start, int end, float targetWidth, int halign, boolean wrap, String truncate) {
        clear();
        return addText(str, x, y, start, end, targetWidth, halign, wrap, truncate);
    }

    public void setText(GlyphLayout layout, float x, float y) {
        clear();
        addText(layout, x, y);
    }

    public GlyphLayout addText(CharSequence str, float x, float y) {
        // Adds to the existing vertices without clearing, with no truncate string.
        return addText(str, x, y, 0, str.length(), 0, 8, false, null);
    }

    public GlyphLayout addText(CharSequence str, float x, float y, int start, int end, float targetWidth, int halign, boolean wrap) {
        return addText(str, x, y, start, end, targetWidth, halign, wrap, null);
    }

    public GlyphLayout addText(CharSequence str, float x, float y, float targetWidth, int halign, boolean wrap) {
        return addText(str, x, y, 0, str.length(), targetWidth, halign, wrap, null);
    }

    public GlyphLayout addText(CharSequence str, float x, float y, int start, int end, float targetWidth, int halign, boolean wrap,
                               String truncate) {
        GlyphLayout layout = Pools.obtain(GlyphLayout.class);
        throw null;
    }

    public void addText(GlyphLayout layout, float x, float y) {
        throw null;
    }

    public void draw(Batch spriteBatch) {
        throw null;
    }

    public void draw(Batch spriteBatch, int start, int end) {
        if (vertices.length == 1)
            throw null;
        throw null;
    }

    /**
     * A modulation of 1 draws as is. Any other value scales the color's alpha for this draw only,
     * then restores the original alpha and recolors the vertices. For example, an alpha of 0.8
     * with a modulation of 0.5 draws at 0.4 and leaves 0.8 in place.
     */
    public void draw(Batch spriteBatch, float alphaModulation) {
        if (alphaModulation == 1)
            draw(spriteBatch);
        else {
            Color color = getColor();
            float originalAlpha = color.a;
            color.a *= alphaModulation;
            setColors(color);
            draw(spriteBatch);
            color.a = originalAlpha;
            setColors(color);
        }
    }

    public boolean usesIntegerPositions() {
        return integerPositions;
    }

    public void setUseIntegerPositions(boolean use) {
        integerPositions = use;
    }

    /**
     * Returns the x position of the cache's origin.
     */
    public float getX() {
        return x;
    }

    /**
     * Returns the y position of the cache's origin.
     */
    public float getY() {
        return y;
    }
}
