/*
 * Loads and caches UI graphics on top of an AssetApi: atlases and their regions, single textures,
 * nine-patches, drawables, FreeType and distance-field fonts, and label styles, and also serves a
 * debug HTTP page that lists the cache. Most lookups first try getCached and store new results
 * with putCache, which also records in cacheMapping the file or atlas name each object came from.
 * When the asset manager reports an unload, onAssetUnloading uses that record to evict the
 * matching objects, and dispose disposes everything cached. Font and label-style loading rerun
 * themselves on the main thread, and finished loads are announced through fireNotice with an
 * EventsId.
 */
package common.gdx.api.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetApiListener;
import com.badlogic.gdx.assets.loaders.AsyncTextureLoader;
import com.badlogic.gdx.assets.loaders.DistanceFieldFontLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureAsync;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DynamicGlyphsBitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LabelStyleEx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.load.AtlasPacked;
import com.common.debug.ToolsAndSettings;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.OnTrueValueRun;

import common.gdx.GdxHelper;
import common.gdx.api.assets.AssetApi;
import common.gdx.api.assets.AssetData;
import common.gdx.api.assets.RegionData;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.creation.FontAssetData;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.impl.ArrayMap;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 控制NinePatched的获取
 */
@Keep
@NameToClass
public class GfxApi extends AppHandler implements AssetApiListener, HttpHandler {
    /**
     * Separates the atlas name from the region name in keys such as "ui/button", where "ui" is the
     * atlas and "button" is the region.
     */
    public char ATLAS_TEXTURE_DELIMITER = '/';
    /**
     * Asset path that getDefaultSkin passes to manager.get.
     */
    public String DEFAULT_SKIN = "skins/system.skin";
    public final TextureRegion mockTextureRegion = new TextureRegion();
    /**
     * Two-level cache whose outer key is the class an object was stored under and whose inner key
     * is its lookup path or name. An object is found only through the same class it was put with,
     * so a NinePatchDrawable is never returned for a TextureRegionDrawable lookup.
     */
    public ObjectMap<Class<?>, ObjectMap<String, Object>> cache = new ObjectMap<>();
    /**
     * Index from each cached object to the file or atlas name it came from; onAssetUnloading reads
     * it to decide what to evict.
     */
    public ArrayMap<Object, String> cacheMapping = new ArrayMap<>(Object.class, String.class, false, 16);
    public TextureRegionDrawable generatedDrawable;
    public AssetApi manager;

    public final Hboolean multithreadingIsAllowed = new Hboolean(false);
    /**
     * Executor that loadDrawable passes to TextureAsync for loading single textures.
     */
    public TaskExecutor exec = LangHelper.fallbackLoadExecutor;

    public Callable.CRP<FontAssetData, String> fontProvider;

    /**
     * Registering as a listener makes onAssetUnloading run, so cached objects from an unloaded
     * file are evicted.
     */
    public GfxApi(AssetApi manager) {
        super();

        this.manager = manager;

        manager.addListener(this);
    }

    /**
     * Get an instance.
     *
     * @return Instance.
     */
    public static GfxApi getInstance() {
        return App.findApi(GfxApi.class);
    }

    /**
     * Takes the text after index and strips ".png", ".jpg" and ".jpeg" wherever they occur, not
     * only at the end. For example, "ui/button.png" with index 2 gives "button".
     */
    public final String getRegionName(String fileName, int index) {
        String texture = fileName.substring(index + 1);

        texture = texture.replace(".png", "");
        texture = texture.replace(".jpg", "");
        texture = texture.replace(".jpeg", "");

        return texture;
    }

