/*
 * Loads an AssetBundle whose member assets are already listed on the parameter. getDependencies
 * hands each AssetData to the AssetManager as a dependency, and load returns the same bundle once
 * those dependencies are in. The bundle travels between the two calls in the bundle field. So
 * getDependencies must run before load for the same asset, and only one bundle is handled at a
 * time.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import common.gdx.Log;
import common.gdx.api.assets.AssetBundle;
import common.gdx.api.assets.AssetData;

public class AssetBundleLoader extends SynchronousAssetLoader<AssetBundle, AssetBundleLoader.AssetBundleParameter> {
    public final AssetManager assetManager;
    public AssetBundle bundle;

    public AssetBundleLoader(final FileHandleResolver resolver, final AssetManagerEx manager) {
        super(resolver);
        assetManager = manager;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file, final AssetBundleParameter param) {
        return createDependencies(param);
    }

    @Override
    public AssetBundle load(final AssetManager manager, final String fileName, final FileHandle file, final AssetBundleParameter parameter) {
        return takeBundle();
    }

    public Array<AssetDescriptor> createDependencies(final AssetBundleParameter param) {
        Array<AssetDescriptor> newArray = new Array<AssetDescriptor>();
        bundle = param.bundle;
        if (bundle == null) return null;
        for (AssetData asset : bundle.bundle) {
            // Assets the manager has already loaded are requested with null loader parameters; the
            // rest carry the parameters from their AssetData.
            newArray.add(new AssetDescriptor(asset.get(), asset.getType(), assetManager.isLoaded(asset.get()) ? null : asset.getLoaderParameters()));
        }
        Log.log("Load the AssetBundle " + bundle);
        return newArray;
    }

    public AssetBundle takeBundle() {
        AssetBundle result = bundle;
        if (result == null) result = new AssetBundle();
        // Clearing the field stops a later load from returning this bundle again. When no bundle
        // was set, a new empty AssetBundle is returned and marked loaded.
        bundle = null;
        result.loaded = true;
        return result;
    }

    public static class AssetBundleParameter extends AssetLoaderParameters<AssetBundle> {
        public AssetBundle bundle;

        public AssetBundleParameter() {
            super();
        }

        public AssetBundleParameter(final AssetBundle bundle) {
            super();
            this.bundle = bundle;
        }
    }
}
