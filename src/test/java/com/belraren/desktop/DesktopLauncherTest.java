package com.belraren.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.ScreenUtils;
import com.belraren.api.PlayerApi;
import com.belraren.api.PrintingApi;
import com.belraren.api.Resources;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ReadingPrintSheetScreen;
import com.belraren.screen.ReadingScreenDesktop;

import com.common.debug.ToolsAndSettings;

import common.gdx.AppSettings;
import common.gdx.api.debug.DebugApi;
import common.gdx.api.input.InputApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.App;
import common.gdx.uitesting.UiTestingApi;
import common.util.lang.TaskExecutor;
import common.util.net.http.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The desktop start for real: an LWJGL3 window (under Xvfb on CI: DISPLAY must be set), its jobs run on the GL thread. */
// by name: the first screen is looked at before the replay test opens the menu
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DesktopLauncherTest {

	static Thread loop;
	static App app;

	@BeforeClass
	public static void start() throws Exception {
		App before = App.instance;
		DesktopLauncher launcher = new DesktopLauncher();
		loop = new Thread(() -> new Lwjgl3Application(launcher, DesktopLauncher.config()), "desktop-gl");
		loop.start();
		// the loading screen, then the start screen
		waitFor(120, () -> App.instance != before && App.instance != null && App.instance.whenSetupDone.isTrue()
				&& ScreenApi.getInstance().currentScreenClass.getValue() == ReadingScreenDesktop.class);
		app = App.instance;
	}

	@AfterClass
	public static void stop() throws Exception {
		if (!loop.isAlive()) return;
		// loads still running would reach GL after the app's dispose: let them end first
		// (all but the desktop's pack checker, which waits 60 s before it looks)
		Thread drain = new Thread(() -> {
			boolean running = true;
			while (running) {
				running = false;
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
		drain.join(60000);
		Gdx.app.exit();
		loop.join(30000);
	}

	@Test
	public void firstScreenIsDrawnInTheWindow() throws Exception {
		Pixmap shot = onGl(() -> {
			// a frame drawn now, read back before the buffers swap
			app.render();
			return ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
		});
		PixmapIO.PNG png = new PixmapIO.PNG();
		png.setFlipY(true);
		png.write(new FileHandle(new File(System.getProperty("java.io.tmpdir"), "desktop-first-screen.png")), shot);
		png.dispose();
		int center = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
		shot.dispose();
		// ScreenApi clears to white; the lesson's first page covers the middle
		assertNotEquals(0xFFFFFFFF, center);
	}

	@Test
	public void debugServerAnswersOnThisMachine() throws Exception {
		HttpServer server = App.findApi(DebugApi.class).httpServer;
		assertTrue("port " + server.port + " is free for the debug server", server.serverSocket.isOpen());
		int port = server.port;
		HttpURLConnection c = (HttpURLConnection) new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, "/").openConnection();
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("/DebugUtils"));
		}
	}

	@Test
	public void printSheetIsSavedAsPng() throws Exception {
		waitFor(120, () -> PrintingApi.getInstance().printSymbolsSetupDone.isTrue());
		FileHandle png = Gdx.files.local("PrintSheet.png");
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
	public void recordedClickIsReplayedFromADroppedRecFile() throws Exception {
		UiTestingApi ui = App.findApi(UiTestingApi.class);
		InputApi input = App.findApi(InputApi.class);
		int[] clicks = {0};
		File rec = File.createTempFile("click", ".rec");
		onGl(() -> {
			Actor target = new Actor();
			target.setBounds(0, 0, ScreenHelper.getVirtualWidth(), ScreenHelper.getVirtualHeight());
			target.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					clicks[0]++;
				}
			});
			ScreenApi.getInstance().stage.addActor(target);
			// recording starts when the next screen is shown
			ui.startCountdown = 1;
			ScreenApi.getInstance().openScreen(MenuLectionsListScreen.class);
			return null;
		});
		waitFor(30, () -> ui.state == UiTestingApi.State.RECORDING);
		onGl(() -> input.touchDown(100, 100, 0, Input.Buttons.LEFT) | input.touchUp(100, 100, 0, Input.Buttons.LEFT));
		onGl(() -> {
			ui.stopRecording();
			ui.writeTo(new FileOutputStream(rec));
			// the replay reads what the dropped file holds
			ui.data = new UiTestingApi.UiTestingApiData();
			return null;
		});
		assertEquals(1, clicks[0]);
		onGl(() -> {
			DesktopLauncher.windowListener.filesDropped(new String[]{rec.getPath()});
			return null;
		});
		assertEquals(UiTestingApi.State.REPLAY, ui.state);
		waitFor(30, () -> ui.state == UiTestingApi.State.NONE);
		assertEquals(2, clicks[0]);
		rec.delete();
	}

	@Test
	public void startStoresItsVersionSoTheNextKeepsThePlayersSettings() throws Exception {
		// with no version stored, a start takes itself for the first and sets the settings' defaults again
		waitFor(60, () -> AppSettings.getVersionCode() > 0
				&& Resources.settingsForUpdateCheckVersion.get() == AppSettings.getVersionCode());
	}

	static <T> T onGl(Callable<T> job) throws Exception {
		FutureTask<T> task = new FutureTask<>(job);
		Gdx.app.postRunnable(task);
		return task.get(60, TimeUnit.SECONDS);
	}

	static void waitFor(int seconds, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			assertTrue("the desktop loop ended", loop.isAlive());
			Thread.sleep(100);
		}
	}
}