    /**
     * Caches both the region and the drawable under the file's path, so a second call returns
     * the same drawable and same-named files in other folders get their own. The delimiter is
     * looked for in the file name, which holds none, so the file is loaded as its own texture
     * through exec rather than read from an atlas.
     */
    public TextureRegionDrawable loadDrawable(FileHandle file) {
        String path = file.name();
        String key = file.path();

        TextureRegionDrawable drawable = getCached(TextureRegionDrawable.class, key);

        if (drawable == null) {
            TextureRegion region = getCached(TextureRegion.class, key);

            if (region == null) {
                int index = findDelimiterIndex(path);
                if (index == -1) {
                    TextureAsync texture = TextureAsync.create(exec, file, null, false);
                    // The listener removes itself on its first run, so texturePrepeared fires once
                    // per texture, carrying the texture and its file.
                    texture.prepared.addListener(new OnTrueValueRun() {
                        @Override
                        public void run() {
                            texture.prepared.removeListener(this);
                            GfxApi.this.fireNotice(EventsId.texturePrepeared, texture, texture.file);
                        }
                    });

                    region = new TextureRegion(texture);

                    // Cache it, for dispose.
                    putCache(key, region, TextureRegion.class, path);
                } else {
                    String atlas = path.substring(0, index);

                    region = findAtlasRegion(atlas, path.substring(index + 1));

                    // Cache it, for dispose.
                    putCache(key, region, TextureRegion.class, atlas);
                }
            }

            Texture texture = region.getTexture();

            drawable = new TextureRegionDrawable(region);

            // The region is reset to cover the whole texture, and the minimum size is set to the
            // texture's pixel size, so the drawable draws the full image at its native size.
            drawable.getRegion().setRegion(0, 0, texture.getWidth(), texture.getHeight());

            drawable.setMinWidth(texture.getWidth());
            drawable.setMinHeight(texture.getHeight());

            // Cache it.
            putCache(key, drawable, TextureRegionDrawable.class, path);
        }

        return drawable;
    }

    public final int findDelimiterIndex(String path) {
        return path.indexOf(ATLAS_TEXTURE_DELIMITER);
    }

    /**
     * Creates the per-type map on first use, presized to 1024 for TextureRegionDrawable and to 16
     * for any other type. A null fileName never equals an unloaded file name in onAssetUnloading,
     * so such objects are kept until dispose.
     */
    public void putCache(String key, Object obj, Class type, String fileName) {
        ObjectMap<String, Object> temp = cache.get(type);
        if (temp == null) {
            temp = new ObjectMap<>(type == TextureRegionDrawable.class ? 1024 : 16);
            cache.put(type, temp);
        }

        cacheMapping.addEntry(obj, fileName);

        temp.put(key, obj);
    }

    /**
     * Every cached object of every type goes through UiHelper.disposeObject first. Both maps are cleared only
     * after that walk ends.
     */
    @Override
    public void dispose() {
        for (ObjectMap<String, Object> map : cache.values()) {
            for (Object obj : map.values()) {
                UiHelper.disposeObject(obj);
            }
        }

        this.cacheMapping.clear();
        this.cache.clear();

        super.dispose();
    }

    /**
     * Lets outside loaders announce a distance-field font through this object's notices; nothing
     * in this class calls it.
     */
    public void notifyBitmapFontLoaded(String fileName, DistanceFieldFontLoader.DistanceFieldFontLoaderParameter parameter, HBooleanSum used) {
        this.fireNotice(EventsId.fontLoadedBitmapFnt, fileName, parameter, used);
    }

    /**
     * Returns the cached atlas for path, or otherwise reads path + ".atl" as an internal file
     * through AtlasPacked, fires atlasLoaded and caches the atlas under path. The early return
     * still runs the finally block, so every call closes its timing event, whether it hits the
     * cache or not.
     */
    public TextureAtlas getAtlas(String path) {
        TimeLog.Event event = TimeLog.begin("getAtlas ", path);

        TextureAtlas atlas;

        try {
            boolean useZipped = ToolsAndSettings.zipEnabled;

            atlas = getCached(TextureAtlas.class, path);

            if (atlas != null) return atlas;

            String atlasFileName = path + ".atl";

            FileHandle atlasFile = Gdx.files.internal(atlasFileName);
            atlas = AtlasPacked.readBinarizedAtlas(atlasFile);

            this.fireNotice(EventsId.atlasLoaded, path, atlasFile);

            // Cache it, for dispose.
            putCache(path, atlas, TextureAtlas.class, path);
        } finally {
            TimeLog.end(event);
        }

        return atlas;
    }

