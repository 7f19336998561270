package common.gdx.api.assets;

/**
 * Each registered callback runs once from render and is then removed.
 */
public interface AssetsLoaded {
	
	/** Fires this method when all assets requested have finished loading */
	void onLoaded();

}
