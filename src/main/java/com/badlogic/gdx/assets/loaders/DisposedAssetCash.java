package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetListener;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Keeps assets of one type that reach onAssetDisposed with isDuplicate set, keyed by file name, so a loader can
 * reuse them.
 */
public class DisposedAssetCash<T> implements AssetListener{
    public Class<T> type;
    public ObjectMap<String,T> assets;

    public DisposedAssetCash(Class<T> type) {
        this.type = type;
    }

    @Override
    public void onAssetDisposed(Class type, String fileName, Object asset,boolean isDuplicate) {
        if (!isDuplicate) return;
        if (type == this.type){
            // Created on the first match; isCached copes with the map still being null.
            if (assets==null) assets=new ObjectMap<String, T>(20);
            this.assets.put(fileName,(T)asset);
        }
    }

    public boolean isCached(String name){
        return assets!=null&&assets.containsKey(name);
    }
}
