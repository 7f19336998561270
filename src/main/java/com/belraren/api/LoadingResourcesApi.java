/*
 * Tracks resource loading at startup and schedules background preloading. On desktop,
 * consumeNotice records the keys of loaded fonts and atlases and sets menuFontsLoaded when the
 * collected fonts match PoolLv2HeatBeforeMenu.assetKeys in order. It also records the first
 * showing of MenuLectionsListScreen. setupApp wires the other APIs, subscribes to GfxApi and
 * ScreenApi notices, and queues heavy-executor tasks. Those tasks are released by Hboolean flags:
 * secondSymbolLoaded triggers the menu font and atlas preload, and mainMenuShown triggers loading
 * all fonts and heating the sheet-generation pools. freeHeatedPoolObjects prefills PoolLv2 by
 * creating and freeing a set number of instances per class.
 */
package com.belraren.api;

import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.NamedRunnable;
import com.belraren.gen.Font;
import com.belraren.gen.PoolLv2HeatBeforeMenu;
import com.belraren.gen.PoolLv2HeatInMenu;
import com.belraren.gen.Res;
import com.belraren.gen.SheetGenerationHeatPool;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ReadingScreen;
import com.belraren.screen.ReadingScreenDesktop;

import common.gdx.GdxHelper;
import common.gdx.api.graphics.GfxApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.FontAssetData;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.link.LinkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

@Keep
@ApiRegister
public class LoadingResourcesApi extends AppHandler implements AppSetupListener {
	/**
	 * These references are filled in setupApp.
	 */
	public transient GfxApi apiGfxApi;
	public transient WordsDatabaseApi apiWordsDatabaseApi;
	public transient ScreenApi apiScreenApi;
	/**
	 * Font keys are kept in arrival order, because the menu-font check compares them by index.
	 */
	public ArrayList<String> fontsCollected = LangHelper.newEmptyArrayList();
	public ArrayList<String> atlasLoadedCollected = LangHelper.newEmptyArrayList();
	public final Hboolean allFontsLoaded = new Hboolean(false);
	public final Hboolean secondSymbolLoaded = new Hboolean(false);

	public static LoadingResourcesApi getInstance() {
		return App.findApi(LoadingResourcesApi.class);
	}

	@Override
	public void consumeNotice(Notice n) {
		super.consumeNotice(n);

		// Notices are only processed on desktop; elsewhere only the superclass handles them.
		if (GdxHelper.isDesktop()) {
			switch (n.getEnumArg(GfxApi.EventsId.class)) {
				case fontLoadedBitmapFnt :
					String str = (String) n.getFirstArg();

					// Removes the last underscore and what follows it. For example, "serif_32" has
					// "32" (length 2) after the underscore, so 3 characters are dropped, leaving
					// "serif".
					final String fontName = str.substring(0, str.length() - StringHelper.substringAfterLast(str, '_', null)
							.length() - 1);
					fontsCollected.add(fontName);
					break;
				case fontLoadedTTF :
					str = (String) n.getFirstArg();
					FreetypeFontLoader.FreeTypeFontLoaderParameter arg = (FreetypeFontLoader.FreeTypeFontLoaderParameter) n
							.getSecondArg();
					// A TTF key is the font name plus "_" plus the parameter size. For example,
					// "sans" at size 18 becomes "sans_18".
					str += "_" + arg.fontParameters.size;
					fontsCollected.add(str);
					break;
				case atlasLoaded :
					atlasLoadedCollected.add(n.getFirstArg());
					break;
			}
			Enum<?> eventInfo = n.getEnumArg(GfxApi.EventsId.class);
			// Any event except one whose enum name is "none" triggers the comparison with the menu
			// font keys.
			boolean fontVarietyShown = eventInfo != null && !eventInfo.name().equals("none");
			if (fontVarietyShown) {
				String[] assetKeys = PoolLv2HeatBeforeMenu.assetKeys;
				// collected fonts must match the menu fonts in the same order
				boolean sameFonts;
				if (fontsCollected == null && assetKeys == null) {
					sameFonts = true;
				} else if (fontsCollected != null && assetKeys != null && fontsCollected.size() == assetKeys.length) {
					sameFonts = true;
					for (int i = 0; i < fontsCollected.size(); i++) {
						if (!fontsCollected.get(i).equals(assetKeys[i])) {
							sameFonts = false;
							break;
						}
					}
				} else {
					sameFonts = false;
				}
				if (sameFonts) {
					menuFontsLoaded.setValue(true);
				}
			}

			// menuScreenShown turns true once and is never cleared here.
			if (menuScreenShown == false) {
				if (n.hasArg(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class)) {
					GdxHelper.isDesktop();
					menuScreenShown = true;
				}
			}

			if (n.hasArg(ScreenApi.EventsId.screenShown, ReadingScreen.class)
					|| n.hasArg(ScreenApi.EventsId.screenShown, ReadingScreenDesktop.class)) {

			}
		}

	}

	public LoadingResourcesApi() {

	}

	public int count = 0;

	public final Hboolean mainMenuShown = new Hboolean(false);

	/**
	 * Raising this flag releases the loadAllFonts task and the heating of the sheet-generation
	 * pools.
	 */
	public void mainMenuShown() {
		mainMenuShown.setValue(true);
	}

	/**
	 * Raising this flag releases the "preload fonts" task.
	 */
	public void secondAnimationSymbolLinked() {
		secondSymbolLoaded.setValue(true);
	}

