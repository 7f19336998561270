package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.AssetBundleLoader;
import com.badlogic.gdx.assets.loaders.AsyncTextureLoader;
import com.badlogic.gdx.assets.loaders.AudioFileHandleResolver;
import com.badlogic.gdx.assets.loaders.DistanceFieldFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.LocalInternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.PixmapLoader;
import com.badlogic.gdx.assets.loaders.RestorableParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.RestorableSkinLoader;
import com.badlogic.gdx.assets.loaders.RestorableTextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.ShaderProgramLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureAsyncLoader;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.async.ThreadUtils;
import com.common.debug.ToolsAndSettings;

import common.gdx.api.assets.AssetBundle;
import common.util.time.TimeLog;

/**
 * AssetManager with its own loaders, timed loads, unload listeners and a blocking load that jumps
 * the queue.
 */
public class AssetManagerEx extends AssetManager {

	public boolean forceLoad;
	public AssetApiListener unloadListener;
	/**
	 * Cleared by dispose, so listeners must be added again if the manager is reused.
	 */
	public Array<AssetListener> listeners = new Array<>(6);

	public AssetManagerEx() {
		this(new LocalInternalFileHandleResolver());
	}

	@Override
	public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		final TimeLog.Event e = TimeLog.begin("AssetsManager.load ", fileName);
		super.load(fileName, type, parameter);
		TimeLog.end(e);
	}

	@Override
	public synchronized void dispose() {
		super.dispose();
		listeners.clear();
	}

	public AssetManagerEx(FileHandleResolver resolver) {
		// false skips the default loaders, so every asset type used must be registered below.
		super(resolver, false);

		// Music and sounds ignore the given resolver and resolve under the "music/" and "sounds/"
		// prefixes.
		setLoader(Music.class, new MusicLoader(new AudioFileHandleResolver("music/")));
		setLoader(Pixmap.class, new PixmapLoader(resolver));
		setLoader(Sound.class, new SoundLoader(new AudioFileHandleResolver("sounds/")));
		// Chosen once at construction; a later change to the flag does not swap the loader.
		if (ToolsAndSettings.initialized) {
			setLoader(Texture.class, new AsyncTextureLoader(resolver));
		} else {
			setLoader(Texture.class, new TextureAsyncLoader(resolver));
		}
		setLoader(TextureAtlas.class, new RestorableTextureAtlasLoader(resolver, this));
		setLoader(ParticleEffect.class, new RestorableParticleEffectLoader(resolver, this));
		setLoader(Skin.class, new RestorableSkinLoader(resolver, this));
		setLoader(ShaderProgram.class, new ShaderProgramLoader(resolver));
		
		// Bundles and fonts always use internal files, whatever resolver was passed in.
		final FileHandleResolver BUNDLE_FRESOLVER = new InternalFileHandleResolver();
		setLoader(AssetBundle.class, new AssetBundleLoader(BUNDLE_FRESOLVER, this));
		// font
		setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(BUNDLE_FRESOLVER));
		setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(BUNDLE_FRESOLVER));
		// A second BitmapFont loader; the one above was registered with the .ttf suffix.
		setLoader(BitmapFont.class, new DistanceFieldFontLoader(BUNDLE_FRESOLVER));
	}

	/**
	 * Plain unloads never pass force.
	 */
	@Override
	public synchronized void unload(String fileName) {
		unloadAsset(fileName, false);
	}

	/** Unloads the asset and notifies the listeners, passing force on to them */
	public synchronized void unloadAsset(String fileName, boolean force) {
		if (tasks.size() > 0) {
			// check if it's currently processed (and the first element in the
			// stack, thus not a dependency) and cancel if necessary
			AssetLoadingTask currentTask = tasks.firstElement();
			// Only the first task is checked. A match is flagged and returns before any reference
			// count changes.
			if (currentTask.assetDesc.fileName.equals(fileName)) {
				currentTask.cancel = true;
				if (isDebugLogging())
					log.debug("Unload (from tasks): " + fileName);
				return;
			}
		}
		// check if it's in the queue
		int foundIndex = -1;
		// Linear search that stops at the first match, so later duplicates of the name stay
		// queued.
		for (int i = 0; i < loadQueue.size; i++) {
			if (loadQueue.get(i).fileName.equals(fileName)) {
				foundIndex = i;
				break;
			}
		}
		if (foundIndex != -1) {
			// Found in the queue, remove it
			toLoad--;// not loaded yet
			loadQueue.removeIndex(foundIndex);
			if (isDebugLogging())
				log.debug("Unload (from queue): " + fileName);
			return;
		}

		// get the asset and its type
		Class type = assetTypes.get(fileName);
		// Unloading a name that is not tracked throws instead of being ignored.
		if (type == null)
			throw new GdxRuntimeException("Asset not loaded: " + fileName);
		// Relies on both maps staying in step; they are removed together below.
		RefCountedContainer assetRef = assets.get(type).get(fileName);

		// if it is reference counted, decrement ref count and check if we can really remove it.
		assetRef.refCount -= 1;
		// "<= 0" means a count pushed below zero still unloads.
		if (assetRef.refCount <= 0) {
			// Called unconditionally and before dispose, so unloadListener must be set before any
			// count reaches zero.
			unloadListener.onAssetUnloading(fileName, type, force);
			if (isDebugLogging())
				log.debug("Unload (dispose): " + fileName);

			// Assets that are not Disposable leave tracking without notifying listeners.
			Object asset = assetRef.getObject(Object.class);
			if (asset instanceof Disposable) {
				((Disposable) asset).dispose();
				// notify the listeners
				for (int i = 0; i < this.listeners.size; i++)
					listeners.get(i).onAssetDisposed(type, fileName, asset, force);
			}

			// remove the asset from the directory tracking
			assetTypes.remove(fileName);
			assets.get(type).remove(fileName);
		} else {
			if (isDebugLogging())
				log.debug("Unload (decrement): " + fileName);
		}

		// remove any dependencies (or just decrement their ref count).
		Array<String> dependencies = assetDependencies.get(fileName);
		if (dependencies != null) {
			for (String dependency : dependencies) {
				if (!isLoaded(dependency))
					continue;// already unloaded
				// force carries into each dependency. Long dependency chains recurse once per
				// level.
				unloadAsset(dependency, force);
			}
		}

		// if the asset was removed, also drop its dependency entry
		if (assetRef.refCount <= 0) {
			// While references remain, the entry is kept so a later unload still reaches the
			// dependencies.
			assetDependencies.remove(fileName);
		}
	}

	/**
	 * Only queueing takes the lock. The waits run outside it so other synchronized calls can
	 * progress meanwhile.
	 */
	public <T> void loadBlocking(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
		if (isDebugLogging())
			log.debug("Waiting for force loading to complete... for: " + fileName);
		// move the dependencies that are still queued to the front and wait for them
		if (forceLoad && isLoaded(fileName)) {
			Array<String> dependency;
			synchronized (this) {
				dependency = assetDependencies.get(fileName);
				if (dependency != null)
					dependency = new Array<>(dependency);
			}
			if (dependency != null) {
				for (String dep : dependency) {
					boolean queued = false;
					synchronized (this) {
						Class depType = assetTypes.get(dep);
						// Dependencies already held are skipped.
						if (depType != null && assets.get(depType).get(dep) != null) {
							continue;
						}
						for (int j = 0; j < loadQueue.size; j++) {
							if (dep.equals(loadQueue.get(j).fileName)) {
								// The previous front entry moves to index j.
								loadQueue.swap(0, j);
								queued = true;
								break;
							}
						}
					}
					if (queued) {
						while (!update() && !isLoaded(dep)) {
							ThreadUtils.yield();
						}
					}
				}
			}
		}

		// queue the asset and move it to the front
		synchronized (this) {
			super.load(fileName, type, parameter);
			// The new entry is appended and then swapped to the front. For example, [a, b, c] plus
			// x becomes [x, b, c, a].
			loadQueue.swap(0, loadQueue.size - 1);
		}

		// Busy-waits, yielding on each pass; the caller stays blocked until the loop exits.
		while (!update() && !isLoaded(fileName)) {
			ThreadUtils.yield();
		}

		if (isDebugLogging())
			log.debug("Force loading complete.");
	}

	/**
	 * The loaded assets of one type by file name, with their reference counts; null when none of
	 * that type was loaded.
	 */
	public synchronized ObjectMap<String, RefCountedContainer> getAssetsOfType(Class<?> type) {
		return assets.get(type);
	}

	// 3 is the debug log level
	public final boolean isDebugLogging() {
		return log.getLevel() == 3;
	}

	@Override
	public synchronized <T> T get(String fileName, Class<T> type) {
		// Backslashes become forward slashes before lookup, so "ui\\skin.json" finds
		// "ui/skin.json".
		return super.get(fileName.replace("\\", "/"), type);
	}
}
