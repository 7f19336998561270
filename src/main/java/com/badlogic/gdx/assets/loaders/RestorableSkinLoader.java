/*
 * Loads scene2d Skin assets through an AssetManagerEx. A skin can be taken back out of a
 * DisposedAssetCash that is registered on that manager, or built new. getDependencies names the
 * atlas and fonts that the manager must load first. loadSync then reads the atlas from the manager
 * by the same path rule, so the two methods must agree on how that path is derived. An inner Skin
 * subclass changes how font entries in skin JSON are read.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SerializationException;

import common.gdx.GdxHelper;

public class RestorableSkinLoader extends AsynchronousAssetLoader<Skin, RestorableSkinLoader.SkinParameter> {

    /**
     * The constructor adds this cache to the manager's listeners, and loadSync looks in it by file
     * name before building anything.
     */
    public DisposedAssetCash<Skin> skinCache = new DisposedAssetCash(Skin.class);
    public AssetManagerEx assetManager;

    public RestorableSkinLoader(FileHandleResolver resolver, AssetManagerEx assetManager) {
        super(resolver);
        this.assetManager = assetManager;
        assetManager.listeners.add(skinCache);
    }

    /**
     * Returns the texture atlas and font dependencies of the skin.
     */
    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkinParameter parameter) {
        return createDependencies(file, parameter);
    }

    public void onAsyncLoadDone() {

    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, SkinParameter parameter) {
        onAsyncLoadDone();
    }

    @Override
    public Skin loadSync(AssetManager manager, String fileName, FileHandle file, SkinParameter parameter) {

        Skin skin = null;
        // A cached skin is removed from the cache map, so a later load of the same name builds a
        // new skin; if the map is null the result is null.
        if (skinCache.isCached(fileName)) {
            // move skin from cache to manager
            ObjectMap assets = skinCache.assets;
            skin = (Skin) (assets == null ? null : assets.remove(fileName));
        } else {
            String atlasPath;
            // Same rule as createDependencies: with no parameter, "ui/skin.json" uses
            // "ui/skin.atlas"; with a parameter, its atlasPath is used as given.
            if (parameter == null) {
                atlasPath = file.pathWithoutExtension() + ".atlas";
            } else {
                atlasPath = parameter.atlasPath;
            }
            if (atlasPath != null) {
                // This get succeeds because the atlas was listed as a dependency and is loaded
                // before loadSync runs.
                TextureAtlas atlas = manager.get(atlasPath, TextureAtlas.class);
                skin = new Skin(file, atlas);
            } else {
                skin = new Skin();
                skin.load(file);
            }
        }

        return skin;
    }

    /**
     * With no parameter, only the implied atlas is listed. With a parameter, each font is listed
     * too and paired by index with fontParameters[i], so a non-null fontParameters shorter than
     * fontFiles throws ArrayIndexOutOfBoundsException.
     */
    public Array<AssetDescriptor> createDependencies(FileHandle file, SkinParameter parameter) {

        Array array = new Array();
        if (parameter == null) {
            String atlasPath = file.pathWithoutExtension() + ".atlas";
            array.add(new AssetDescriptor(atlasPath, TextureAtlas.class));
        } else {
            if (parameter.atlasPath != null) {
                array.add(new AssetDescriptor(parameter.atlasPath, TextureAtlas.class));
            }

            if (parameter.fontFiles != null) {
                for (int i = 0; i < parameter.fontFiles.length; i++) {

                    String fontName = parameter.fontFiles[i];
                    BitmapFontLoader.BitmapFontParameter bitmapFontParameter = null;

                    if (parameter.fontParameters != null) {
                        bitmapFontParameter = parameter.fontParameters[i];
                    }
                    array.add(new AssetDescriptor(fontName, BitmapFont.class, bitmapFontParameter));
                }
            }
        }

        return array;
    }

    /**
     * Its loader field must be set before loading a skin whose font has no matching atlas region,
     * because that fallback reads loader.assetManager.
     */
    public class RestorableSkin extends Skin {
        public RestorableSkinLoader loader;

        @Override
        public Json getJsonLoader(FileHandle skinFile) {
            final Skin skin = this;
            Json json = super.getJsonLoader(skinFile);
            final FileHandle file = skinFile;
            json.setSerializer(BitmapFont.class, new Json.ReadOnlySerializer<BitmapFont>() {
                public BitmapFont read(Json json, JsonValue jsonData, Class type) {
                    String path = json.readValue("file", String.class, jsonData);
                    int scaledSize = json.readValue("scaledSize", int.class, -1, jsonData);
                    Boolean flip = json.readValue("flip", Boolean.class, false, jsonData);

                    // The font path is tried next to the skin file first, then as an internal
                    // file; if GdxHelper.closeFile returns false for both, loading fails with a
                    // SerializationException.
                    FileHandle fontFile = file.parent().child(path);
                    if (!GdxHelper.closeFile(fontFile))
                        fontFile = Gdx.files.internal(path);
                    if (!GdxHelper.closeFile(fontFile))
                        throw new SerializationException("Font file not found: " + fontFile);
                    // Use a region with the same name as the font, else load the font through the asset manager.
                    String regionName = fontFile.nameWithoutExtension();
                    try {
                        TextureRegion region = skin.optional(regionName, TextureRegion.class);
                        BitmapFont font;
                        if (region != null)
                            font = new BitmapFont(fontFile, region, flip);
                        else {
                            // Backslashes become forward slashes, so "fonts\a.fnt" is looked up as
                            // "fonts/a.fnt"; that font must already be in the manager, for example
                            // through SkinParameter.fontFiles.
                            String p = fontFile.path().replaceAll("\\\\", "/");
                            font = loader.assetManager.get(p, BitmapFont.class);
                        }
                        // The integer scaledSize is divided by the float cap height, so 24 with a
                        // cap height of 12 gives a scale of 2.
                        if (scaledSize != -1)
                            font.getData().setScale(scaledSize / font.getCapHeight());
                        return font;
                    } catch (RuntimeException ex) {
                        throw new SerializationException("Error loading bitmap font: " + fontFile, ex);
                    }
                }
            });

            return json;
        }
    }


    static public class SkinParameter extends AssetLoaderParameters<Skin> {
        public String atlasPath = null;
        public String[] fontFiles = null;
        public BitmapFontLoader.BitmapFontParameter[] fontParameters = null;
    }
}
