package common.gdx.api.assets;

import com.badlogic.gdx.assets.loaders.LocalInternalWebGlFileHandleResolver;

/**
 * AssetApiImpl reads these in its constructor, before any caller can change them.
 */
public class AssetApiSettings {

	/** Whenever texture can be loaded somewhere in the pipeline with
	 it's data generated offline(in background) or it's handled only inside the rendering cycle*/
	public boolean asyncRestore = false;
	
	public Class<?> resolver = LocalInternalWebGlFileHandleResolver.class;

	/** When set, screen preload tasks only advance the task queue. */
	public boolean preloadDisabled = false;
	
}
