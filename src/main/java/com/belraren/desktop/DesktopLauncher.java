package com.belraren.desktop;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.belraren.Hboolean;
import com.belraren.api.support.LauncherTools;
import com.belraren.screen.GenericLoadingScreen;
import com.belraren.screen.LoadingScreen2;
import com.belraren.screen.ReadingScreenDesktop;

import common.gdx.api.common.DragAndDropApi;
import common.gdx.api.input.InputApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.App;
import common.util.SystemHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The desktop start: an LWJGL3 window whose listener builds and sets up the app with
 * LauncherTools.DesktopAppBuilder (which opens no screen), then opens the start screen through ScreenApi as
 * ZhongGuoLang.openScreen does: LoadingScreen2, then the screen the "screen" property names, else
 * ReadingScreenDesktop. Files dropped on the window become DragAndDropApi notices.
 */
public class DesktopLauncher extends ApplicationAdapter {

	static {
		// the tools' folders (ToolsAndSettings) are the repository's: the working folder, unless -Drepository= names one
		System.getProperties().putIfAbsent("repository", new File("").getAbsolutePath());
	}

	public static void main(String[] args) {
		new Lwjgl3Application(new DesktopLauncher(), config());
	}

	/** Hands files dropped on the window to DragAndDropApi's consumers (UiTestingApi replays a dropped .rec). */
	public static final Lwjgl3WindowAdapter windowListener = new Lwjgl3WindowAdapter() {
		@Override
		public void filesDropped(String[] files) {
			DragAndDropApi api = App.findApi(DragAndDropApi.class);
			if (files.length == 1)
				api.fireNotice(DragAndDropApi.EventIds.EVENT_DRAG_AND_DROP_SINGLE_FILE, new File(files[0]));
			else
				api.fireNotice(DragAndDropApi.EventIds.EVENT_DRAG_AND_DROP_MULTIPLE_FILES, (Object) files);
		}
	};

	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Xinglu");
		config.setWindowedMode(ScreenHelper.getVirtualWidth(), ScreenHelper.getVirtualHeight());
		config.setWindowListener(windowListener);
		return config;
	}

	@Override
	public void create() {
		// the build's version code (AppSettings.getVersionCode); with none, each start took itself for the first and reset settings
		System.getProperties().putIfAbsent("versionCode", "1");
		new LauncherTools.DesktopAppBuilder(false, new Hboolean(false)).run();
		// LauncherTools.DesktopAppBuilder builds the stage again after setup, which gave InputApi the first one
		App.findApi(InputApi.class).addProcessor(ScreenApi.getInstance().stage);
		Class screenClass = screenClass(System.getProperty("screen", "ReadingScreenDesktop"));
		// LauncherTools.DesktopAppBuilder has run the setup that the loading screen would start
		GenericLoadingScreen.setupStarted = true;
		ScreenApi.getInstance().showScreen(true, true, LoadingScreen2.class, new Object[]{"Link1", screenClass});
	}

	/** The screen named by its simple or full name, any under com.belraren.screen; a name of none is logged, and the start screen is ReadingScreenDesktop. */
	public static Class screenClass(String name) {
		ArrayList<Class<?>> list = new ArrayList<>();
		SystemHelper.collectClasses(list, "com.belraren.screen.");
		Class screenClass = ArrayUtils.findByPredicate(list, name, StringHelper.classNameMatcher);
		if (screenClass != null && GenericScreen.class.isAssignableFrom(screenClass)) return screenClass;
		Gdx.app.error("ChAppLog", "No screen named " + name + " under com.belraren.screen: opening ReadingScreenDesktop");
		return ReadingScreenDesktop.class;
	}

	@Override
	public void resize(int width, int height) {
		App.instance.resize(width, height);
	}

	@Override
	public void render() {
		App.instance.render();
	}

	@Override
	public void pause() {
		App.instance.pause();
	}

	@Override
	public void resume() {
		App.instance.resume();
	}

	@Override
	public void dispose() {
		App.instance.dispose();
	}
}
