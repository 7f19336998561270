/*
 * Sets up the app's stage once, with MockGraphics, MockInput and MockGL20 as the Gdx backends.
 * Each test adds a fresh screen group holding a 50 by 50 button. Recording is a Click that logs
 * whether each click was long and the root's touchable state at that moment. tap feeds touchDown
 * and touchUp to a listener, shifting App.startTime between them to stand for a held press.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockGraphics;
import com.badlogic.gdx.MockInput;
import com.badlogic.gdx.graphics.g2d.MockGL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.GdxNativesLoader;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;

/** A Click runs on a completed tap (or on press), tells long presses, and skips hidden actors. */
public class ClickHandlingTest {

	/**
	 * The class-wide stage, taken again for each test.
	 */
	private Stage stage;
	private Actor button;
	/**
	 * One entry per click, as "long" or "short" followed by the root's touchable state.
	 */
	private final List<String> runs = new ArrayList<>();

	private class Recording extends Click {
		@Override
		public void click(InputEvent event) {
			// Logging the root's touchable state shows that the stage is disabled while a click
			// runs.
			runs.add((isLongPress() ? "long" : "short") + " " + stage.getRoot().getTouchable());
		}
	}

	/**
	 * One stage for the whole class. Each test adds another screen group to it, and groups from
	 * earlier tests stay.
	 */
	private static Stage appStage;

	@BeforeClass
	public static void app() {
		GdxNativesLoader.load();
		Gdx.graphics = new MockGraphics();
		Gdx.input = new MockInput();
		Gdx.gl = Gdx.gl20 = new MockGL20();
		// Creating the App and calling initStage builds the stage that ScreenApi then hands out.
		new App(null).screenApi.initStage();
		appStage = ScreenApi.getInstance().stage;
	}

	@Before
	public void screen() {
		stage = appStage;
		Group screen = new Group();
		stage.addActor(screen);
		button = new Actor();
		button.setSize(50, 50);
		screen.addActor(button);
	}

	private void tap(InputListener listener, long heldMillis) {
		InputEvent event = new InputEvent();
		event.setListenerActor(button);
		event.setTarget(button);
		listener.touchDown(event, 10, 10, 0, 0);
		// Moving App.startTime back makes time measured from it read heldMillis more at touchUp;
		// the next step restores it.
		App.startTime -= heldMillis;
		listener.touchUp(event, 10, 10, 0, 0);
		App.startTime += heldMillis;
	}

	@Test
	public void tapRunsClickOnceWhileTheStageIgnoresTouches() {
		tap(new Recording(), 0);
		assertEquals(List.of("short disabled"), runs);
		// Once the click has run, the root is touchable again.
		assertEquals(Touchable.enabled, stage.getRoot().getTouchable());
	}

	@Test
	public void pressHeldASecondIsALongPress() {
		Recording click = new Recording();
		// 1200 ms counts as a long press. The following 100 ms tap is short again, and isLongPress
		// is cleared.
		tap(click, 1200);
		tap(click, 100);
		assertEquals(List.of("long disabled", "short disabled"), runs);
		assertFalse(click.isLongPress());
	}

	@Test
	public void onTouchDownClickRunsOnPressOnly() {
		Recording click = new Recording();
		// setOnTouchDown moves the click to the press: touchDown returns true and runs it, and
		// touchUp does not run it again.
		click.setOnTouchDown();
		InputEvent event = new InputEvent();
		event.setListenerActor(button);
		assertTrue(click.touchDown(event, 10, 10, 0, 0));
		assertEquals(1, runs.size());
		click.touchUp(event, 10, 10, 0, 0);
		assertEquals(1, runs.size());
	}

	@Test
	public void invokedClicksSkipHiddenOrUntouchableActors() {
		button.addListener(new Recording());
		// Only the Click listener adds to runs, so one invoke records one entry.
		button.addListener(new InputListener());
		Click.invokeAllowClicks(button);
		assertEquals(1, runs.size());
		// A parent that is not touchable, a fully transparent parent, and a button that was
		// removed each stop the invoke, so the count stays 1.
		button.getParent().setTouchable(Touchable.disabled);
		Click.invokeAllowClicks(button);
		button.getParent().setTouchable(Touchable.enabled);
		button.getParent().getColor().a = 0;
		Click.invokeAllowClicks(button);
		assertEquals(1, runs.size());
		button.getParent().getColor().a = 1;
		button.remove();
		Click.invokeAllowClicks(button);
		assertEquals(1, runs.size());
	}
}
