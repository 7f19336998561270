/*
 * Loads and unloads assets through one shared AssetManagerEx, and implements the asset api both
 * for blocking requests and for bundles queued in the background. Blocking loads always run on the
 * main thread: a call from any other thread is handed to the main thread and waits for its result.
 * Async bundle loads set the load flag, and render then steps the manager each frame. Once the
 * queue is done, render runs and removes every pending AssetsLoaded callback. pause and resume
 * switch the manager's forceLoad flag, and resume clears it again through one of those callbacks.
 * When the manager reports an asset unloading, the notice is forwarded to every registered
 * listener.
 */
package common.gdx.api.assets;

import com.badlogic.gdx.assets.AssetApiListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.assets.RefCountedContainer;
import com.badlogic.gdx.assets.loaders.LocalInternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.app.AppAdapter;
import common.gdx.app.Renderable;
import common.util.annotation.Keep;
import common.util.interfaces.Callable;

/** Api for managing assets loaded by {@link AssetApi} */
@Keep
public class AssetApiImpl extends AppAdapter implements AssetApiListener, AssetApi, Renderable {
	
	/**
	 * These settings are read only in the constructor, and this initializer runs before it.
	 * Changing asyncRestore on an instance that already exists therefore never registers the
	 * manager for texture restore.
	 */
	public AssetApiSettings assetApiSettings = new AssetApiSettings();
	
	/**
	 * load is true while render should step the manager. Both an async loadBundle and resume set
	 * it, and render clears it once the manager's update reports the queue finished.
	 */
	public boolean disposed, load;
	public AssetManagerEx manager;
	/**
	 * Callbacks wait here until render sees load false, and then all of them run and are removed
	 * in the same frame.
	 */
	public Array<AssetsLoaded> assetCallbacks;
	public Array<AssetApiListener> listeners;

	public AssetApiImpl() {
		manager = new AssetManagerEx(new LocalInternalFileHandleResolver());
		manager.unloadListener = this;
		assetCallbacks = new Array<>(false, 4, AssetsLoaded.class);
		listeners = new Array<>(false, 4, AssetApiListener.class);

		if(assetApiSettings.asyncRestore)
			Texture.setAssetManager(manager);
	}

	@Override
	public boolean isLoaded(String fileName) {
		return manager.isLoaded(fileName);
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}

	@Override
	public boolean isPreloadDisabled() {
		return assetApiSettings.preloadDisabled;
	}

	@Override
	public void dispose() {
		// The listeners and callbacks are cleared after the manager is disposed, so none of them
		// run on a later render.
		disposed = true;
		manager.dispose();

		listeners.clear();
		assetCallbacks.clear();
	}
	
	@Override
	public AssetManagerEx getManager() {
		return manager;
	}

	@Override
	public <T> T get(String fileName, Class<T> type) {
		// Passing null parameters still loads a missing asset at once, so get never returns before
		// the asset is available.
		return load(fileName, type, null);
	}

	@Override
	public void addListener(AssetApiListener listener) {
		listeners.add(listener);		
	}

	@Override
	public float getProgress () {
		AssetManager assetManager = manager;
		float progress;
		// 1 when nothing is queued. Example: 2 loaded, 4 peak tasks with 1 left, 4 to load gives
		// (2 + 0.75) / 4 = 0.6875.
		synchronized (assetManager) {
			progress = assetManager.getProgress();
		}
		return progress;
	}

	@Override
	public <T> T load(final String name, final Class<T> type, final AssetLoaderParameters<T> parameter) {
		boolean valid = false;
		synchronized (manager) {
			// the asset counts as loaded once its container holds an object
			valid = manager.isLoaded(name, type);
		}
		if(!valid) {
			// A calling thread other than the main thread blocks until the main thread finishes.
			// The re-entered load checks isLoaded again there, so an asset that was finished in
			// the meantime is not loaded twice.
			if(!GdxHelper.isMainThread())
				// return result from the main thread
				return GdxHelper.callOnMainThread(new Callable.CR<T>() {
					@Override
					public T call() {
						return load(name, type, parameter);
					}
				});
			manager.loadBlocking(name, type, parameter);
		}
		return manager.get(name, type);
	}

