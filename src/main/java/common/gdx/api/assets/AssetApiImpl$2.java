package common.gdx.api.assets;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.util.interfaces.Callable;

public class AssetApiImpl$2 implements Callable.CR<AssetBundle> {
	public final AssetApiImpl owner;
	public final AssetBundle bundle;

	public AssetApiImpl$2(AssetApiImpl owner, AssetBundle bundle) {
		this.owner = owner;
		this.bundle = bundle;
	}

	@Override
	public AssetBundle call() {
		AssetApiImpl impl = owner;
		AssetBundle bundle = this.bundle;
		// Off the main thread the same work is rerun there and its result returned.
		if(!GdxHelper.isMainThread()) {
			Log.log("Loading AssetBundle in async thread " + bundle);
			bundle = GdxHelper.callOnMainThread(new AssetApiImpl$2(owner, this.bundle));
		}
		else {
			bundle.loaded = true;
			for(AssetData data : bundle.bundle) {
				// Loader parameters are passed only when the check isLoaded uses reports the file
				// not loaded.
				impl.manager.loadBlocking(data.get(), data.getType(), 
					impl.manager.isLoaded(data.get()) ? null : data.getLoaderParameters());
			}
			Log.log("Finished loading of the " + bundle);
		}
		return bundle;

	}
}
