/*
 * Checks that res2 tables packed into sb by ToolsAndSettings load back equal, both from the packed
 * parts under a mock application and from the sources with no application. It also checks that a
 * tracked repack picks up an edited source. Each test points res2 and sb at a temporary folder,
 * and restore puts back every static Gdx and ToolsAndSettings field the instance captured when it
 * was built.
 */
package com.common.debug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.belraren.utils.FilesWraper;
import com.soldelor.image.gif.GIFFrame;

import common.gdx.api.localization.XLSApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The program's data path: res2 sources packed into sb/ by packXlsFile / packTextFile, read back by
 * loadDataArray through Gdx.files (packed) or straight from the sources when no app runs.
 */
public class ToolsAndSettingsPackTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * JUnit builds a new instance for each test, so these fields hold the static values as they
	 * were before that test changed them.
	 */
	final Application app = Gdx.app;
	final Files files = Gdx.files;
	final File res2 = ToolsAndSettings.res2Folder, sb = ToolsAndSettings.sbFolder, raw = ToolsAndSettings.desktopResRawFolder;

	@Before
	public void useTempRes2() throws Exception {
		ToolsAndSettings.res2Folder = temp.newFolder("res2");
		// sb is only named here, not created, and the pack calls write into it.
		ToolsAndSettings.sbFolder = new File(temp.getRoot(), "sb");
	}

	@After
	public void restore() {
		Gdx.app = app;
		Gdx.files = files;
		ToolsAndSettings.res2Folder = res2;
		ToolsAndSettings.sbFolder = sb;
		// Only the tracked-pack test changes this folder, but it is restored after every test.
		ToolsAndSettings.desktopResRawFolder = raw;
	}

	/**
	 * packed picks the load path: a MockApplication makes loadDataArray read the packed key, and a
	 * null app makes it read unpackedName from the sources. Either way files resolve against the
	 * temporary root.
	 */
	Object[] load(String key, String unpackedName, Class type, boolean packed) {
		Gdx.app = packed ? new MockApplication() : null;
		Gdx.files = new FilesWraper(new JavaFiles(), temp.getRoot() + "/");
		return ToolsAndSettings.loadDataArray(key, unpackedName, type);
	}

	@Test
	public void splitXlsTableIsPackedIntoPartsAndLoadsBackInOrder() {
		ArrayList<GIFFrame> rows = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			GIFFrame row = new GIFFrame();
			row.index = i + 1;
			row.leftPosition = 10 * i;
			row.delay = 7 - i;
			rows.add(row);
		}
		// The #2 suffix asks for a split, so the three rows must come out as two packed parts,
		// key#0 and key#1.
		File source = new File(ToolsAndSettings.res2Folder, "frames#2.xls");
		XLSApi.writeList(source, rows);
		HashMap<File, ArrayList<File>> packedFiles = new HashMap<>();

		ToolsAndSettings.packXlsFile(source, null, packedFiles);

		String key = ToolsAndSettings.hashFileName("frames#2");
		// Only the name before # is hashed and the suffix is kept, so frames#2 becomes the
		// absolute hash of frames followed by #2.
		assertEquals(Math.abs("frames".hashCode()) + "#2", key);
		assertEquals(Arrays.asList(new File(ToolsAndSettings.sbFolder, key + "#0"), new File(ToolsAndSettings.sbFolder, key + "#1")),
				packedFiles.get(source));
		assertTrue(packedFiles.get(source).get(1).exists());
		String expected = rows.toString();
		// Both load paths must give the rows back in the order they were written.
		assertEquals(expected, Arrays.toString(load(key, "frames#2", GIFFrame.class, true)));
		assertEquals(expected, Arrays.toString(load(key, "frames#2", GIFFrame.class, false)));
	}

	@Test
	public void textTableIsPackedAsStringsAndLoadsBack() throws Exception {
		File source = new File(ToolsAndSettings.res2Folder, "words.txt");
		// Non-ASCII lines check that the UTF-8 text survives packing as separate strings split at
		// each newline.
		java.nio.file.Files.write(source.toPath(), "一\ntwo\n三".getBytes(StandardCharsets.UTF_8));

		ToolsAndSettings.packTextFile(source, new HashMap());

		String key = ToolsAndSettings.hashFileName("words");
		assertTrue(new File(ToolsAndSettings.sbFolder, key).exists());
		String[] expected = { "一", "two", "三" };
		assertArrayEquals(expected, load(key, "words", String.class, true));
		assertArrayEquals(expected, load(key, "words", String.class, false));
	}

	@Test
	public void trackedPackRepacksAnEditedTable() throws Exception {
		// The tracked pack also uses the raw desktop folder, so that folder gets its own temporary
		// folder too.
		ToolsAndSettings.desktopResRawFolder = temp.newFolder("resRaw");
		File source = new File(ToolsAndSettings.res2Folder, "words.txt");
		java.nio.file.Files.write(source.toPath(), "一".getBytes(StandardCharsets.UTF_8));
		com.belraren.ZhongGuoLang.packXlsToSd(false, true);
		java.nio.file.Files.write(source.toPath(), "一\n二".getBytes(StandardCharsets.UTF_8));

		// The second pack runs after the edit and must rewrite the packed table, so the packed
		// load sees both lines.
		com.belraren.ZhongGuoLang.packXlsToSd(false, true);

		assertArrayEquals(new String[] { "一", "二" }, load(ToolsAndSettings.hashFileName("words"), "words", String.class, true));
	}
}
