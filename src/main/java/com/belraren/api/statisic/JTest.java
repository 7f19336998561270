/*
 * Shared helpers for the statistics tests. `startFramework` boots a mock libGDX application on its
 * own loop thread and blocks until the word, statistics, settings and print-history data report
 * loaded. The other helpers build UI groups, drive a word's star state, start and finish lections,
 * and gather lection symbols into sets checked with JUnit assertions.
 */
package com.belraren.api.statisic;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.MockGraphics;
import com.badlogic.gdx.MockInput;
import com.badlogic.gdx.graphics.g2d.MockGL20;
import com.badlogic.gdx.graphics.g2d.MockSpriteBatch;
import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.PrintedSheetStoreApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi.StarState;
import com.belraren.api.support.LauncherTools;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Assert;

public class JTest {

	/**
	 * Creates the group by reflection, names it `test` plus the class name, and builds its UI
	 * before returning it.
	 */
	public <T extends LinkModelGroup> T createUi(Class<T> cls) {
		T instance = ReflectHelper.createInstance(cls);
		instance.setName("test" + cls.getName());
		instance.instantinateUi();
		return instance;
	}


	/**
	 * Builds a group named `virtual` from the model list. When `print` is set, it prints each
	 * model, then two spacer lines, then the group's description.
	 */
	public LinkModelGroup createUiAndPrintOutDebug(ArrayList<MActor> modelsGroup, boolean print) {
		LinkModelGroup<?> linkModelGroup = new LinkModelGroup<>();
		UiHelper.setName(linkModelGroup, "virtual");
		Create.createUiFromList(linkModelGroup, modelsGroup);

		if(print) {
			for (MActor actor : modelsGroup) {
				System.out.println("      " + actor );
			}
			System.out.println("   ");
			System.out.println("   ");
			print(linkModelGroup);
		}

		return linkModelGroup ;
	}


	public void print(Group group) {
		UiHelper.describeGroup(group);
	}

	/**
	 * Sets every word first and checks them all in a second pass. Because of that order, a later
	 * change that disturbed an earlier word's state is also caught.
	 */
	public void setupStarWordState(ArrayList<DictionaryWord> words, final StarState starState) {
		
		for (DictionaryWord dictionaryWord : words) {
			setupStarWordState(dictionaryWord, starState);
		}

		for (DictionaryWord dictionaryWord : words) {
			StarState stateOfFavoriteWord = DictionaryWordFavoritesStateApi.getInstance().getStateOfFavoriteWord(dictionaryWord);
			Assert.assertTrue(null, stateOfFavoriteWord == starState);
		}
		
	}


	/**
	 * Keeps calling `changeFavorites` until it returns the wanted state, with no bound on the
	 * number of tries. When all HSK levels are disabled the tests show the cycle going brown,
	 * yellow, brown, so asking for red there never returns.
	 */
	public void setupStarWordState(DictionaryWord dictionaryWord, StarState starState) {


		while (true) {

			StarState nextStarState = DictionaryWordFavoritesStateApi.getInstance().changeFavorites(dictionaryWord);

			if(starState == nextStarState ) {
				return ;
			}
		}

	}


	/**
	 * Picks a random HSK lection and asserts it has not started yet. If the random pick was
	 * already started in this app, the test fails.
	 */
	public LectionSettings startRandomLection() {

		LectionSettings lection = ArrayUtils.randomElement(LectionsSentencesMenuDataApi.getInstance().getHSKLections().lections);

		Assert.assertFalse(lection.isStarted());

		LectionsStudyProgressApi.getInstance().startLection(lection);

		Assert.assertTrue(null, lection.isStarted());

		return lection ;
	}


	public void finishLection(LectionSettings lection) {
		LectionsStudyProgressApi.getInstance().lectionFinishedReading(lection);

		Assert.assertFalse(lection.isStarted());
	}


	public void startLection(LectionSettings settings) {

		Assert.assertFalse(settings.isStarted());

		LectionsStudyProgressApi.getInstance().startLection(settings);

		Assert.assertTrue(null, settings.isStarted());

	}

