/*
 * Loads a distance-field BitmapFont as a DistanceFieldFontEx. getDependencies resolves the font
 * file, builds a BitmapFontData for it and lists the textures it needs: either the named
 * TextureAtlas or one linear-filtered Texture per page. loadSync then gathers TextureRegions from
 * the atlas or the pages and builds the font with the distanceParams settings. The BitmapFontData
 * travels between the two steps in the fontData field, so getDependencies must run before loadSync
 * for the same font. fontDataCache keeps one parsed copy per font file, so later loads of that
 * file skip deserializing.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureAsync;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DistanceFieldFontEx;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.load.FontPacked;
import com.common.debug.ToolsAndSettings;
import com.belraren.HBooleanSum;
import com.belraren.Holder;

import common.gdx.GdxHelper;
import common.gdx.creation.CreateExtension;
import common.util.lang.LangHelper;
import common.util.time.TimeLog;

public class DistanceFieldFontLoader extends AsynchronousAssetLoader<BitmapFont,DistanceFieldFontLoader.DistanceFieldFontLoaderParameter> {

    /**
     * fontFileName is the font file to load; it replaces the file the asset is named after.
     */
    public static class DistanceFieldFontLoaderParameter extends FreetypeFontLoader.FreeTypeFontLoaderParameter {
        public String atlasName;
        /**
         * A value above zero replaces the font's line height on the per-load copy; zero or less
         * keeps the value from the font file.
         */
        public int lineHeight;
        /**
         * Scale, smoothing, gamma and shader that the built font carries; of these, this loader
         * applies only scale itself.
         */
        public DistanceFieldFontParameter distanceParams = new DistanceFieldFontParameter();
    }

    public static class DistanceFieldFontParameter {
        public float scale = 1;
        public float smoothing;
        public float gamma;
        public ShaderManager.Shaders shader = ShaderManager.Shaders.DFTextShader;
    }

    /**
     * Per-load data created by createDependencies and consumed by loadSync; it is never the
     * instance held in fontDataCache.
     */
    public BitmapFont.BitmapFontData fontData;
    /**
     * One parsed BitmapFontData per font file, keyed by the path of the resolved file.
     */
    public ObjectMap<String,BitmapFont.BitmapFontData > fontDataCache;

    public DistanceFieldFontLoader(final FileHandleResolver resolver) {
        super(resolver);
        fontDataCache = new ObjectMap<String, BitmapFont.BitmapFontData>(32);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file,
                                                  final DistanceFieldFontLoaderParameter param) {
        return createDependencies(file, param);
    }

    @Override
    public void loadAsync(final AssetManager manager, final String fileName, final FileHandle file,
                          final DistanceFieldFontLoaderParameter parameter) {
        // All the work happens in createDependencies and loadSync; prepareLoad is empty.
        prepareLoad();
    }

    public void prepareLoad(){}

    @Override
    public DistanceFieldFontEx loadSync(final AssetManager manager, final String fileName, FileHandle file,
                                        final DistanceFieldFontLoaderParameter parameter) {
        DistanceFieldFontEx font;
        TimeLog.Event event = TimeLog.begin("Font ",fileName);
        try {
            // fontFileName replaces the requested file, as in createDependencies, so both steps
            // read the same font.
            if (parameter.fontFileName != null) file = resolve(parameter.fontFileName);
            float scale = parameter.distanceParams.scale;

            Array<TextureRegion> regions;
            // The atlas region is found by the file name, without extension, of the first image
            // path. For example, fonts/title.png gives the region title. Only that one region is
            // used, even if the font lists more pages.
            if (parameter.atlasName != null) {
                TextureAtlas atlas = manager.get(parameter.atlasName, TextureAtlas.class);
                String name = file.sibling(fontData.imagePaths[0]).nameWithoutExtension().toString();

                TextureAtlas.AtlasRegion region = atlas.findRegion(name);
                if (region == null)
                    throw new GdxRuntimeException("Could not find font region " + name + " in atlas " + parameter.atlasName);
                regions = Array.with(new TextureRegion[]{region});
            } else {
                // filter starts with no holders; in headless mode it is still empty when it is
                // handed to notifyBitmapFontLoaded.
                HBooleanSum filter = new HBooleanSum(new Holder[0]);
                int regionCount = fontData.getImagePaths().length;
                regions = new Array<TextureRegion>(regionCount);
				boolean gen = ToolsAndSettings.logEnabled;
                // Outside headless mode, each page is loaded as a TextureAsync on the heavy
                // executor, and its prepared flag is collected into filter for the gfx api. In
                // headless mode, pages come from the manager.
                if (!GdxHelper.isHeadless()) {

                    for (int i = 0; i < regionCount; i++) {
                        // Pages are opened with Gdx.files.internal on the raw image path, not
                        // through this loader's resolver.
                        FileHandle fileHandle = Gdx.files.internal(fontData.getImagePath(i));
                        TextureAsync tex = TextureAsync.create(LangHelper.pickHeavyExecutor(), fileHandle, null, false);
                        filter.addHolder(tex.prepared);
                        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        regions.add(new TextureRegion(tex));

                    }
                } else {

                    for (int i = 0; i < regionCount; i++) {
                        // Fetches the page textures by image path; createDependencies queued one
                        // Texture per page for this case.
                        Texture texture = manager.get(fontData.getImagePath(i), Texture.class);
                        regions.add(new TextureRegion(texture));
                    }
                }

                CreateExtension.gfxApi.notifyBitmapFontLoaded(fileName,parameter,filter);
            }
            // The scale is applied through setScale on the per-load fontData, so the cached data
            // keeps its unscaled metrics.
            font = new DistanceFieldFontEx(fontData, regions, true);
            font.fontParameter = parameter.distanceParams;
            font.getData().setScale(font.fontParameter.scale);
        } finally {
            // The timing event ends even when a missing atlas region throws.
            TimeLog.end(event);
        }
        return font;
    }

    public Array<AssetDescriptor> createDependencies(FileHandle file, final DistanceFieldFontLoaderParameter param) {
        if (param != null && param.fontFileName != null) file = resolve(param.fontFileName);
        Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
        // The resolved path is the cache key, so assets that point at one font file through
        // fontFileName share one parsed entry.
        String fontCacheKey = file.path();
        BitmapFont.BitmapFontData sharedFontData = fontDataCache.get(fontCacheKey);
        if (sharedFontData != null) {
            // On a cache hit, a fresh BitmapFontData receives the cached scalar fields and
            // references; imagePaths and missingGlyph stay shared with the cached instance.
            fontData = new BitmapFont.BitmapFontData();
            fontData.imagePaths = sharedFontData.imagePaths;
            fontData.fontFile = sharedFontData.fontFile;
            fontData.flipped = sharedFontData.flipped;
            fontData.padTop = sharedFontData.padTop;
            fontData.padRight = sharedFontData.padRight;
            fontData.padBottom = sharedFontData.padBottom;
            fontData.padLeft = sharedFontData.padLeft;
            fontData.lineHeight = sharedFontData.lineHeight;
            fontData.capHeight = sharedFontData.capHeight;
            fontData.ascent = sharedFontData.ascent;
            fontData.descent = sharedFontData.descent;
            fontData.down = sharedFontData.down;
            fontData.blankLineScale = sharedFontData.blankLineScale;
            fontData.scaleX = sharedFontData.scaleX;
            fontData.scaleY = sharedFontData.scaleY;
            fontData.markupEnabled = sharedFontData.markupEnabled;
            fontData.cursorX = sharedFontData.cursorX;
            fontData.missingGlyph = sharedFontData.missingGlyph;
            fontData.spaceXadvance = sharedFontData.spaceXadvance;
            fontData.xHeight = sharedFontData.xHeight;
            BitmapFont.Glyph[][] sharedGlyphs = sharedFontData.glyphs;
            int n = sharedGlyphs.length;
            // The fresh data's own outer glyph table is filled with copied page arrays that hold
            // the same Glyph objects. Replacing a glyph in one instance leaves the other alone,
            // but changing a Glyph's fields shows in both. Pages that are null in the cache stay
            // null.
            BitmapFont.Glyph[][] shallowGlyphsClone = fontData.glyphs;
            for (int i = 0; i < n; i ++) {
                BitmapFont.Glyph[] orig = sharedGlyphs[i];
                if (orig == null)
                    continue;
                shallowGlyphsClone[i] = new BitmapFont.Glyph[orig.length];
                System.arraycopy(orig, 0, shallowGlyphsClone[i], 0, orig.length);
            }
        } else {
            // otherwise the font is loaded for the first time
			fontData = FontPacked.deserializeFont(file,false);
            fontData.markupEnabled = true;
            BitmapFont.BitmapFontData cachedFontData = FontPacked.deserializeFont(file,false);
            cachedFontData.markupEnabled = true;
            // cache a separate font data instance for future reuse
            fontDataCache.put(fontCacheKey, cachedFontData);
        }
        final int lineHeight = param != null ? param.lineHeight : 0;
        // Example: a param.lineHeight of 40 sets 40 on this load's data, while 0 or a null param
        // keeps the value read from the file.
        if (lineHeight>0) fontData.lineHeight = lineHeight;
        if (param != null && param.atlasName != null) {
            AssetDescriptor fontAtlasDep = new AssetDescriptor(param.atlasName, TextureAtlas.class);
            deps.add(fontAtlasDep);
        } else {
            for (int i = 0; i < fontData.getImagePaths().length; i++) {
                // Each page is resolved through this loader's resolver and requested as a Texture
                // with Linear min and mag filters, replacing the Nearest defaults of
                // TextureParameter.
                FileHandle handle = resolve(fontData.getImagePath(i));
                AsyncTextureLoader.TextureParameter texParam = new AsyncTextureLoader.TextureParameter();
                texParam.minFilter = Texture.TextureFilter.Linear;
                texParam.magFilter = Texture.TextureFilter.Linear;
                AssetDescriptor regionDep = new AssetDescriptor(handle, Texture.class, texParam);
                deps.add(regionDep);
            }
        }
        return deps;
    }


}
