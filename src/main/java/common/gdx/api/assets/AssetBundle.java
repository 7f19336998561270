package common.gdx.api.assets;

import java.util.Arrays;

/**
 * Asset bundle represent a collection of resources that will be loaded and would be used together.
 * Optionally will be unloaded then as well.
 **/
public class AssetBundle {
	/**
	 * Set true once the assets are loaded (AssetBundleLoader, AssetApiImpl.loadBundle and its
	 * LoadBundleOnMainThread); loadBundle sets it false first.
	 */
	public boolean loaded;
	public final AssetData[] bundle;
	
	/**
	 * The varargs array is kept as passed, not copied.
	 */
	public AssetBundle(AssetData... bundle) {
		this.bundle = bundle;
	}

	@Override
	public String toString() {
		return "AssetBundle [loaded=" + loaded + ", bundle=" + Arrays.toString(bundle) + "]";
	}

}