	/**
	 * Gathers the symbols of every lection's maintenance data into one set. `addUniqueSymbol`
	 * asserts that each symbol is new, so the same symbol appearing in two lections fails the
	 * test.
	 */
	public static HashSet<String> collectLectionSymbols() {
		LectionsStudyProgressApi lectionsProgressApi = LectionsStudyProgressApi.getInstance();

		HashSet<String> symbols = LangHelper.newHashSet();

		ArrayList<LectionSettingsMaintainceSettings> lectionMaintanaceData = lectionsProgressApi.apiLectionsMaintanaceApi.lectionMaintanceData ;
		final int sizeOf = IArrayUtils.sizeOf(lectionMaintanaceData);
		for (int i = 0; i < sizeOf; i++) {
			LectionSettingsMaintainceSettings lectionSettingsMaintainceSettings = lectionMaintanaceData.get(i);

			collectSymbolsFromSettings(lectionSettingsMaintainceSettings, symbols);
		}

		return symbols;
	}


	public static void startFramework() {
		// Set before the launcher runs so that the launch sees it.
		System.setProperty("forceCreateNewUser", "true");
		

		// The four shared executors are reset before any work for the new app is queued.
		LangHelper.singleExecutor.reset() ;
		LangHelper.backupSingleExecutor.reset() ;
		LangHelper.fallbackLoadExecutor.reset() ;
		LangHelper.heavyLoadExecutor.reset() ;
		 
		System.out.println("ReadingBottomDictionaryFavoriteStarTest.startFramework()");

		// An app left over from an earlier test in the same JVM is exited before the new one is
		// created.
		Application existingApp = Gdx.app ;
		if(existingApp != null) {
			existingApp.exit();
		}

		// The render thread is the calling test thread, while `mainThread` is set below to the
		// mock app's loop thread.
		GdxHelper.renderThread = Thread.currentThread();

		if(PoolLv2.isSetupDone) {
			PoolLv2._forceClear();
		}

		// `on` is handed to the launcher. The `awaitTrue` call further down blocks until it turns
		// true.
		Hboolean on = new Hboolean(false);
		LauncherTools.DesktopAppBuilder launchListener = new LauncherTools.DesktopAppBuilder(false, on) ;

		// Pools are set up only when `isSetupDone` is false.
		if(PoolLv2.isSetupDone == false) {
			PoolLv2.setupPools();
		}

		MockApplication gdxApp = new MockApplication() ;

		gdxApp.running = true;

		GdxHelper.mainThread = gdxApp.loopThread;

		// Runnable queueing is enabled and the loop thread is started before the launcher is
		// posted, so the launcher runs on the loop thread.
		gdxApp.queueRunnables = true;
		gdxApp.loopThread.start();

		gdxApp.postRunnable(launchListener );


		Gdx.app = gdxApp;
		Gdx.graphics = new MockGraphics();
		Gdx.input = new MockInput();
		Gdx.files = new JavaFiles();

		Gdx.gl = new MockGL20();

		// The stage uses a viewport that is not applied and a mock sprite batch, so no real
		// rendering surface is needed.
		gdxApp.stage =  new Stage(new GdxHelper.NoApplyScreenViewport(), new MockSpriteBatch());

		// the mock application finishes launching on its own thread
		on.awaitTrue();


		ScreenApi.show();


		// Logs each change of `whenCreated` under the label `app.whenCreated`.
		App.instance.whenCreated.addListener(new Hboolean.ChangeLogger(App.instance.whenCreated,"app.whenCreated", App.instance.whenCreated));

		WordsDatabaseApi api = WordsDatabaseApi.getInstance();
		// The menu screen is marked as shown before the method waits for all binaries to load.
		api.menuScreenShown.setValue(true);
		api.isAllBinariesLoaded.awaitTrue();

		StatisticsWordsApi.getInstance().isLoaded.awaitTrue();
		// The static settings and the print history are data too: work that waits for them (the
		// shop's symbols) then runs in this app and not in the next test's.
		PlayerApi.getInstance().isStaticSettingsLoaded.awaitTrue();
		PrintedSheetStoreApi.getInstance().isPrintedHistoryLoaded.awaitTrue();

		System.out.println("ReadingBottomDictionaryFavoriteStarTest.startFramework() STARTED ");
	}