	@Override
	public void setupApp(App app) {
		apiGfxApi = app.getApi(GfxApi.class);
		apiScreenApi = app.getApi(ScreenApi.class);
		apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);

		// Without this subscription, consumeNotice would receive no GfxApi or ScreenApi events.
		consumeEventsFor(app, GfxApi.class, ScreenApi.class);

		{
			// Runs on the heavy executor once secondSymbolLoaded becomes true. It loads the menu
			// bitmap fonts, then the menu atlases, then the UI files.
			LangHelper.pickHeavyExecutor().executeWhenTrue(secondSymbolLoaded, new NamedRunnable("preload fonts") {

				@Override
				public void run() {
					final String[] assetKeys = PoolLv2HeatBeforeMenu.assetKeys;
					for (String fontName : assetKeys) {
						FontAssetData assetData = Create.getFontAssetFromName(fontName);
						CreateExtension.gfxApi.loadBitmapFont(assetData);
					}

					final String[] atlasKeys = PoolLv2HeatBeforeMenu.atlasNames;
					for (String atlasKey : atlasKeys) {
						CreateExtension.gfxApi.getAtlas(atlasKey);
					}

					Create.preloadUiFiles();
				}
			});
			LangHelper.pickHeavyExecutor().executeWhenBothTrue(apiWordsDatabaseApi.isAllBinariesLoaded,
					apiWordsDatabaseApi.setupIsHowToDrawAnimatedImageCalculated,
					new NamedRunnable("preload all atlases") {

						@Override
						public void run() {
							for (String atlasPath : Res.resourceFolders) {

							}
						}
					});

			if (!GdxHelper.isHeadless()) {

				// Skipped in headless runs.
				LangHelper.pickHeavyExecutor().executeWhenTrue(mainMenuShown, new NamedRunnable("loadAllFonts") {

					@Override
					public void run() {
						for (String fontName : Font.fontFileNames) {
							FontAssetData assetData = Create.getFontAssetFromName(fontName);
							CreateExtension.gfxApi.loadBitmapFont(assetData);
						}
						// allFontsLoaded is set and graphics multithreading is allowed only after
						// every font in Font.fontFileNames has been loaded.
						allFontsLoaded.setValue(true);

						apiGfxApi.multithreadingIsAllowed.setValue(true);
					}
				});
			}

			// heat the sheet generation pools once the main menu is shown
			{
				TaskExecutor executor = LangHelper.pickHeavyExecutor();
				Set heatClasses = SheetGenerationHeatPool.pool.keySet();
				// If the menu has not been shown yet, a listener starts the per-class heating when
				// the flag turns true; otherwise heating starts at once.
				if (mainMenuShown != null && !mainMenuShown.isTrue()) {
					mainMenuShown.addListener(new TaskExecutor.ForEachAsyncOnTrue(executor, mainMenuShown, heatClasses,
							"heatSheetGenerationPoolCall", sheetGenerationHeatCallback));
				} else {
					executor.forEachAsync(heatClasses, "heatSheetGenerationPoolCall", sheetGenerationHeatCallback);
				}
			}

		}
	}

	public boolean menuScreenShown = false;

	@Override
	public String toString() {
		return "LoadingResourcesApi []";
	}

	public final Hboolean menuFontsLoaded = new Hboolean(false);

	/**
	 * Each class key in SheetGenerationHeatPool.pool maps to the number of instances to prefill.
	 */
	public static final Callable.CP<Class> sheetGenerationHeatCallback = new Callable.CP<Class>() {

		@Override
		public void call(Class codeObj) {
			freeHeatedPoolObjects(codeObj, SheetGenerationHeatPool.pool);
		}
	};;

	static final Callable.CP<Class> heatMenuInCallback = new Callable.CP<Class>() {

		@Override
		public void call(Class codeObj) {
			freeHeatedPoolObjects(codeObj, PoolLv2HeatInMenu.propertyCodes);
		}

	};

	static final Callable.CP<Class> heatMenuBeforeCallback = new Callable.CP<Class>() {

		@Override
		public void call(Class codeObj) {
			freeHeatedPoolObjects(codeObj, PoolLv2HeatBeforeMenu.propertyCodes);
		}

	};

	/**
	 * The map value is the instance count; for example, 3 means three new instances are created
	 * and then all freed to PoolLv2. A class missing from the map gives a null Integer, and
	 * unboxing it throws NullPointerException. The temporary list is then returned to PoolLv1.
	 */
	public static void freeHeatedPoolObjects(Class codeObj, HashMap map) {
		ArrayList<Object> releaseObjects = LangHelper.newEmptyArrayList();

		Integer n = (Integer) map.get(codeObj);
		for (int i = 0; i < n; i++) {
			Object linkObj = LinkHelper.newInstance(codeObj);
			releaseObjects.add(linkObj);
		}

		PoolLv2.freeAll(releaseObjects);
		PoolLv1.release(releaseObjects);
	}

	/**
	 * Keeps a reference to the owning LoadingResourcesApi so that run can read its fontsCollected
	 * list.
	 */
	public static class FontsCollectedRunnable extends NamedRunnable {
		public final LoadingResourcesApi outer;

		public FontsCollectedRunnable(LoadingResourcesApi outer, String name) {
			super(name);
			this.outer = outer;
		}

		@Override
		public void run() {
			ArrayList<String> fontsCollected = this.outer.fontsCollected;
			GdxHelper.isDesktop();
		}
	}
}
