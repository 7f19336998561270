/*
 * Launches the real desktop application once for the whole class on a thread of its own and waits
 * for its start screen, then drives it from the test thread. Every step that touches the UI or GL
 * is posted to the GL thread through onGl and waited for, and waitFor polls a condition while
 * checking that the loop thread is still alive. The tests share one running app, so some of them
 * put back settings, files and screens they change in finally blocks. stop lets pending background
 * loads finish before the app exits.
 */
package com.belraren.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.DistanceFieldFontEx;
import com.badlogic.gdx.utils.load.FontPacked;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ScreenUtils;
import com.belraren.api.PlayerApi;
import com.belraren.api.PrintingApi;
import com.badlogic.gdx.scenes.scene2d.components.FileTreeUiItem;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.LabelStyleEx;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.audio.common.AudioResourcesManager;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.gen.classes.editor.LoadLectionNameView;
import com.belraren.gen.classes.flashcards.FlashCardPopup;
import com.belraren.gen.classes.popup.LoadingPopup;
import com.belraren.gen.classes.editor.MenuLectionGroupParentGroup;
import com.belraren.gen.classes.menu.LectionMenuItem;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.screen.EDITOR_LectionsSelectAndLoadScreen;
import com.belraren.screen.MenuLectionGroupedListBotScreen;
import com.belraren.screen.MenuLectionsListPlainScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.PreviewRadicalsScreen;
import com.belraren.screen.ReadingPrintSheetScreen;
import com.belraren.screen.ReadingScreenDesktop;
import com.belraren.screen.test.popup.popup.FlashCardPopupTestScreen;
import com.belraren.screen.test.popup.popup.LoadingPopupTestScreen;
import com.belraren.screen.test.TestImageSaveScreen;
import com.common.debug.ToolsAndSettings;

