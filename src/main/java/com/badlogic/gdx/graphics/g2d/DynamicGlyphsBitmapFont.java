package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.utils.Array;

import common.gdx.GdxHelper;
import common.gdx.utils.StringBuildHelper;
import common.util.lang.StringHelper;

/**
 * isDistanceField is always false here, so load passes every data set on to BitmapFont.load.
 */
public class DynamicGlyphsBitmapFont extends DistanceFieldFontEx {
    public DynamicGlyphsBitmapFont(BitmapFont.BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
        super(data, pageRegions, integer);
    }

    @Override
    public boolean isDistanceField(BitmapFont.BitmapFontData data) {
        return false;
    }

    @Override
    public BitmapFontCache newFontCache() {
        // getData() must be FreeTypeBitmapFontData, or this cast throws a ClassCastException.
        FreeTypeFontGenerator.FreeTypeFontParameter opt = ((FreeTypeFontGenerator.FreeTypeBitmapFontData) getData()).parameter;
        // When F is set, the cache moves text left by half the left padding and up by the full
        // bottom padding. For example, padLeft 4 and padBottom 2 give offsets -2 and 2.
        if (opt.F) {
            DistanceFieldFontCache dynamicGlyphsBitmapFontCache = new DistanceFieldFontCache(this);
            dynamicGlyphsBitmapFontCache.offsetX = data.padLeft * -0.5f;
            dynamicGlyphsBitmapFontCache.offsetY = data.padBottom * 1.0f;
            return dynamicGlyphsBitmapFontCache;
        } else {
            // Both branches return the same plain cache, so LCD hinting currently changes nothing
            // here.
            if (opt.hinting == FreeTypeFontGenerator.Hinting.LCD) {
                return new BitmapFontCache(this, usesIntegerPositions());
            }
            return new BitmapFontCache(this, usesIntegerPositions());
        }
    }

    @Deprecated
    public static int getTextLength(String name) {
        StringBuildHelper stringBuildHelper = StringBuildHelper.acquire();
        stringBuildHelper.builder.setLength(0);
        stringBuildHelper.builder.append((CharSequence) name);
        stringBuildHelper.trimTrailingDigits();
        // The remaining text is passed to toInt, with 1 as the second argument.
        return StringHelper.toInt(stringBuildHelper.toString(), 1);
    }

    public static FreetypeFontLoader.FreeTypeFontLoaderParameter createFontParameter(String font, int size) {
        FreetypeFontLoader.FreeTypeFontLoaderParameter freeTypeFontLoaderParameter = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        freeTypeFontLoaderParameter.fontFileName = font;
        FreeTypeFontGenerator.FreeTypeFontParameter opt = new FreeTypeFontGenerator.FreeTypeFontParameter();
        opt.D = true;
        opt.i = 1;
        opt.hinting = FreeTypeFontGenerator.Hinting.Medium;
        // The requested size is stored in opt.b. Every other setting is fixed for all fonts built
        // here.
        opt.b = size;
        opt.w.clear();
        opt.J = true;
        opt.x = true;
        opt.I.b = ShaderManager.Shaders.DFTextShader;
        opt.I.c = 0.4f;
        opt.I.d = 0.5F;
        opt.C = opt.B = Texture.TextureFilter.Linear;
        if (GdxHelper.isDesktop())
            Gdx.app.debug("DynamicGlyphsBitmapFont", "Create.font ttf " + font);
        freeTypeFontLoaderParameter.fontParameters = opt;
        return freeTypeFontLoaderParameter;
    }
}
