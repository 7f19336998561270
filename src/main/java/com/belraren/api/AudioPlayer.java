/*
 * Plays sentence audio either from a prepared media chunk file or through text-to-speech, and
 * holds back requests that arrive while either source is busy. A new request is queued if a file
 * is playing or TTS is busy; otherwise it counts toward a pinyin notice and then goes to
 * playSingle or to the TTS API. Both the isPlaying flag and the TTS API's own isPlaying flag
 * notify onStopPlayFromQueue, which starts the next queued request when a flag turns false.
 * setupApp must run before any playback, since it fetches both APIs and attaches that listener.
 * currentMedia tracks the one Music whose position and state are reported.
 */
package com.belraren.api;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.audio.TextToSpeechApi.VoiceType;
import com.belraren.audio.common.AudioResourcesManager;
import com.belraren.model.QueueObj;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.support.third.common.FFMpeg;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;

import java.io.File;
import java.util.ArrayList;

@ApiRegister(priority=100)
@Keep @NameToClass
public class AudioPlayer extends AppHandler implements AppSetupListener {
	
	/**
	 * Null until setupApp runs; play and onStopPlayFromQueue dereference it.
	 */
	public TextToSpeechApi apiTextToSpeechApi;
	public AudioResourcesManager apiAudioResourcesManager;

	public static enum EventsId {
		none,
		ShowPinyin,
		MusicStoped,
		MusicPlayRequested
	}
	
	/**
	 * Set by playSingle and playList; play(FileHandle) never tracks its music here.
	 */
	public Music currentMedia = null;
	
	/**
	 * True while a playSingle file runs; its changes feed onStopPlayFromQueue.
	 */
	public Hboolean isPlaying = new Hboolean(false);
	public Hboolean isPlayingOrSpeaking = new Hboolean(false);
	
	public final Music.OnCompletionListener singleFilePlayCompleteListener = new Music.OnCompletionListener() {
		
		@Override
		public void onCompletion(Music music) {
			music.setOnCompletionListener(null);
            music.dispose();
            // Cleared only if this music is still the tracked one, so a newer track started
            // meanwhile stays tracked.
            if(currentMedia==music) {
				currentMedia = null;
			}
            // The false value reaches onStopPlayFromQueue, which may start the next queued
            // request.
            isPlaying.setValue(false);
            fireNotice(EventsId.MusicStoped, music);
		}
	};
	
	/**
	 * Used only by play(FileHandle): releases the music without touching flags, currentMedia or
	 * events.
	 */
	public final Music.OnCompletionListener disposeCompleteListener = new Music.OnCompletionListener() {
		
		@Override
		public void onCompletion(Music music) {
			music.setOnCompletionListener(null);
            music.dispose();
		}
	};

	/**
	 * First-in, first-out queue of pending requests; addToQueue drops an entry already present.
	 */
	public ArrayList<QueueObj> array = new ArrayList<>();
	
	public final ValueChange<Boolean> onStopPlayFromQueue = new ValueChange<Boolean>() {
		@Override
		public void onChange(Boolean oldValue, Boolean newValue) {
			// Only a false value advances the queue, and only one entry per notification; a queued
			// recording entry is rejected through failNotAllowedEmpty.
			if(!newValue) {
				if(!array.isEmpty()) {
					QueueObj queued = array.remove(0);
					if(queued.isRecording) {
						LangHelper.failNotAllowedEmpty();
					} else {
						System.out.println("TTS AudioPlayer.onChange play queue ");
						// If the other source is still busy, play appends this entry to the end of
						// the queue again.
						play(queued.voice, queued.model, queued.speed);
					}
				}
			}
			// Recomputed on every notification, whatever the new value.
			isPlayingOrSpeaking.setValue(isPlaying.isTrue() || apiTextToSpeechApi.isPlaying.isTrue());
		}
	};

	public static AudioPlayer getInstance() {
		return App.findApi(AudioPlayer.class);
	}
	