	/**
	 * Compares the two sets. On a mismatch it sorts copies of both so the failure message lists
	 * them in a readable order.
	 */
	public void validateEquals(HashSet<String> list1, HashSet<String> list2) {
		boolean equalLists = ArrayUtils.isSameSet(list1, list2);

		if(equalLists == false) {
			List<String> list11 = LangHelper.toArrayList(list1);
			List<String> list22 = LangHelper.toArrayList(list2);

			list11.sort(null);
			list22.sort(null);

			Assert.assertTrue("list1 " + list11 + "\nlist2" + list22,
					equalLists);


			PoolLv1.release(list11);
			PoolLv1.release(list22);
		}
	}

	/**
	 * The inverse of `validateEquals`: fails with both sorted lists when the sets are the same.
	 */
	public void validateNotEquals(HashSet<String> list1, HashSet<String> list2) {
		boolean equalLists = ArrayUtils.isSameSet(list1, list2);

		if(equalLists) {
			List<String> list11 = LangHelper.toArrayList(list1);
			List<String> list22 = LangHelper.toArrayList(list2);

			list11.sort(null);
			list22.sort(null);

			Assert.assertTrue("list1 " + list11 + "\nlist2" + list22,
					equalLists == false);


			PoolLv1.release(list11);
			PoolLv1.release(list22);
		}
	}

	/**
	 * Empty symbols are skipped. A duplicate makes `add` return false and fails the assertion; for
	 * example, adding "A" twice fails on the second call, and the message shows the whole set and
	 * the symbol.
	 */
	public static final void addUniqueSymbol(HashSet<String> symbols, String symbol) {
		if(StringHelper.isEmpty(symbol))
			return ;

		boolean isAdd = symbol == null ? true : symbols.add(symbol);

		Assert.assertTrue(symbols.toString() + "\n" + symbol, isAdd);
	}

	/**
	 * Adds the collected free symbols, the collected symbols, the free symbol and the three
	 * additional symbols, skipping either array when it is null. The four symbol fields are
	 * dereferenced without a check, so they must not be null.
	 */
	public static final void collectSymbolsFromSettings(LectionSettingsMaintainceSettings settings,
			HashSet<String> symbols) {

		String[] freeSymbol = settings.lectionCollectedFreeSymbols ;
		String[] collectedSymbols = settings.lectionCollectedSymbols ;

		String firstFreeSymbol = settings.freeSymbol.getSymbolText() ;
		String addSymbol1 = settings.additionalSymbol1.getSymbolText() ;
		String addSymbol2 = settings.additionalSymbol2.getSymbolText() ;
		String addSymbol3 = settings.additionalSymbol3.getSymbolText() ;

		if(freeSymbol != null) {
			for (String str : freeSymbol) {
				addUniqueSymbol(symbols, str);
			}
		}

		if(collectedSymbols != null) {
			int length = collectedSymbols.length ;
			for (int i = 0; i < length; i++) {
				addUniqueSymbol(symbols, collectedSymbols[i]);
			}
		}

		addUniqueSymbol(symbols, firstFreeSymbol);
		addUniqueSymbol(symbols, addSymbol1);
		addUniqueSymbol(symbols, addSymbol2);
		addUniqueSymbol(symbols, addSymbol3);
	}


	/**
	 * Returns the first symbol the favorites API reports as disabled by HSK or by a red star, or
	 * null if there is none. Iteration follows HashSet order, so which match comes back is not
	 * fixed.
	 */
	public static String findSymbolDisabledByHsk(HashSet<String> collectLectionSymbols) {

		for (String string : collectLectionSymbols) {
			boolean disabledByHSKOrRedStar = DictionaryWordFavoritesStateApi.getInstance().isDisabledByHSKOrRedStar(string);

			if(disabledByHSKOrRedStar)
				return string ;
		}

		return null;
	}

}
