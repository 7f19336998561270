package common.gdx.api.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;

/** 
 * Represent base transient interface for data about asset resources to higher abstraction for API users:
 * extract asset's filename, type and loader parameters
 **/
public interface AssetData {

	/**
	 * AssetApiImpl.LoadBundleOnMainThread reads this only for files that isLoaded reports as not loaded.
	 */
	AssetLoaderParameters getLoaderParameters();

	/** @return class of the loaded asset resource. */
	Class getType();

	/** @return relative path to the asset resource */
	String get();

}
