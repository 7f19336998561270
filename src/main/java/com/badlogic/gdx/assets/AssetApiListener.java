package com.badlogic.gdx.assets;

/**
 * Called by AssetManagerEx for every asset whose count reaches zero, Disposable or not. force
 * comes from unloadAsset.
 */
public interface AssetApiListener {
	/**
	 * Called when the reference count of an asset drops to zero, before it is disposed.
	 * @param name the file name
	 * */
	void onAssetUnloading(String name, Class<?> type, boolean force);
}
