/*
 * Runs the lesson editor's load and save on a temporary copy of one repository lesson. The tool
 * folders are pointed into a temporary folder, and one lesson's level is changed and saved
 * synchronously. Gdx.app and Gdx.files are then swapped for a mock app and a file wrapper rooted
 * there, and the packed menu is read back. Each field holds a global from before the test, and
 * @After puts them all back.
 */
package com.belraren.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.model.LectionSettings;
import com.belraren.utils.FilesWraper;
import com.common.debug.ToolsAndSettings;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The lesson editor's save task on a copy of one of the repository's lesson sources: the changed
 * settings are published, packed into the menu's sb/ parts, and the app's loader reads them back.
 */
public class LessonEditorSaveTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * These fields are read when the test instance is made, before the test changes Gdx and the
	 * tool folders.
	 */
	final Application app = Gdx.app;
	final com.badlogic.gdx.Files files = Gdx.files;
	final File res2 = ToolsAndSettings.res2Folder, sb = ToolsAndSettings.sbFolder, lections = ToolsAndSettings.resultFolder;

	@After
	public void restore() {
		Gdx.app = app;
		Gdx.files = files;
		ToolsAndSettings.res2Folder = res2;
		ToolsAndSettings.sbFolder = sb;
		ToolsAndSettings.resultFolder = lections;
	}

	@Test
	public void changedLessonIsPublishedPackedAndLoaded() throws Exception {
		// Checking and setting up the pools under the class lock means the setup runs only once,
		// even if several tests reach this point together.
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone)
				PoolLv2.setupPools();
		}
		// res2 and lections are made as real folders. sb is only named under the temporary root,
		// not created.
		ToolsAndSettings.res2Folder = temp.newFolder("res2");
		ToolsAndSettings.sbFolder = new File(temp.getRoot(), "sb");
		ToolsAndSettings.resultFolder = temp.newFolder("lections");
		// The copy goes under hskLections, as in the repository, so the loader finds exactly one
		// lesson.
		File source = new File(ToolsAndSettings.resultFolder, "hskLections/lection09.School");
		source.mkdirs();
		for (String name : new String[]{"data.xls", "settings.txt"})
			Files.copy(new File("lections/hskLections/lection09.School", name).toPath(), new File(source, name).toPath());

		// Loading the result folder must find just the copied lesson. Its level is then changed
		// and saved.
		ArrayList<LectionSettings> lessons = EDITOR_LectionsPackMenuAndChangeSettingsScreen.loadAllLections(null);
		assertEquals(1, lessons.size());
		lessons.get(0).levelType = LectionMenuType.Advanced;
		// run() is called directly, so the save is finished when the asserts below run.
		new EDITOR_LectionsPackMenuAndChangeSettingsScreen.SaveLectionsTask("save", lessons).run();

		assertTrue(new File(ToolsAndSettings.res2Folder, "lections/hskLections/lection09.School.xls").exists());
		// The loader reads through Gdx.files, which now resolves paths against the temporary root
		// where the save put its output.
		Gdx.app = new MockApplication();
		Gdx.files = new FilesWraper(new JavaFiles(), temp.getRoot() + "/");
		// The menu is loaded by the hashed name of "menu#8". It must hold the one lesson, with the
		// changed level.
		LectionSettings[] menu = ToolsAndSettings.loadDataArray(ToolsAndSettings.hashFileName("menu#8"), null, LectionSettings.class);
		assertEquals(1, menu.length);
		assertEquals("lection09.School", menu[0].name);
		assertEquals(LectionMenuType.Advanced, menu[0].levelType);
	}
}
