/*
 * Controls music and sound held by the asset api, which this class joins as an unload listener so
 * that playback of an unloading file stops. Music volume is stored scaled by the master
 * musicVolume. getVolume divides that scaling out and setVolume applies it, so effects work with
 * relative volumes. Each render applies the registered music effects and drops every effect that
 * returns false. pause and resume pause or restart every loaded Music and Sound at the same time.
 */
package common.gdx.api.audio;

import com.badlogic.gdx.assets.AssetApiListener;
import com.badlogic.gdx.assets.RefCountedContainer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import common.gdx.api.assets.AssetApi;
import common.gdx.app.App;
import common.gdx.app.AppAdapter;
import common.gdx.app.Renderable;
import common.util.annotation.Keep;
import common.util.impl.ArrayMap;

import java.util.Iterator;

@Keep
public class AudioApiImpl extends AppAdapter implements AudioApi, AssetApiListener, Renderable {

	public final AssetApi manager;
	public final SoundSettings settings;
	public boolean audioLocked;
	/**
	 * loopingMusic is searched by reference in isLooping, but onAssetUnloading removes entries by
	 * equals.
	 */
	public final ArrayMap<String, Long> loopingSounds;
	public final ArrayMap<String, MusicEffect> musicEffects;
	public final Array<String> loopingMusic;
	
	public AudioApiImpl(final AssetApi assetManager) {
		this.manager = assetManager;
		manager.addListener(this);
		loopingSounds = new ArrayMap<String, Long>(String.class, Long.class, false, 16);
		musicEffects = new ArrayMap<>(String.class, MusicEffect.class, false, 3);
		loopingMusic = new Array<>(false, 4, String.class);
		
		this.settings = new SoundSettings();
	}

	/**
	 * This returns the relative volume: a Music at 0.25 with musicVolume 0.5 gives 0.5. It returns
	 * 0 when the file is not loaded or the master volume is 0, which also avoids dividing by zero.
	 */
	@Override
	public float getVolume(String fileName) {
		   if(!manager.isLoaded(fileName))
			   return 0;
		   boolean mute = settings.musicVolume == 0;
		   return !mute ? manager.get(fileName, Music.class).getVolume() / settings.musicVolume : 0;
	}
	
	@Override
	public void setVolume(String fileName, float volume) {
		if(!manager.isLoaded(fileName))
			return;
		// This is the inverse of getVolume: a volume of 0.5 with musicVolume 0.8 is stored as 0.4.
		manager.get(fileName, Music.class).setVolume(settings.musicVolume * volume);
	}

	@Override
	public boolean isLooping(String fileName) {
		// The identity flag compares with ==, so only the same String instance that was added
		// matches.
		return loopingMusic.contains(fileName, true);
	}
	
	@Override
	public void stop2(String fileName) {
		manager.unload(fileName);
	}

	@Override
	public AudioSettings getSettings() {
		return settings;
	}

	@Override
	public void pause() {
		setMusicPaused(true);
		setSoundPaused(true);
	}
	
	@Override
	public void onAssetUnloading(String fileName, Class<?> type, boolean reload) {
		// The type is compared by reference against the exact class. Playback is stopped only
		// while the asset is still loaded, because get would otherwise load it again.
		if(type == Sound.class) {
			if(manager.isLoaded(fileName)) {
				loopingSounds.removeKey(fileName, false);
				manager.get(fileName, Sound.class).stop();	
			}
			return;
		}
		if(type == Music.class) {
			if(manager.isLoaded(fileName)) {
				loopingMusic.removeValue(fileName, false);
				manager.get(fileName, Music.class).stop();
			}			
		}
	}

	@Override
	public void render(float delta) {
		if(musicEffects.size() == 0)
			return;
		// Walking backward lets removeAt drop an effect without skipping the next one. An effect
		// that throws stays registered and runs again next frame.
		for(int i = musicEffects.size() - 1; i >= 0; i--) {
			try {
				MusicEffect effect = musicEffects.values[i];
				if(!effect.apply(musicEffects.keys[i], delta, this))
					musicEffects.removeAt(i);
			} catch (Exception e) {
			}
		}
	}

	public class SoundSettings implements AudioSettings {

		public float soundVolume = 1;
		/**
		 * musicVolume scales each Music volume and is the divisor in getVolume. paused keeps
		 * resume from restarting audio.
		 */
		public float musicVolume = 1;
		public boolean paused = false;
		
		@Override
		public float getMusicVolume() {
			return musicVolume;
		}
	}

	@Override
	public void resume() {
		// Audio restarts only when it is neither locked nor paused by the settings.
		if(!audioLocked && !settings.paused) {
			setMusicPaused(false);
			setSoundPaused(false);
		}		
	}
	
	public final void setMusicPaused(boolean pause) {
		// getAssetsOfType can return null when no Music is registered. Resuming calls play on
		// every loaded Music, not only on those that were playing before the pause.
		ObjectMap<String, RefCountedContainer> locked = manager.getManager().getAssetsOfType(Music.class);
		if(locked != null) {
			ObjectMap.Values<RefCountedContainer> elements = new ObjectMap.Values<>(locked);
			if (pause)
				for(Iterator<RefCountedContainer> it = elements.iterator(); it.hasNext();) {
					Music m = it.next().getObject(Music.class);
					if (m != null)
						m.pause();
				}
			else
				for(Iterator<RefCountedContainer> it = elements.iterator(); it.hasNext();) {
					Music m = it.next().getObject(Music.class);
					if (m != null)
						m.play();
				}
		}			
	}
	
	public final void setSoundPaused(boolean pause) {
		ObjectMap<String, RefCountedContainer> locked = manager.getManager().getAssetsOfType(Sound.class);
		if(locked != null) {
			ObjectMap.Values<RefCountedContainer> elements = new ObjectMap.Values<>(locked);
			if (pause)
				for(Iterator<RefCountedContainer> it = elements.iterator(); it.hasNext();) {
					Sound m = it.next().getObject(Sound.class);
					m.pause();
				}
			else
				for(Iterator<RefCountedContainer> it = elements.iterator(); it.hasNext();) {
					Sound m = it.next().getObject(Sound.class);
					m.resume();
				}
		}			
	}

	public static class RetryPlay implements Runnable {
		public Sound s;
		public int attempt;
		public float vol;
		public float pitch;
		public float pan;
		public AudioApiImpl owner;

		@Override
		public void run() {
			// try do it after a while again
			if(-1 == s.play(vol, pitch, pan)) {
				attempt++;
				if(20 > attempt)
					App.postDelayed(this, 10);
			}
		}
	}
}
