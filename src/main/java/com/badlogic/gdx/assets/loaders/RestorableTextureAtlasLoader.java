/*
 * Loads TextureAtlas assets and can reuse an atlas held in a DisposedAssetCash that is registered
 * on an AssetManagerEx. getDependencies parses the atlas file into the inherited data field and
 * rewrites page paths that contain "ext_assets/". load then reads that same field, so for any one
 * file the two must run in that order. A cached atlas gets its page textures back from the manager
 * instead of being rebuilt.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class RestorableTextureAtlasLoader extends TextureAtlasLoader {

    public DisposedAssetCash<TextureAtlas> atlasCache = new DisposedAssetCash(TextureAtlas.class);

    public RestorableTextureAtlasLoader(FileHandleResolver resolver, AssetManagerEx assetManager) {
        super(resolver);
        assetManager.listeners.add(atlasCache);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle atlasFile, TextureAtlasParameter parameter) {
        boolean cached = atlasCache.isCached(fileName);
        // For a cached atlas the page textures are requested with no parameters. A new load passes
        // each page's format, mipmap and filter settings instead.
        if(cached) {
            Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
            this.data = new TextureAtlas.TextureAtlasData(atlasFile, atlasFile.parent(), parameter != null && parameter.flip);
            this.data = remapExtPages(data);
            for (TextureAtlas.TextureAtlasData.Page page : this.data.getPages()) {
                deps.add(new AssetDescriptor<Texture>(page.textureFile, Texture.class, null));
            }
            return deps;
        }

        final FileHandle imgDir = atlasFile.parent();
        if (parameter != null)
            this.data = new TextureAtlas.TextureAtlasData(atlasFile, imgDir, parameter.flip);
        else {
            this.data = new TextureAtlas.TextureAtlasData(atlasFile, imgDir, false);
        }
        this.data = remapExtPages(data);

        Array<AssetDescriptor> dependencies = new Array();
        for (TextureAtlas.TextureAtlasData.Page page : this.data.getPages()) {
            AsyncTextureLoader.TextureParameter params = new AsyncTextureLoader.TextureParameter();
            params.format = page.format;
            params.genMipMaps = page.useMipMaps;
            params.minFilter = page.minFilter;
            params.magFilter = page.magFilter;
            dependencies.add(new AssetDescriptor(page.textureFile, Texture.class, params));
        }

        return dependencies;
    }

    @Override
    public TextureAtlas load(AssetManager manager, String fileName, FileHandle file, TextureAtlasParameter parameter) {

        if (atlasCache.isCached(fileName)) {
            // move atlas from cache to manager
            ObjectMap assets = atlasCache.assets;
            // The atlas leaves the cache. Each page texture is then taken from the manager and
            // added to the atlas's texture set; its path has backslashes turned to forward slashes
            // so it matches the dependency name.
            TextureAtlas atlas = (TextureAtlas) (assets == null ? null : assets.remove(fileName));

            // take the page textures from the manager and add them to the atlas
            TextureAtlas.TextureAtlasData data = this.data;
            for (TextureAtlas.TextureAtlasData.Page page : data.getPages()) {
                String plain_textureFile = page.textureFile.path().replaceAll("\\\\", "/");
                Texture asset = manager.get(plain_textureFile, Texture.class);
                atlas.getTextures().add(asset);
            }
            // return atlas
            return atlas;

        }

        return super.load(manager, fileName, file, parameter);
    }




    /**
     * Changes data in place and returns it. A page path such as "data/ext_assets/ui/pack.png" is
     * cut after the first "ext_assets/" (11 characters) to "ui/pack.png" and resolved through this
     * loader's resolver. The new Page keeps the old page's size, format, filters and wraps.
     */
    public final TextureAtlas.TextureAtlasData remapExtPages(TextureAtlas.TextureAtlasData data) {
        Array<TextureAtlas.TextureAtlasData.Page> pages = data.getPages();
        for(int i = 0,n = pages.size; i < n; i++){
            TextureAtlas.TextureAtlasData.Page page = pages.get(i);
            FileHandle textureFile = page.textureFile;
            String path = textureFile.path();
            int idx = path.indexOf("ext_assets/");
            if(idx > -1) {
                idx += 11;
                String trueTextureFilename = path.substring(idx);

                FileHandle file = resolve(trueTextureFilename);

                TextureAtlas.TextureAtlasData.Page newPage = new TextureAtlas.TextureAtlasData.Page(file, page.width, page.height, page.useMipMaps, page.format, page.minFilter, page.magFilter, page.uWrap, page.vWrap);

                // replace page
                pages.set(i, newPage);
                // Regions hold a reference to their page object, so each region on the old page is
                // moved to the new one; otherwise they would keep the unresolved texture file.
                for(TextureAtlas.TextureAtlasData.Region region: data.getRegions()) {
                    if(region.page == page) {
                        region.page = newPage;
                    }
                }
            }
        }
        return data;
    }
}
