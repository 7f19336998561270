/*
 * Provides a FreeType-built font that inherits DistanceFieldFontEx but always runs BitmapFont's
 * normal load and draws through plain BitmapFontCache instances, with no shader swap. Generator
 * makes FreeTypeFontGenerator produce this type. createFontParameter builds loader parameters for
 * incremental glyph generation from a font file name and a size, with the other generation
 * settings fixed.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.utils.Array;

import common.gdx.GdxHelper;
import common.gdx.utils.StringBuildHelper;
import common.util.lang.StringHelper;

public class DynamicGlyphsBitmapFont extends DistanceFieldFontEx {
    public DynamicGlyphsBitmapFont(BitmapFont.BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
        super(data, pageRegions, integer);
    }

    @Override
    public boolean isDistanceField(BitmapFont.BitmapFontData data) {
        // Returning false stops DistanceFieldFontEx.load from skipping BitmapFont.load, whatever
        // the first glyph's u2 is.
        return false;
    }

    @Override
    public BitmapFontCache newFontCache() {
        // The glyphs come from FreeType, not from a distance field, so the plain cache draws them.
        return new BitmapFontCache(this, usesIntegerPositions());
    }

    @Deprecated
    public static int getTextLength(String name) {
        StringBuildHelper stringBuildHelper = StringBuildHelper.acquire();
        stringBuildHelper.builder.setLength(0);
        stringBuildHelper.builder.append((CharSequence) name);
        stringBuildHelper.trimTrailingDigits();
        return StringHelper.parseInt(stringBuildHelper.toString(), 1);
    }

    public static FreetypeFontLoader.FreeTypeFontLoaderParameter createFontParameter(String font, int size) {
        FreetypeFontLoader.FreeTypeFontLoaderParameter freeTypeFontLoaderParameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        freeTypeFontLoaderParameter.fontFileName = font;
        FreeTypeFontGenerator.FreeTypeFontParameter opt = new FreeTypeFontGenerator.FreeTypeFontParameter();
        opt.incremental = true;
        opt.renderCount = 1;
        opt.hinting = FreeTypeFontGenerator.Hinting.Medium;
        // The requested size is stored in opt.size. Every other setting is fixed for all fonts
        // built here; glyphs are made when first drawn, none up front.
        opt.size = size;
        opt.characters = "";
        opt.kerning = true;
        opt.minFilter = opt.magFilter = Texture.TextureFilter.Linear;
        // Only desktop builds log the file name; on other platforms the parameter is built
        // silently.
        if (GdxHelper.isDesktop())
            Gdx.app.debug("DynamicGlyphsBitmapFont", "Create.font ttf " + font);
        freeTypeFontLoaderParameter.fontParameters = opt;
        return freeTypeFontLoaderParameter;
    }

    /**
     * FreeType generator whose fonts are DynamicGlyphsBitmapFont.
     */
    public static class Generator extends FreeTypeFontGenerator {
        public Generator(FileHandle file) {
            super(file);
        }

        /**
         * FreeTypeFontGenerator creates its fonts through this hook, so every font from this
         * generator is a DynamicGlyphsBitmapFont.
         */
        @Override
        protected BitmapFont newBitmapFont(BitmapFont.BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
            return new DynamicGlyphsBitmapFont(data, pageRegions, integer);
        }
    }
}
