package common.gdx.creation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.MockGraphics;
import com.badlogic.gdx.MockInput;
import com.badlogic.gdx.graphics.g2d.MockGL20;
import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.belraren.api.statisic.JTest;
import com.belraren.api.support.LauncherTools;
import com.common.debug.ToolsAndSettings;

import common.gdx.GdxHelper;
import common.gdx.app.App;

import java.util.ArrayList;

/**
 * Test setup: the framework's own App (ScreenApi, pools, Create) on the project's MockApplication,
 * MockGraphics, MockInput and MockGL20 (gdx natives loaded as a headless backend does), with
 * LauncherTools' UI tables; no data files are read. Layouts are built in memory from MActor
 * lists, as JTest.createUiAndPrintOutDebug does.
 */
public final class HeadlessUi {
	private static App app;
	private static MockApplication mock;

	public static synchronized App start() {
		if (app != null && App.instance == app && Gdx.app == mock
				&& CreateExtension.screenApi == app.screenApi) return app;
		GdxNativesLoader.load();
		mock = new MockApplication();
		// as JTest: runnables posted to the app wait in its queue (its loop thread is not started)
		mock.queueRunnables = true;
		Gdx.app = mock;
		Gdx.graphics = new MockGraphics();
		Gdx.input = new MockInput();
		Gdx.files = new JavaFiles();
		Gdx.gl = Gdx.gl20 = new MockGL20();
		GdxHelper.mainThread = GdxHelper.renderThread = Thread.currentThread();
		app = new App(null);
		LauncherTools.initializeTools();
		app.screenApi.initStage();
		return app;
	}

	/** One layout entry: parentId -1 attaches to the group; properties as in the packed layouts. */
	public static MActor actor(int id, int parentId, String name, String clazz, String properties) {
		MActor a = new MActor();
		a.id = id;
		a.parentId = parentId;
		a.name = name;
		a.clazz = clazz;
		a.properties = properties;
		a.w = 100;
		a.h = 40;
		a.color = -1;
		return a;
	}

	private static final ArrayList<String> layoutKeys = new ArrayList<>();

	/**
	 * Gives cls this layout in Create's layout cache, where the program keeps the layouts it has
	 * read, so that the class builds from it rather than from a shipped file.
	 */
	public static void layout(Class<?> cls, MActor... entries) {
		start();
		String key = ToolsAndSettings.hashName(cls.getSimpleName());
		Create.actorCache.put(key, entries);
		layoutKeys.add(key);
	}

	/** Drops the layouts given by {@link #layout}. */
	public static void clearLayouts() {
		for (String key : layoutKeys) Create.actorCache.remove(key);
		layoutKeys.clear();
	}

	/** Builds a virtual LinkModelGroup from the entries, through the project's JTest. */
	public static LinkModelGroup<?> build(MActor... entries) {
		start();
		ArrayList<MActor> list = new ArrayList<>();
		for (MActor a : entries) list.add(a);
		return new JTest().createUiAndPrintOutDebug(list, false);
	}
}