	/** Plays the file and disposes it when done; ignores 'generate sound files'.
	 */
	public void play(FileHandle h) {
		if(h==null || !h.exists()) {
			Log.log("not exist "+h);
			return;
		}
		try {
			Music m = Gdx.audio.newMusic(h);
			m.setOnCompletionListener(disposeCompleteListener);
			m.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void play(VoiceType voice, Sentence file, float speed) {
		if(file==null)
			return;
		// Fired before the busy check, so a request that is only queued still announces itself.
		fireNotice(EventsId.MusicPlayRequested, voice);
		if(isPlaying.isTrue()||apiTextToSpeechApi.isBusy()) {
			addToQueue(new QueueObj(voice, file, speed, false));
			return;
		}
		
		checkToShowPinyin(file, 2);

		if(voice==VoiceType.MEDIA_FILE) {
			// Off desktop the chunk is always requested at normal speed.
			if(!GdxHelper.isDesktop())
				speed = 1;
			FileHandle fl = apiAudioResourcesManager.getMediaChunkHandle(file, speed);
			if(fl!=null) {
				playSingle(speed, fl);
			} else {
				// With no chunk file, desktop falls back to TTS with the constructor voice type;
				// other platforms play nothing.
				if(GdxHelper.isDesktop()) {
					try {
						apiTextToSpeechApi.speak(file.getChinese(), VoiceType.MEDIA_FILE_CONSTRUCTOR);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			apiTextToSpeechApi.speak(file.getChinese(), voice);
		}
	}

	public ObjectIntMap<Sentence> pinyinCounter = new ObjectIntMap<>(10);

	private void checkToShowPinyin(Sentence file, int atCount) {
		// getAndIncrement returns the stored count (default 1) and then adds 1: the first play
		// returns 1 (1 < 2, no notice), the second returns 2, so ShowPinyin fires from the second
		// unqueued play of a sentence onward.
		if(pinyinCounter.getAndIncrement(file, 1, 1) >= atCount) {
			currentPageShowPinyin();

		}
	}

	public void currentPageShowPinyin() {
		fireNotice(EventsId.ShowPinyin);
	}
	
	public float getPosition() {
		if(currentMedia!=null)
			return currentMedia.getPosition();
		// Zero when no music is tracked.
		return 0;
	}

	public boolean isPlaying() {
		if(currentMedia==null)
			return false;
		return currentMedia.isPlaying();
	}
	
	private void addToQueue(QueueObj queueObj) {
		boolean addResult = IArrayUtils.addIfAbsent(array, queueObj);
		System.out.println("TTS AudioPlayer.addToQueue(), added "+addResult);
	}

	@Deprecated
	public void playAudio(Sentence sentenceId, float speed) {
		if(sentenceId!=null)
			play(VoiceType.MEDIA_FILE, sentenceId, speed);
	}
	
	public void playSingle(float speed, FileHandle h) {
		if(h==null || !h.exists()) {
			Log.log("not exist "+h);
			return;
		}
		stopCurrent();
		// Set before the Music is created and reset to false if creation or play throws.
		isPlaying.setValue(true);
		try {
			if(GdxHelper.isDesktop())
				System.out.println("AudioPlayer.playSingle() "+h);
			Music m = Gdx.audio.newMusic(h);
			currentMedia = m;
			
			m.setOnCompletionListener(singleFilePlayCompleteListener);
			m.play();
			GdxHelper.isDesktop();
		} catch (Exception e) {
			e.printStackTrace();
			isPlaying.setValue(false);
		}
	}

	/**
	 * The temp name embeds the current time, and the file is deleted on JVM exit; FFMpeg writes
	 * the tempo-changed copy there.
	 */
	private FileHandle makeSlow(FileHandle h, float speed) {
		// FFMpeg require file extension, with LibGDX extension is gone
		File slowTemp = new File(LangHelper.tempDir+"/slowTemp+"+System.currentTimeMillis()+".mp3");
		slowTemp.deleteOnExit();
		FFMpeg.changeTempo(h.file(), slowTemp, speed);
		return new FileHandle(slowTemp);
	}

	/**
	 * Plays the files one after another, removing each from the list.
	 */
	public void playList(final float speed, final ArrayList<FileHandle> list2, final boolean shouldReleaseList) {
		// Ends the chain once the list is empty or null, releasing it only if asked.
		if(ArrayUtils.isNullOrEmptyCollection(list2)) {
			if(shouldReleaseList) 
				LangHelper.releaseList(list2);
			return;
		}
		// The list is consumed: each completion removes the next file, so it ends empty. isPlaying
		// is never set here, so the queue is not held back by list playback.
		FileHandle fl = list2.remove(0);
		// Tempo change only on desktop and only when speed differs from 1.
		if(speed!=1 && GdxHelper.isDesktop()) {
			fl = makeSlow(fl, speed);
			// enabled on PC only
		}
		Music music = Gdx.audio.newMusic(fl);
		currentMedia  = music;
		music.setOnCompletionListener(new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music completed) {
				completed.setOnCompletionListener(null);
                completed.dispose();
                if(currentMedia==completed)
                	currentMedia = null;
                playList(speed, list2, shouldReleaseList);
			}
		});
		music.play();
	}
	
	private void stopCurrent() {
		if(currentMedia!=null) {
			// The completion listener is detached before stopping; isPlaying changes only when
			// something was tracked.
			currentMedia.setOnCompletionListener(null);
			currentMedia.stop();
			currentMedia.dispose();
			currentMedia = null;
			isPlaying.setValue(false);
		}
	}
	
	/**
	 * Be sure to preload previous to previous ...
	 * */
	public void preload(final Sentence startFrom, final ArrayList materials) {
		if(!GdxHelper.isDesktop())
			return;
		final AudioResourcesManager api = apiAudioResourcesManager;
        // Covers 19 positions, from 3 before to 15 after startFrom; each existing sentence is
        // fetched at speed 1 on the shared single executor, and a failure at one position only
        // prints and moves on.
        for(int i = -3; i<=15; i++) {
        	try {
        		final Sentence file = ArrayUtils.getRelative(startFrom, i, null, materials);
        		if(file!=null)
					LangHelper.singleExecutor.executeTagged("AudioPlayer.preload", new Runnable() {
						@Override
						public void run() {
							api.getMediaChunkHandle(file, 1);
						}
					});
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
	}

	@Override
	public void setupApp(App app) {
		// The APIs are fetched before the listeners are attached, because onChange reads
		// apiTextToSpeechApi.
		apiAudioResourcesManager = app.getApi(AudioResourcesManager.class);
		apiTextToSpeechApi = app.getApi(TextToSpeechApi.class);
		consumeEventsFor(app, AudioPlayer.class);

		isPlaying.addListener(onStopPlayFromQueue);
		apiTextToSpeechApi.isPlaying.addListener(onStopPlayFromQueue);
	}

	public void stopPlaying() {
		GdxHelper.stopAllMusic();
		// The false value lets onStopPlayFromQueue start the next queued request.
		isPlaying.setValue(false);
	}

}
