package com.badlogic.gdx.assets;

/**
 * Registered in AssetManagerEx.listeners and called only for assets implementing Disposable. That
 * list is cleared on dispose.
 */
public interface AssetListener {
	/**
	 * Called after a disposable asset has been disposed.
	 * @param type the asset's type
	 * @param name the file name
	 * @param asset the disposed asset
	 * */
	void onAssetDisposed(Class<?> type, String name, Object asset, boolean force);
}
