package com.belraren.api;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.MockGraphics;
import com.badlogic.gdx.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.MockGL20;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.belraren.MixedInt;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.LauncherTools;
import com.belraren.audio.common.AudioResourcesManager;
import com.belraren.gen.EnumSettings;
import com.belraren.model.DictionaryWord;
import com.belraren.model.info.Settings;

import common.gdx.GdxHelper;
import common.gdx.api.common.PersistenceApi;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.util.lang.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test setup for the app logic: the framework's own App on the project's MockApplication (posted
 * runnables run at frame()), MockGraphics, MockInput and MockGL20, with local and internal files in
 * a fresh temporary folder. The test registers the real APIs it needs and runs their setupApp in
 * order; data (words, settings, lessons) is made in the test, no data file is read.
 */
public final class HeadlessAppLogic {

	public static App start() {
		try {
			final File local = Files.createTempDirectory("applogic").toFile();
			Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtils.deleteRecursive(local)));
			Gdx.files = new JavaFiles() {
				@Override
				public FileHandle local(String path) {
					return new JavaFileHandle(new File(local, path), FileType.Local);
				}

				@Override
				public FileHandle internal(String path) {
					// no shipped data: internal files come from an empty folder, without the class path
					return local("internal/" + path);
				}
			};
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		MockApplication mock = new MockApplication();
		// posted runnables wait for frame(), as they wait for the next frame in the app
		mock.queueRunnables = true;
		Gdx.app = mock;
		Gdx.graphics = new MockGraphics();
		Gdx.input = new MockInput();
		Gdx.gl = Gdx.gl20 = new MockGL20();
		GdxHelper.mainThread = GdxHelper.renderThread = Thread.currentThread();
		App app = new App(null);
		LauncherTools.initializeTools();
		// the APIs are set up after the app's create(), as in the app
		app.whenCreated.setValue(true);
		return app;
	}

	/**
	 * The player side of the app: the APIs that lessons, butterflies, statistics and flash cards
	 * go through, set up in dependency order, with the given settings table and empty loaded
	 * statistics.
	 */
	public static App startPlayer(Settings... settings) {
		App app = start();
		// PersistenceApi as App.initialize registers it
		for (Object api : new Object[] {new PersistenceApi(), new LoadingResourcesApi(), new FileResourcesLoadingApi(), new PlayerApi(),
				new PrintingApi(), new AudioPlayer(), new PrintedSheetStoreApi(), new GetServerTimeApi(),
				new LectionsStudyProgressApi(), new LectionsSentencesMenuDataApi(), new LectionsMaintanaceApi(),
				new ReadingLectionApi(), new ExercisesModeApi(), new WordsDatabaseApi(), new StatisticsWordsApi(),
				new DictionaryWordFavoritesStateApi(), new FlashCardGameApi(), new PopupScreenFilter(), new PlayerStatisticApi(),
				new AdsSourceApi(), new AudioResourcesManager()}) {
			App.addApi(api);
		}
		setup(app, FileResourcesLoadingApi.class, PlayerApi.class, LectionsStudyProgressApi.class, LectionsMaintanaceApi.class,
				ReadingLectionApi.class, StatisticsWordsApi.class, DictionaryWordFavoritesStateApi.class, PopupScreenFilter.class,
				PlayerStatisticApi.class);
		PlayerApi.getInstance().staticSettings = settings;
		StatisticsWordsApi.getInstance().getGlobalStatistics().load();
		return app;
	}

	/** One frame of the main loop: runs what was posted to it, on the calling (main) thread. */
	public static void frame() {
		MockApplication mock = (MockApplication) Gdx.app;
		ArrayList<Runnable> posted;
		synchronized (mock.pendingRunnables) {
			posted = new ArrayList<>(mock.pendingRunnables);
			mock.pendingRunnables.clear();
		}
		for (Runnable r : posted) {
			r.run();
		}
	}

	/** Runs frames until the condition holds: work that other threads post to the main loop. */
	public static void frameUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("main loop work did not come");
			}
			frame();
			Thread.yield();
		}
	}

	/** Runs setupApp of the registered APIs of these classes, in this order. */
	public static void setup(App app, Class<?>... apis) {
		for (Class<?> c : apis) {
			((AppSetupListener) app.getApi(c)).setupApp(app);
		}
	}

	/**
	 * Merges the words into the registered WordsDatabaseApi as its loader merges a pack: the words
	 * of each key length in one array, in the given order.
	 */
	public static WordsDatabaseApi dictionary(DictionaryWord... words) {
		WordsDatabaseApi db = WordsDatabaseApi.getInstance();
		ArrayList<DictionaryWord> single = new ArrayList<>(), longer = new ArrayList<>();
		for (DictionaryWord w : words) {
			int len = w.Key.length();
			(len == 1 ? db.wordsDictionary1 : len == 2 ? db.wordsDictionary2 : len == 3 ? db.wordsDictionary3 : db.wordsDictionary4).add(w);
			db.wordsDictionaryAll.add(w);
			(len == 1 ? single : longer).add(w);
		}
		WordsDatabaseApi.addAllToMap(db, db.mapKeyToWordsDictionary1, single.toArray(new DictionaryWord[0]));
		WordsDatabaseApi.addAllToMap(db, db.mapKeyToWordsDictionary234, longer.toArray(new DictionaryWord[0]));
		return db;
	}

	public static Settings setting(EnumSettings id, int... values) {
		Settings s = new Settings();
		s.enumId = id;
		s.valueInt = new MixedInt[values.length];
		for (int i = 0; i < values.length; i++) {
			s.valueInt[i] = new MixedInt(values[i]);
		}
		return s;
	}

	public static DictionaryWord word(String key, String pinyin, String tones, int hsk) {
		DictionaryWord w = new DictionaryWord();
		w.Key = key;
		w.Pinyin = pinyin;
		w.Tones = tones;
		w.Hsk = (byte) hsk;
		w.Strokes = 7;
		w.Definition = key + " definition";
		w.isHowToDrawAnimatedImage = true;
		return w;
	}
}