    @SuppressWarnings("unchecked")
    public <T> T getCached(Class<T> cls, String path) {
        // Returns null when nothing was ever cached under that class or when the key is absent.
        // The cast is not checked here, so a mismatched type fails only where the result is used.
        ObjectMap<String, Object> temp = cache.get(cls);

        return temp == null ? null : (T) temp.get(path);
    }

    @Override
    public void processRequest(HttpRequest request) throws IOException {
        // Commands sent to this handler, such as the "refresh" command listed by processResponse,
        // are dispatched by HTMLReflectHelper against this object.
        HTMLReflectHelper.handleCommand(this, request);
    }

    @Override
    public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
        writer.writeCommands(true, "refresh");

        // Writes one two-column table per cached type, pairing each key with its object. The keys
        // and values are copied into lists for the writer and then passed to releaseLists.
        for (Class<?> clazz : cache.keys()) {
            ObjectMap<String, Object> map = cache.get(clazz);
            ArrayList text = LangHelper.copyToArrayList(map.keys());
            ArrayList list = LangHelper.copyToArrayList(map.values());

            writer.pairedListTable("obj id", "object " + clazz, text, list);

            LangHelper.releaseLists(text, list);
        }
    }

    public Skin getDefaultSkin() {
        return manager.get(DEFAULT_SKIN, Skin.class);
    }

    @Override
    public void onAssetUnloading(String fileName, Class<?> type, boolean failed) {
        // Nothing is evicted when the unload reports a failed load.
        if (!failed) {
            if (type == TextureAtlas.class) {
                // For atlases the last six characters are cut off before matching, so
                // "ui/main.atlas" becomes "ui/main".
                fileName = fileName.substring(0, fileName.length() - 6);
            }

            // Walks cacheMapping from the end so that removeAt does not shift entries still to be
            // visited. Every matching entry removes its object from the type maps.
            for (int i = cacheMapping.size() - 1; i >= 0; i--) {
                if (fileName.equals(cacheMapping.values[i])) {
                    Object remove = cacheMapping.removeAt(i);

                    // Every map is searched, since an object may be cached under a supertype of
                    // its runtime class. The entry is found by identity, and each map's scan stops
                    // at its first hit.
                    for (ObjectMap<String, Object> map : cache.values()) {
                        if (map != null) {
                            for (ObjectMap.Values<Object> it = map.values(); it.hasNext(); ) {
                                Object obj = it.next();

                                if (obj == remove) {
                                    it.remove();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取一个挂载资源
     */
    public Drawable getDrawable(RegionData regionData) {
        // Passes the region data's atlas file, region name and full path. getDrawableByName passes
        // only a key, and resolveDrawable splits the atlas name out of it.
        return resolveDrawable(regionData.get(), regionData.getRegionName(), regionData.getRegionPath());
    }

    public Drawable getDrawableByName(String realName) {
        return resolveDrawable(null, null, realName);
    }

    /**
     * Resolves a drawable from an atlas and region name, or from a key of the form atlas/region. Names containing '{'
     * give a nine-patch whose splits are read from the braces of the key.
     */
    public final Drawable resolveDrawable(String atlasFileName, String regionName, String gfxKey) {
        String atlasName = atlasFileName;

        //找不到atlasName
        if (atlasName == null) {
            // With no atlas given, a key such as "ui/button.png" yields atlas "ui" and region
            // "button". A key without the delimiter leaves the atlas and region as they were
            // passed.
            int index = gfxKey.indexOf(ATLAS_TEXTURE_DELIMITER);
            if (index != -1) {
                atlasName = gfxKey.substring(0, index);

                regionName = getRegionName(gfxKey, index);
            }
        }

        String nameToFind = regionName != null ? regionName : gfxKey;
        // The nine-patch path is chosen by a '{' in the region name, or in the whole key when no
        // region name is known, and a name of just "{" does not count. For example,
        // "ui/panel{4,4,6,6}" gives the region "panel{4,4,6,6}" and takes this path.
        if (nameToFind.length() > 1 && nameToFind.contains("{")) {
            NinePatchDrawable drawable = getCached(NinePatchDrawable.class, gfxKey);
            if (drawable == null) {
                if (atlasName == null) {
                    int index = gfxKey.indexOf(ATLAS_TEXTURE_DELIMITER);
                    if (index != -1) {
                        atlasName = gfxKey.substring(0, index);

                        regionName = getRegionName(gfxKey, index);
                    }
                }

                NinePatch patch = getCached(NinePatch.class, gfxKey);
                if (patch == null) {
                    TextureRegion region;
                    // Without an atlas, a key holding the delimiter is still read from an atlas,
                    // and a key without it is fetched whole from the manager as a single texture.
                    // With an atlas, getAtlas loads the atlas on first use and the region is
                    // looked up by name.
                    if (atlasName == null) {
                        int index = gfxKey.indexOf(ATLAS_TEXTURE_DELIMITER);
                        if (index != -1) {
                            atlasName = gfxKey.substring(0, index);
                            region = findAtlasRegion(atlasName, getRegionName(gfxKey, index));
                        } else {
                            // Single texture.
                            TimeLog.Event event = TimeLog.begin("getTexture ", gfxKey);
                            Texture texture = manager.get(gfxKey, Texture.class);
                            TimeLog.end(event);

                            region = new TextureRegion(texture);
                        }
                    } else {
                        region = getAtlas(atlasName).findRegion(regionName);
                    }

                    // Splits come first from the atlas region's own split data and are replaced
                    // when the key carries splits in braces. With neither, NinePatch(region) has
                    // zero-width borders, so the whole region stretches.
                    int[] splits = null;
                    if (region instanceof TextureAtlas.AtlasRegion) {
                        splits = ((TextureAtlas.AtlasRegion) region).splits;
                    }

                    if (splits != null) {
                        patch = new NinePatch(region, splits[0], splits[1], splits[2], splits[3]);
                    }

                    // Extract from name.
                    if (gfxKey.contains("{") && gfxKey.contains("}")) {
                        // The key is trimmed around the braces, split on commas and parsed into
                        // ints, which NinePatch takes as left, right, top and bottom. For example,
                        // "ui/panel{4,4,6,6}" gives 4, 4, 6 and 6.
                        StringBuildHelper builder = StringBuildHelper.acquire();
                        builder.builder.setLength(0);
                        builder.builder.append(gfxKey);
                        builder.deleteBeforeString("{");
                        builder.removeFrom("}");

                        String key = builder.toString();

                        String[] vals = key.split(",");

                        splits = StringHelper.parseIntArray(vals);

                        patch = new NinePatch(region, splits[0], splits[1], splits[2], splits[3]);
                    } else if (patch == null) {
                        patch = new NinePatch(region);
                    }

                    // Cache it.
                    putCache(gfxKey, patch, NinePatch.class, atlasName);
                }

                if (atlasName != null) {
                    boolean useZipped = ToolsAndSettings.zipEnabled;
                }

                drawable = new NinePatchDrawable(patch);

                // Cache it.
                putCache(gfxKey, drawable, NinePatchDrawable.class, atlasName);
            }

            return drawable;
        } else {
            // Unlike loadDrawable, this path does not reset the region, so the drawable keeps the
            // atlas region's own bounds and takes its minimum size from them.
            TextureRegionDrawable drawable = getCached(TextureRegionDrawable.class, gfxKey);
            if (drawable == null) {
                TextureAtlas.AtlasRegion region = null;

                if (atlasName == null) {
                    int index = gfxKey.indexOf(ATLAS_TEXTURE_DELIMITER);
                    if (index != -1) {
                        atlasName = gfxKey.substring(0, index);

                        regionName = getRegionName(gfxKey, index);
                    }
                }

                region = findAtlasRegion(atlasName, regionName);

                drawable = new TextureRegionDrawable(region);

                // Cache it.
                putCache(gfxKey, drawable, TextureRegionDrawable.class, atlasName);
            }

            return drawable;
        }
    }

    public BitmapFont loadBitmapFont(final AssetData data) {
        String path = data.get();

        BitmapFont font;

        // Distance-field parameters send the load through the asset manager. Any other parameters
        // go to loadFreeTypeFont, which casts them, so they must be a FreeTypeFontLoaderParameter.
        if (data.getLoaderParameters() instanceof DistanceFieldFontLoader.DistanceFieldFontLoaderParameter) {
            font = manager.load(path, BitmapFont.class, data.getLoaderParameters());

            LangHelper.validateWithMessage(font != null, "Cannot load Bitmap " + path);
        } else {
            font = loadFreeTypeFont(data);

            LangHelper.validateWithMessage(font != null, "Cannot load Bitmap " + path);
        }

        return font;
    }

    /**
     * Off the main thread, this reruns itself there and returns that result, so the generator only
     * runs on the main thread. Fonts are cached under lp.fontFileName, so equal keys share one font.
     */
    public DynamicGlyphsBitmapFont loadFreeTypeFont(final AssetData assetData) {
        if (!GdxHelper.isMainThread()) {
            return GdxHelper.callOnMainThread(new Callable.CR<DynamicGlyphsBitmapFont>() {
                @Override
                public DynamicGlyphsBitmapFont call() {
                    return loadFreeTypeFont(assetData);
                }
            });
        } else {
            DynamicGlyphsBitmapFont font = null;
            FreetypeFontLoader.FreeTypeFontLoaderParameter lp = (FreetypeFontLoader.FreeTypeFontLoaderParameter) assetData.getLoaderParameters();
            String key = lp.fontFileName;

            font = getCached(DynamicGlyphsBitmapFont.class, key);
            if (font == null) {
                TimeLog.Event event = TimeLog.begin("getFreeTypeFileFont ", key);

                FileHandle file = Gdx.files.internal(lp.fontFileName);

                try {
                    LangHelper.validateWithMessage(file.exists(), "Font file does not exists " + file);
                    {
                        FreeTypeFontGenerator generator = new DynamicGlyphsBitmapFont.Generator(file);

                        FreetypeFontLoader.FreeTypeFontLoaderParameter freeTypeParameter =
                                lp;

                        font = (DynamicGlyphsBitmapFont) generator.generateFont(freeTypeParameter.fontParameters);
                    }

                    // Cache it.
                    putCache(key, font, DynamicGlyphsBitmapFont.class, key);

                    this.fireNotice(EventsId.fontLoadedTTF, lp.fontFileName, lp);
                } catch (Exception e) {
                    // Any failure, including the missing-file check above, is passed to
                    // failWithCause together with the file and whether it exists. Nothing is
                    // cached in that case, so a later call with the same key tries again.
                    LangHelper.failWithCause("Font load error: " + file + "\n exists " + file.exists(), e);
                } finally {
                    // The timing event is closed on success and on failure alike.
                    TimeLog.end(event);
                }


            }

            return font;
        }
    }

    public TextureRegionDrawable getGeneratedDrawable() {
        // The drawable is built once and then reused. In headless mode null is returned and
        // nothing is stored, so every later call checks again.
        if (generatedDrawable == null) {
            if (GdxHelper.isHeadless()) return null;

            Pixmap pixmap = null;
            // The side is 4 when UiHelper.scaleX(4) exceeds 3 and 2 otherwise: a result of 4 gives a
            // 4x4 pixmap, 3 gives a 2x2 one.
            int width = UiHelper.scaleX(4) > 3 ? 4 : 2, height = width;

            // A white RGB565 pixmap is wrapped in PixmapTextureData without mipmaps, not disposed
            // by the texture and managed, and is loaded through the manager under the fixed name
            // "generateTextureRegion".
            pixmap = new Pixmap(width, height, Pixmap.Format.RGB565);
            pixmap.setColor(Color.WHITE);
            pixmap.fillRectangle(0, 0, width, height);

            AsyncTextureLoader.TextureParameter param = new AsyncTextureLoader.TextureParameter();
            param.textureData = new PixmapTextureData(pixmap, Pixmap.Format.RGB565, false, false, true);

            Texture texture = manager.load("generateTextureRegion", Texture.class, param);

            generatedDrawable = new TextureRegionDrawable(new TextureRegion(texture));
        }

        return generatedDrawable;
    }

    /**
     * Holds this object's lock while loading on the main thread. The data must be a FontAssetData whose
     * parameters are a FreeTypeFontLoaderParameter. The style is cached under its fontFileName.
     */
    public LabelStyleEx loadLabelStyle(AssetData data) {
        if (GdxHelper.isHeadless()) return null;

        if (!GdxHelper.isMainThread()) {
            return GdxHelper.callOnMainThread(new Callable.CR<LabelStyleEx>() {
                @Override
                public LabelStyleEx call() {
                    return loadLabelStyle(data);
                }
            });
        }

        synchronized (this) {
            LabelStyleEx labelStyle = null;

            // Only the font file name is the cache key, so two data objects with the same file but
            // other font parameters share one style.
            String fileName = ((FreetypeFontLoader.FreeTypeFontLoaderParameter) data.getLoaderParameters()).fontFileName;

            labelStyle = getCached(LabelStyleEx.class, fileName);
            if (labelStyle == null) {
                BitmapFont font = loadBitmapFont(data);

                labelStyle = new LabelStyleEx(font, null, (FontAssetData) data);

                // Cache it.
                putCache(fileName, labelStyle, LabelStyleEx.class, fileName);
            }

            return labelStyle;
        }
    }

    public TextureAtlas.AtlasRegion findAtlasRegion(String atlasFileName, String regionName) {
        // getAtlas loads the atlas if it is not cached. findRegion gives null when no region has
        // that name, and that null is returned to the caller.
        TextureAtlas atlas = getAtlas(atlasFileName);

        TextureAtlas.AtlasRegion region = atlas.findRegion(regionName);

        return region;
    }

    /**
     * Kinds of notices passed to fireNotice. fontLoadedTTF carries the font file name and
     * parameters, and fontLoadedBitmapFnt carries the name, parameters and usage flag.
     * texturePrepeared carries the texture and its file, and atlasLoaded carries the path and
     * atlas file. none is not fired in this class.
     */
    public enum EventsId {
        none, fontLoadedTTF, fontLoadedBitmapFnt, texturePrepeared, atlasLoaded;

        EventsId() {
        }
    }

    /**
     * Adapts loadLabelStyle to a callable that takes an AssetData, calling it on the instance
     * returned by getInstance.
     */
    public static final class LabelStyleLoader implements Callable.CRP {

        @Override
        public Object call(Object object) {
            AssetData data = (AssetData) object;
            return GfxApi.getInstance().loadLabelStyle(data);
        }

    }

    /**
     * Works like LabelStyleLoader but returns only the style's font.
     */
    public static final class LabelStyleFontLoader implements Callable.CRP {

        @Override
        public Object call(Object object) {
            AssetData data = (AssetData) object;
            return GfxApi.getInstance().loadLabelStyle(data).font;
        }

    }
}
