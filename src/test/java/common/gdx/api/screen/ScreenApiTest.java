/*
 * Tests ScreenApi on a mocked libGDX backend: screen history with open and close params, popup
 * queuing by priority, and a boolean holder that opens a linked popup. startHeadless replaces the
 * Gdx globals and creates a new App on every call. The fields capture Gdx.app, Gdx.files and
 * App.instance beforehand, and the After method restores them. The stage is initialised before any
 * screen is shown.
 */
package common.gdx.api.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.MockGraphics;
import com.badlogic.gdx.MockInput;
import com.badlogic.gdx.graphics.g2d.MockGL20;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.badlogic.gdx.utils.GdxNativesLoader;

import common.gdx.GdxHelper;
import common.gdx.app.App;

import org.junit.After;
import org.junit.Test;

public class ScreenApiTest {

	/**
	 * Empty subclasses give distinct classes for showScreen to create and for the assertions to
	 * tell apart.
	 */
	public static class FirstScreen extends GenericScreen {
	}

	public static class SecondScreen extends GenericScreen {
	}

	public static class NotePopup extends ScreenPopup {
	}

	public static class LinkedPopup extends Popup<String> {
	}

	final Application app = Gdx.app;
	final Files files = Gdx.files;
	final App instance = App.instance;

	@After
	public void restoreGdx() {
		Gdx.app = app;
		Gdx.files = files;
		App.instance = instance;
	}

	static ScreenApi startHeadless() {
		GdxNativesLoader.load();
		Gdx.app = new MockApplication();
		Gdx.graphics = new MockGraphics();
		Gdx.input = new MockInput();
		Gdx.files = new JavaFiles();
		Gdx.gl = Gdx.gl20 = new MockGL20();
		// The test thread serves as both main and render thread, so the framework's thread checks
		// see this thread.
		GdxHelper.mainThread = GdxHelper.renderThread = Thread.currentThread();
		App app = new App(null);
		app.screenApi.initStage();
		return app.screenApi;
	}

	@Test
	public void openedScreensGoIntoHistoryAndBackReopensThePreviousWithItsParams() {
		ScreenApi api = startHeadless();

		// The params array becomes the first screen's open params, which are checked again after
		// goBack.
		api.showScreen(true, true, FirstScreen.class, new Object[] { "lesson", 3 });
		FirstScreen first = api.getCurrentScreen();
		// Close params set on the first screen reach the second screen as its returnParams when
		// the second opens over it.
		first.getParams().setCloseParams("closed");
		api.showScreen(true, true, SecondScreen.class, null);

		GenericScreen second = api.getCurrentScreen();
		assertSame(SecondScreen.class, second.getClass());
		// The new screen's root is the first child of the stage root.
		assertSame(second.getRoot(), api.stage.getRoot().getChild(0));
		// Only the first screen is in history; the current one is not counted.
		assertEquals(1, api.history.size);
		assertArrayEquals(new Object[] { "closed" }, ((GenericScreen.GenericScreenParams) second.getParams()).returnParams.params);

		api.goBack();
		assertSame(first, api.getCurrentScreen());
		assertEquals(0, api.history.size);
		assertEquals(3, first.getParams().getOpenParams().params[1]);
		// Going back leaves no pending tasks.
		assertEquals(0, api.tasks.size);
	}

	static NotePopup popup(ScreenPopup.Priority priority) {
		NotePopup popup = new NotePopup();
		popup.priority = priority;
		// With animation off, show and hide finish within the call, so the assertions need no
		// rendered frames.
		popup.animationDisabled = true;
		return popup;
	}

	@Test
	public void aPopupOverAnOpenOneWaitsUnlessLowAndShowsWhenThatOneHides() {
		ScreenApi api = startHeadless();
		api.showScreen(true, true, FirstScreen.class, null);
		NotePopup first = popup(ScreenPopup.Priority.MEDIUM), waiting = popup(ScreenPopup.Priority.HIGH),
				dropped = popup(ScreenPopup.Priority.LOW);

		api.showPopupOnScreen(first, FirstScreen.class);
		api.showPopupOnScreen(waiting, FirstScreen.class);
		api.showPopupOnScreen(dropped, FirstScreen.class);

		assertSame(api.popupLayer, first.getParent());
		// A HIGH popup over an open one waits in pendingPopups instead of replacing it.
		assertEquals(ScreenPopup.PopupState.PENDING, waiting.state);
		assertEquals(1, api.pendingPopups.size);
		// A LOW popup over an open one goes straight to HIDE and is not queued.
		assertEquals(ScreenPopup.PopupState.HIDE, dropped.state);

		// Hiding the open popup shows the waiting one and detaches the first from the layer.
		first.hide();
		assertEquals(ScreenPopup.PopupState.SHOW, waiting.state);
		assertSame(waiting, api.popups.peek());
		assertEquals(1, api.popups.size);
		assertEquals(0, api.pendingPopups.size);
		assertSame(null, first.getParent());
	}

	@Test
	public void aBooleanPopupSetTrueShowsItsLinkedPopup() {
		ScreenApi api = startHeadless();
		api.showScreen(true, true, FirstScreen.class, null);
		HbooleanPopup<String> note = new HbooleanPopup<>();
		note.popupClass = LinkedPopup.class;
		note.link("note");

		// Setting the value to true opens an instance of popupClass on top of the popup stack.
		note.setValue(true);
		assertSame(LinkedPopup.class, api.popups.peek().getClass());
	}
}