import common.gdx.AppSettings;
import common.gdx.api.debug.DebugApi;
import common.gdx.api.graphics.GfxApi;
import common.gdx.api.input.InputApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.Create;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.FontAssetData;
import common.gdx.app.App;
import common.gdx.uitesting.UiTestingApi;
import common.support.third.common.FFMpeg;
import common.util.Selection;
import common.util.lang.TaskExecutor;
import common.util.net.http.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The desktop start for real: an LWJGL3 window (under Xvfb on CI: DISPLAY must be set), its jobs run on the GL thread. */
// by name: the first screen is looked at before the replay test opens the menu
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DesktopLauncherTest {

	/**
	 * Runs the Lwjgl3Application and so is the GL thread that onGl posts to. waitFor fails as soon
	 * as it dies.
	 */
	static Thread loop;
	static App app;

	@BeforeClass
	public static void start() throws Exception {
		// The earlier instance, if any, is kept so the wait below accepts only the App this launch
		// creates.
		App before = App.instance;
		DesktopLauncher launcher = new DesktopLauncher();
		// The Lwjgl3Application constructor runs the render loop and returns only when the app
		// exits, so it needs its own thread for start() to go on waiting.
		loop = new Thread(() -> new Lwjgl3Application(launcher, DesktopLauncher.config()), "desktop-gl");
		loop.start();
		// the loading screen, then the start screen
		waitFor(120, () -> App.instance != before && App.instance != null && App.instance.whenSetupDone.isTrue()
				&& ScreenApi.getInstance().currentScreenClass.getValue() == ReadingScreenDesktop.class);
		app = App.instance;
	}

	@AfterClass
	public static void stop() throws Exception {
		// If the loop already ended, for example after a crash, there is no app left to stop.
		if (!loop.isAlive()) return;
		// loads still running would reach GL after the app's dispose: let them end first
		// (all but the desktop's pack checker, which waits 60 s before it looks)
		Thread drain = new Thread(() -> {
			// Passes repeat until one finds no pending tag, since waiting on one tag's tasks can
			// let others queue new work.
			boolean running = true;
			while (running) {
				running = false;
				// Copies of the executor and tag collections are iterated, so tasks that finish or
				// arrive meanwhile do not disturb the loops.
				for (TaskExecutor executor : new ArrayList<>(TaskExecutor.executors)) {
					for (String tag : new ArrayList<>(executor.tasksByTag.keySet())) {
						ArrayList<?> tasks = executor.getTaskList(tag, false);
						if (!tag.equals("reloadiDictChecker") && tasks != null && !tasks.isEmpty()) {
							executor.waitForTag(tag);
							running = true;
						}
					}
				}
			}
		});
		drain.start();
		// The drain gets at most 60 s; exit goes ahead after that either way.
		drain.join(60000);
		Gdx.app.exit();
		// exit only asks the loop to stop, so the join gives it up to 30 s to dispose and end.
		loop.join(30000);
	}

	@Test
	public void firstScreenIsDrawnInTheWindow() throws Exception {
		Pixmap shot = onGl(() -> {
			// a frame drawn now, read back before the buffers swap
			app.render();
			// The back buffer is read at its pixel size, which can differ from the window's
			// logical size.
			return ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
		});
		PixmapIO.PNG png = new PixmapIO.PNG();
		// GL rows start at the bottom, so the PNG left in the temp folder is flipped to look
		// upright.
		png.setFlipY(true);
		png.write(new FileHandle(new File(System.getProperty("java.io.tmpdir"), "desktop-first-screen.png")), shot);
		png.dispose();
		// getPixel gives RGBA8888, so opaque white reads as 0xFFFFFFFF.
		int center = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
		shot.dispose();
		// ScreenApi clears to white; the lesson's first page covers the middle
		assertNotEquals(0xFFFFFFFF, center);
	}

	@Test
	public void debugServerAnswersOnThisMachine() throws Exception {
		HttpServer server = App.findApi(DebugApi.class).httpServer;
		// The message names the port, so a port taken by another process is plain in the failure.
		assertTrue("port " + server.port + " is free for the debug server", server.serverSocket.isOpen());
		int port = server.port;
		// The loopback address keeps the request on this machine.
		HttpURLConnection c = (HttpURLConnection) new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, "/").openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("/DebugUtils"));
		}
	}

	@Test
	public void screensPageNamesEachScreenBesideItsShowButton() throws Exception {
		int port = App.findApi(DebugApi.class).httpServer.port;
		HttpURLConnection c = (HttpURLConnection) new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, "/AllScreensHttpAdapter").openConnection();
		try (InputStream in = c.getInputStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// the name column reads ScreenNames' Enum.name field
			assertTrue(page.contains("<td>MenuLectionsListScreen</td>"));
			assertFalse(page.contains("Exception in name"));
		}
	}

	@Test
	public void popupPreviewShowsItsPopupWithTheSampleModel() throws Exception {
		// the flash-card picture popup that only its preview opens: the sample picture in the layout's image
		open(FlashCardPopupTestScreen.class);
		// Popups are a stack, and the preview's popup must be on top.
		waitFor(30, () -> ScreenApi.getInstance().popups.size > 0 && ScreenApi.getInstance().popups.peek() instanceof FlashCardPopup);
		// The actor tree is only read on the GL thread.
		CImage image = onGl(() -> (CImage) ScreenApi.getInstance().popups.peek().find("image"));
		// The sample picture arrives after the popup, so the test waits for a texture region 320
		// pixels wide.
		waitFor(30, () -> image.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) image.getDrawable()).getRegion().getRegionWidth() == 320);
		// a loading popup's preview stays, though its sample is no lesson to open
		try {
			closePopups();
			open(LoadingPopupTestScreen.class);
			waitFor(30, () -> ScreenApi.getInstance().popups.size > 0 && ScreenApi.getInstance().popups.peek() instanceof LoadingPopup);
			// Each empty job waits for one pass of the GL thread's runnables. About ten frames go
			// by, during which the preview must neither leave its screen nor drop the popup.
			for (int i = 0; i < 10; i++)
				onGl(() -> null);
			assertEquals(LoadingPopupTestScreen.class, ScreenApi.getInstance().currentScreenClass.getValue());
			assertTrue(ScreenApi.getInstance().popups.peek() instanceof LoadingPopup);
		} finally {
			// Later tests expect auto loading on, whatever the preview set.
			PlayerApi.settings.autoLoadEnabled = true;
			closePopups();
		}
	}

	/**
	 * Hiding runs on the GL thread; the wait then lasts until the popup stack is really empty.
	 */
	static void closePopups() throws Exception {
		onGl(() -> {
			ScreenApi.getInstance().hideAllPopups();
			return null;
		});
		waitFor(30, () -> ScreenApi.getInstance().popups.size == 0);
	}

	@Test
	public void printSheetIsSavedAsPng() throws Exception {
		// Printing setup finishes in the background, which can take up to two minutes.
		waitFor(120, () -> PrintingApi.getInstance().printSymbolsSetupDone.isTrue());
		FileHandle png = Gdx.files.local("PrintSheet.png");
		// Deleted first so the sheet read below is the one this run writes.
		png.delete();
		onGl(() -> {
			PrintingApi.getInstance().debugPrintChars(new String[]{"学", "生", "子"});
			return null;
		});
		waitFor(60, () -> PlayerApi.getInstance().isLoadingWhilePrintSheetGenerating.isFalse());
		Pixmap sheet = new Pixmap(png);
		assertTrue(sheet.getWidth() > 100 && sheet.getHeight() > 100);
		sheet.dispose();
	}

	@Test
	public void readingSheetIsExportedAsPng() throws Exception {
		// Deleted first so exists() turns true only for a sheet written by this run.
		File png = new File(ToolsAndSettings.desktopFolder, "readingSheets/readingSheet1.png");
		png.delete();
		onGl(() -> {
			ScreenApi.getInstance().openScreen(ReadingPrintSheetScreen.class);
			return null;
		});
		waitFor(60, png::exists);
		Pixmap sheet = new Pixmap(new FileHandle(png));
		// the beginner lessons' sentences on one page of the component's size
		assertEquals(1010, sheet.getWidth());
		sheet.dispose();
	}

	@Test
	public void readingScreenEncodesTheChunksAfterOneThatIsNotMade() throws Exception {
		ReadingScreenDesktop reading = (ReadingScreenDesktop) open(ReadingScreenDesktop.class);
		// The page's sentences are copied on the GL thread, so the test thread then reads a fixed
		// list.
		List<Sentence> sentences = onGl(() -> new ArrayList<>((List<Sentence>) reading.pageList.getModelItems()));
		File secondChunk = AudioResourcesManager.getInstance().getMediaChunkFile(sentences.get(1));
		// Holds each sentence's start at 2i and its end at 2i+1, so the finally block can restore
		// every range.
		float[] bounds = new float[2 * sentences.size()];
		File encoder = FFMpeg.AudioSample.Khz22b.tool;
		LectionSettings lection = sentences.get(0).lection;
		String media = lection.mediaFile;
		// refreshOggFile is private, so it is called through reflection with 0L.
		Method refreshOggFile = ReadingScreenDesktop.class.getDeclaredMethod("refreshOggFile", long.class);
		refreshOggFile.setAccessible(true);
		try {
			// no sound range: encodeOgg makes no chunk for the first sentence; the second has one, a media
			// file (the repository ships none) and an encoder that succeeds
			lection.mediaFile = File.createTempFile("lection", ".webm").getAbsolutePath();
			for (int i = 0; i < sentences.size(); i++) {
				bounds[2 * i] = sentences.get(i).sound_start;
				bounds[2 * i + 1] = sentences.get(i).sound_end;
				sentences.get(i).sound_start = sentences.get(i).sound_end = 0;
			}
			// The second sentence alone gets a range, 0 to 1.
			sentences.get(1).sound_end = 1;
			// /bin/true takes any arguments and exits with status 0, so the encode counts as a
			// success; this needs a Unix-like system.
			FFMpeg.AudioSample.Khz22b.tool = new File("/bin/true");
			onGl(() -> refreshOggFile.invoke(reading, 0L));
			waitFor(30, secondChunk::exists);
		} finally {
			FFMpeg.AudioSample.Khz22b.tool = encoder;
			new File(lection.mediaFile).delete();
			lection.mediaFile = media;
			for (int i = 0; i < sentences.size(); i++) {
				sentences.get(i).sound_start = bounds[2 * i];
				sentences.get(i).sound_end = bounds[2 * i + 1];
			}
			secondChunk.delete();
		}
	}

	@Test
	public void recordedClickIsReplayedFromADroppedRecFile() throws Exception {
		UiTestingApi ui = App.findApi(UiTestingApi.class);
		InputApi input = App.findApi(InputApi.class);
		int[] clicks = {0};
		File rec = File.createTempFile("click", ".rec");
		onGl(() -> {
			Actor target = new Actor();
			// The actor covers the whole virtual screen, so a touch at (100, 100) lands on it.
			target.setBounds(0, 0, ScreenHelper.getVirtualWidth(), ScreenHelper.getVirtualHeight());
			target.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					clicks[0]++;
					// as a click that opens a popup: the notice comes while the click is dispatched
					ScreenApi.getInstance().fireNotice(ScreenApi.EventsId.popupShown, ClickListener.class);
				}
			});
			ScreenApi.getInstance().stage.addActor(target);
			// recording starts when the next screen is shown
			ui.startCountdown = 1;
			ScreenApi.getInstance().openScreen(MenuLectionsListScreen.class);
			return null;
		});
		// After recording starts, each click below is one GL job. The single | evaluates both
		// touchDown and touchUp, where || would skip touchUp after a true touchDown.
		waitFor(30, () -> ui.state == UiTestingApi.State.RECORDING);
		// two clicks: the replay goes on past a click that opened a popup
		for (int i = 0; i < 2; i++)
			onGl(() -> input.touchDown(100, 100, 0, Input.Buttons.LEFT) | input.touchUp(100, 100, 0, Input.Buttons.LEFT));
		// Record files already in the working folder are listed, so the one the pause writes can
		// be told apart.
		File[] before = new File(".").listFiles((dir, name) -> name.startsWith("record_"));
		onGl(() -> {
			// the app pausing (its window closed or minimized) saves the recording in the working folder
			ui.pause();
			// the replay reads what the dropped file holds
			ui.data = new UiTestingApi.UiTestingApiData();
			return null;
		});
		File[] saved = new File(".").listFiles((dir, name) -> name.startsWith("record_") && name.endsWith(".rec"));
		// Exactly one new record file is expected.
		assertEquals(before.length + 1, saved.length);
		// The new file is moved to the test's temp file, so the working folder keeps no extra
		// record and the drop below uses a path the test owns.
		for (File f : saved)
			if (!Arrays.asList(before).contains(f))
				Files.move(f.toPath(), rec.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Both live clicks reached the target before any replay.
		assertEquals(2, clicks[0]);
		onGl(() -> {
			// Dropping a .rec file starts the replay at once, as the next assertion checks.
			DesktopLauncher.windowListener.filesDropped(new String[]{rec.getPath()});
			return null;
		});
		assertEquals(UiTestingApi.State.REPLAY, ui.state);
		waitFor(30, () -> ui.state == UiTestingApi.State.NONE);
		// 2 live clicks plus 2 replayed ones make 4: the replay went on past the click that fired
		// popupShown.
		assertEquals(4, clicks[0]);
		rec.delete();
	}

	@Test
	public void droppedEmptyRecFileIsNotReplayed() throws Exception {
		UiTestingApi ui = App.findApi(UiTestingApi.class);
		// createTempFile leaves a zero-length file, which must not start a replay.
		File rec = File.createTempFile("empty", ".rec");
		onGl(() -> {
			DesktopLauncher.windowListener.filesDropped(new String[]{rec.getPath()});
			return null;
		});
		assertEquals(UiTestingApi.State.NONE, ui.state);
		rec.delete();
	}

	@Test
	public void sentenceIsSpokenFromOneClipPerSyllable() throws Exception {
		// The test passes if speak throws nothing. An exception in the job comes back from onGl
		// wrapped by FutureTask.get and fails the test.
		waitFor(60, () -> WordsDatabaseApi.getInstance().isAllBinariesLoaded.isTrue());
		// the desktop builds a sentence's sound from the pinyin clips, timed by the table of their lengths
		onGl(() -> {
			App.findApi(TextToSpeechApi.class).speak("你好", TextToSpeechApi.VoiceType.MEDIA_FILE_CONSTRUCTOR);
			return null;
		});
	}

	@Test
	public void startStoresItsVersionSoTheNextKeepsThePlayersSettings() throws Exception {
		// with no version stored, a start takes itself for the first and sets the settings' defaults again
		waitFor(60, () -> AppSettings.getVersionCode() > 0
				&& Resources.settingsForUpdateCheckVersion.get() == AppSettings.getVersionCode());
	}

	@Test
	public void imageSavePreviewWritesThePrintSheetPng() throws Exception {
		waitFor(120, () -> PrintingApi.getInstance().printSymbolsSetupDone.isTrue());
		// A different file name from the one printSheetIsSavedAsPng deletes and reads.
		FileHandle png = Gdx.files.local("printSheet.png");
		png.delete();
		GenericScreen preview = open(TestImageSaveScreen.class);
		// "Print sheet PNG": a sheet of five HSK 1 characters drawn to the file, then disposed
		onGl(() -> {
			// The sheet is read right after this job returns, so the click must write the file
			// within the same GL job.
			Click.invokeClicks(preview.find("createPrintableSheet"));
			return null;
		});
		Pixmap sheet = new Pixmap(png);
		assertEquals(1010, sheet.getWidth());
		sheet.dispose();
	}

	@Test
	public void lessonEditorListsAndFiltersTheRepositorysLessons() throws Exception {
		// the desktop start's tools read this repository's data
		assertEquals(new File("res2").getAbsoluteFile(), ToolsAndSettings.res2Folder.getAbsoluteFile());
		// Both paths resolve against the working directory, so the test expects to run from the
		// project root.
		assertEquals(new File("src/main/assets/sb").getAbsoluteFile(), ToolsAndSettings.sbFolder.getAbsoluteFile());
		GenericScreen editor = open(EDITOR_LectionsSelectAndLoadScreen.class);
		int lessons = onGl(() -> {
			// Selecting the first group is expected to fill its itemsScroll list with 27 lessons.
			Actor group = items(editor, "scroll").get(0);
			Selection.Methods.setSelectedIfSelection(true, group);
			return items((CGroup) group, "itemsScroll").size();
		});
		assertEquals(27, lessons);
		List<Actor> found = onGl(() -> {
			CTextField filter = (CTextField) editor.find("filter");
			// Keys are typed through the focused stage, as keyboard input would arrive. "Zoo" is
			// expected to leave one row.
			ScreenApi.getInstance().stage.setKeyboardFocus(filter);
			for (char c : "Zoo".toCharArray())
				ScreenApi.getInstance().stage.keyTyped(c);
			return items(editor, "scroll");
		});
		assertEquals(1, found.size());
		assertEquals("lection18.Zoo", ((LoadLectionNameView) found.get(0)).getModel().name);
	}

	@Test
	public void menuBotScreenListsTheLessonGroups() throws Exception {
		GenericScreen bot = open(MenuLectionGroupedListBotScreen.class);
		// The first group in the list is expected to be the one named "Quick Start".
		assertEquals("Quick Start", onGl(() -> ((MenuLectionGroupParentGroup) items(bot, "scroll").get(0)).parentName));
	}

	@Test
	public void plainLessonListShowsTheHskLessons() throws Exception {
		GenericScreen plain = open(MenuLectionsListPlainScreen.class);
		List<Actor> rows = onGl(() -> items(plain, "screenList"));
		List<LectionSettings> hsk = LectionsSentencesMenuDataApi.getInstance().getHSKLections().lections;
		// the desktop's started lessons first, then every HSK lesson in a lesson row
		assertEquals(hsk.get(hsk.size() - 1), ((LectionMenuItem) rows.get(rows.size() - 1)).getModel());
		assertTrue(rows.size() >= hsk.size());
	}

	@Test
	public void radicalsPreviewLaysOutRowsOfSix() throws Exception {
		GenericScreen preview = open(PreviewRadicalsScreen.class);
		List<Actor> cells = onGl(() -> items(preview, "list"));
		assertTrue(cells.size() > 100);
		// Cells 0 to 5 share a y and cell 6 sits lower, since scene2d's y grows upward: rows of
		// six.
		assertEquals(cells.get(0).getY(), cells.get(5).getY(), 0);
		assertTrue(cells.get(6).getY() < cells.get(0).getY());
	}

	@Test
	public void treeOfFilesOpensAFolderUnderItsRow() throws Exception {
		// A tree with a holding a1, and b beside it.
		File root = Files.createTempDirectory("tree").toFile();
		new File(root, "a/a1").mkdirs();
		new File(root, "b").mkdir();
		List<String> rows = onGl(() -> {
			ModelItemList list = new ModelItemList();
			ScreenApi.getInstance().stage.addActor(list);
			FileTreeUiItem top = new FileTreeUiItem();
			// the font FileTreeScreen gives its rows
			top.setStyle(Create.getFontAsset("AdobeHeitiStd-Regular.otf", 30));
			// The row is tied to the root folder and lists children with File::listFiles. Clicking
			// its label opens the folder into the list.
			top.link(root);
			top.assign((common.util.interfaces.Callable.CRP<File[], File>) File::listFiles);
			top.set(list);
			Click.invokeClicks(top.label);
			// listFiles order is not fixed, so a's row is found by name.
			FileTreeUiItem a = (FileTreeUiItem) list.getItems().stream().filter(i -> ((File) ((FileTreeUiItem) i).getModel()).getName().equals("a")).findFirst().get();
			Click.invokeClicks(a.label);
			List<String> names = new ArrayList<>();
			for (Actor i : list.getItems())
				names.add(((File) ((FileTreeUiItem) i).getModel()).getName());
			// The list leaves the stage, so later tests do not draw it.
			list.remove();
			return names;
		});
		// a's row is followed by its own child, before b
		assertEquals(rows.indexOf("a") + 1, rows.indexOf("a1"));
		// Besides a, a1 and b, the list holds one more row.
		assertEquals(4, rows.size());
	}

	@Test
	public void aFontFileLoadedAtTwoSizesHasItsOwnLineHeightAtEach() throws Exception {
		// one font file, first at a size with a line height of its own, then at another size with the file's
		BitmapFont plain = onGl(() -> {
			CreateExtension.gfxApi.loadBitmapFont(Create.getOrCreateFontAsset("1862004007_24", 40, 50));
			return CreateExtension.gfxApi.loadBitmapFont(Create.getOrCreateFontAsset("1862004007_24", 30, 0));
		});
		// The expected line height is the .fnt file's own, scaled like the size-30 font, within
		// 0.01.
		BitmapFont.BitmapFontData file = FontPacked.deserializeFont(Gdx.files.internal("fonts/1862004007_24.fnt"), false);
		file.setScale(((DistanceFieldFontEx) plain).fontParameter.scale);
		assertEquals(file.lineHeight, plain.getLineHeight(), 0.01f);
	}

	@Test
	public void workerLoadingALabelStyleLetsTheGlThreadLoadOneMeanwhile() throws Exception {
		GfxApi gfx = GfxApi.getInstance();
		// The font of any cached label style gives an asset the graphics API already knows.
		FontAssetData font = ((LabelStyleEx) gfx.cache.get(LabelStyleEx.class).values().next()).assetName;
		Thread worker = new Thread(() -> gfx.loadLabelStyle(font));
		// the worker hands its load to the GL thread and waits; the GL thread then loads a style itself
		assertTrue(onGl(() -> {
			worker.start();
			// The GL thread busy-waits until the worker has handed over its load and blocks. If
			// the GL thread could not load a style while the worker waits, onGl's 60-second
			// timeout fails the test.
			while (worker.getState() != Thread.State.WAITING)
				Thread.sleep(10);
			return gfx.loadLabelStyle(font);
		}) != null);
		// With the GL thread free again, the worker should finish within 10 seconds.
		worker.join(10000);
		assertFalse(worker.isAlive());
	}

	/**
	 * Opens the screen on the GL thread and waits up to 60 s until it is current, then returns it
	 * as fetched on the GL thread.
	 */
	static GenericScreen open(Class<? extends GenericScreen> screen) throws Exception {
		onGl(() -> {
			ScreenApi.getInstance().openScreen(screen);
			return null;
		});
		waitFor(60, () -> ScreenApi.getInstance().currentScreenClass.getValue() == screen);
		return onGl(() -> ScreenApi.getInstance().getCurrentScreen());
	}

	/**
	 * A copy is returned, so the caller's list is not changed by later changes to the UI list.
	 */
	static List<Actor> items(CGroup group, String list) {
		return new ArrayList<>(((ModelItemList) group.find(list)).getItems());
	}

	/**
	 * postRunnable runs the task on the next GL frame. get waits up to 60 s, throwing
	 * TimeoutException on expiry and ExecutionException if the job threw.
	 */
	static <T> T onGl(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<>(job);
		Gdx.app.postRunnable(task);
		return task.get(60, TimeUnit.SECONDS);
	}

	/**
	 * Polls every 100 ms. It fails when time runs out, or at once if the loop thread died, rather
	 * than waiting out the full time.
	 */
	static void waitFor(int seconds, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			assertTrue("the desktop loop ended", loop.isAlive());
			Thread.sleep(100);
		}
	}
}
