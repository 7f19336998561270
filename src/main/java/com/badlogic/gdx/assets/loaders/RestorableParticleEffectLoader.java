/*
 * Loads a ParticleEffect in two steps linked by the effect field. getDependencies either takes an
 * effect that assetCache collected on disposal or parses a new one and scales it by
 * ScreenHelper.scale; load then attaches the emitter images and returns it. load clears the field,
 * so getDependencies must come before load for each file, and only one effect is in flight at a
 * time. The only declared dependency is an atlas named by atlasFile.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import common.gdx.api.screen.ScreenHelper;
import common.gdx.utils.StringBuildHelper;

public class RestorableParticleEffectLoader extends ParticleEffectLoader {

    public ParticleEffect effect;
    public DisposedAssetCash<ParticleEffect> assetCache;

    public RestorableParticleEffectLoader(final FileHandleResolver resolver, final AssetManagerEx assetManager) {
        super(resolver);
        assetCache=new DisposedAssetCash<ParticleEffect>(ParticleEffect.class);
        // The cache is added to assetManager.listeners here; isCached below only sees what its
        // onAssetDisposed stored.
        assetManager.listeners.add(assetCache);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file,
                                                  final ParticleEffectParameter parameter) {
        Array<AssetDescriptor> deps=new Array<AssetDescriptor>(4);
        // A cached effect is removed from the cache when reused, so each stored instance is handed
        // out once and is not parsed or scaled again.
        if (assetCache.isCached(fileName)){
            ParticleEffect cachedEffect=assetCache.assets==null?null:assetCache.assets.remove(fileName);
            effect=cachedEffect;
        }else {
            // New effects are read from a path built from particles, / and fileName, not from the
            // file handle passed in.
            FileHandle effectFile = resolve(StringBuildHelper.acquire().formatThree("particles", "/", fileName));
            effect = new ParticleEffect();
            effect.loadEmitters(effectFile);
            effect.scaleEffect(ScreenHelper.scale, ScreenHelper.scale, ScreenHelper.scale);
        }
        // When parameter.atlasFile is set, a TextureAtlas of that name is the only dependency.
        String imagesPackName=parameter==null?null:parameter.atlasFile;
        if (imagesPackName!=null) {
            deps.add(new AssetDescriptor(imagesPackName , TextureAtlas.class));
            return deps;
        }
        // Both branches call the empty prepareDependencies, so without an atlas the returned array
        // is empty.
        if (parameter!=null&&parameter.imagesDir!=null){
            prepareDependencies();
        }else{
            prepareDependencies();
        }


        return deps;
    }

    public final void prepareDependencies() {
    }

    @Override
    public ParticleEffect load(final AssetManager manager, final String fileName, final FileHandle file,
                               final ParticleEffectParameter parameter) {
        ParticleEffect effect=this.effect;

        String imagesPack=parameter==null?null:parameter.atlasFile;
        if (imagesPack!=null){
            // With an atlas, the images come from its regions with no name prefix.
            effect.loadEmitterImages(manager.get(imagesPack,TextureAtlas.class),null);
        }else{
            boolean hasPackedPath=parameter!=null&&parameter.imagesDir!=null;
            if (hasPackedPath){
                effect.loadEmitterImages(parameter.imagesDir);
            }else{
                // Without an atlas or imagesDir, images are looked up in the folder of the file
                // handle passed to load.
                effect.loadEmitterImages(file.parent());
            }
            releaseResources();
        }
        this.effect=null;
        return effect;
    }

    public final void releaseResources() {
    }
}