	@Override
	public void unload(String name) {
		manager.unloadAsset(name, false);
	}

	@Override
	public void loadBundle(final AssetBundle bundle, boolean async) {
		// loaded is cleared first, even for an empty bundle, and set again once its assets are
		// loaded.
		bundle.loaded = false;
		if(!async) {
			new LoadBundleOnMainThread(this, bundle).call();
			return;
		}
		AssetData[] bundleData = bundle.bundle;
		for(AssetData data : bundleData) {
			String assetFileName = data.get();
			// Loader parameters are passed only for files that are not loaded yet, so a file that
			// is already present keeps the object it was loaded with.
			manager.load(assetFileName, data.getType(), manager.isLoaded(assetFileName) ? null : data.getLoaderParameters());
		}
		// render updates the manager until its queue is done, then runs this callback
		load = true;
		// This callback runs together with every other pending callback, in the first render where
		// the manager's update returns true.
		addCallback(new AssetsLoaded() {
			@Override
			public void onLoaded() {
				bundle.loaded = true;
			}
		});
	}

	@Override
	public void pause() {
		// forceLoad stays set until the callback added by resume runs after the manager's queue is
		// done.
		manager.forceLoad = true;
	}
	
	@Override
	public void addCallback(AssetsLoaded assetsLoaded) {
		assetCallbacks.add(assetsLoaded);
	}

	@Override
	public void onAssetUnloading(String fileName, Class<?> type, boolean reload) {
		for(int i = 0; i < listeners.size; i++) {
			// listeners get the type the manager has registered for the file
			Class assetType;
			// The lock is taken anew for each listener, so the type is looked up once per
			// listener.
			synchronized (manager) {
				assetType = manager.getAssetType(fileName);
			}
			listeners.get(i).onAssetUnloading(fileName, assetType, reload);
		}
	}

	@Override
	public void render (float delta) {
		int size = assetCallbacks.size;
		// load stays true only while m0 returns false; once false it stays so until resume or an
		// async loadBundle sets it again.
		load = (load && !manager.update() ? true: false);
		if(!load && size > 0) {
			// The loop counts down from the size taken before update. While nothing is added, each
			// removal takes the last element, so the callbacks run newest first.
			for(int i = size - 1; i >= 0; i--) {
				AssetsLoaded callback = assetCallbacks.removeIndex(i);
				callback.onLoaded();
			}			
		}
	}
	
	@Override
	public void resume() {
		// The manager is stepped again, and forceLoad is cleared only after its queue has drained.
		load = true;
	
		AssetsLoaded callback = new AssetsLoaded() {
			@Override
			public void onLoaded() {
				manager.forceLoad = false;
			}
		};
		assetCallbacks.add(callback);
	}

	/**
	 * Loads a bundle by blocking on the main thread. When called from another thread, it re-runs a
	 * new instance on the main thread and returns that instance's bundle.
	 */
	public static class LoadBundleOnMainThread implements Callable.CR<AssetBundle> {
		public final AssetApiImpl owner;
		public final AssetBundle bundle;

		public LoadBundleOnMainThread(AssetApiImpl owner, AssetBundle bundle) {
			this.owner = owner;
			this.bundle = bundle;
		}

		@Override
		public AssetBundle call() {
			AssetApiImpl impl = owner;
			AssetBundle bundle = this.bundle;
			if(!GdxHelper.isMainThread()) {
				Log.log("Loading AssetBundle in async thread " + bundle);
				bundle = GdxHelper.callOnMainThread(new LoadBundleOnMainThread(owner, this.bundle));
			}
			else {
				// loaded is set before the loop, so it is already true while the assets are still
				// loading, and it stays true if a load throws.
				bundle.loaded = true;
				for(AssetData data : bundle.bundle) {
					impl.manager.loadBlocking(data.get(), data.getType(), 
						impl.manager.isLoaded(data.get()) ? null : data.getLoaderParameters());
				}
				Log.log("Finished loading of the " + bundle);
			}
			return bundle;

		}
	}
}
