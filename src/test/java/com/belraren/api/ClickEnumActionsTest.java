/*
 * Checks that layout actors whose attribute is "click=<name>" get an EnumActionClick that runs the
 * matching action. Each test builds actors from MActor rows with HeadlessUi.build or registers a
 * class layout with HeadlessUi.layout, clicks an actor, and checks the result: a queued screen
 * load, a popup on the stack or a changed API value. The setup marks a task as running, so screen
 * loads stay in api.tasks and are never run. That lets a test read a task's type. The teardown
 * hides popups, clears tasks and the current screen, and removes registered layouts, so no state
 * is left for the next test.
 */
package com.belraren.api;

import static common.gdx.creation.HeadlessUi.actor;

import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.gen.classes.menu.ExercisesMenuItem;
import com.belraren.gen.classes.popup.StartFlashCardGamePopup;
import com.belraren.gen.classes.popup.TTSServiceNotInstalledPopup;
import com.belraren.model.ExercisesSettings;
import com.belraren.screen.BlackboardShopScreen;
import com.belraren.screen.ButterflysShopScreen;
import com.belraren.screen.DictionaryWithUiKeyboardScreen;
import com.belraren.screen.GrammaScreen;
import com.belraren.screen.HanziScreen;
import com.belraren.screen.PrintSheetHistoryScreen;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.creation.EnumActionClick;
import common.gdx.creation.HeadlessUi;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Clicks on layout actors with click=EnumClickConstants name reach ClickEnumActions, whose switch
 * goes by the constants' ordinals.
 */
public class ClickEnumActionsTest {
	private ScreenApi api;

	@Before
	public void setUp() {
		HeadlessUi.start();
		api = ScreenApi.getInstance();
		// Screen loads stay queued, so each test reads which screen a click asked for.
		api.isTaskRunning.setValue(true);
		api.tasks.clear();
		// A current GenericScreen gives popups and screen requests a screen to start from.
		GenericScreen<Object> screen = new GenericScreen<>();
		api.screens.put(GenericScreen.class, screen);
		api.currentScreen.setValue(screen);
	}

	@After
	public void tearDown() {
		api.hideAllPopups();
		act();
		api.tasks.clear();
		api.currentScreen.setNull();
		// Layouts registered with HeadlessUi.layout are removed, so a popup's layout from one test
		// is not used by the next.
		HeadlessUi.clearLayouts();
	}

	private void act() {
		for (int i = 0; i < 5; i++) api.stage.act(0.1f);
	}

	private static void click(LinkModelGroup<?> group, String name) {
		Click.invokeClicks(group.find(name));
	}

	@Test
	public void layoutButtonsOpenTheirJobScreens() {
		// Each row's first entry is both the actor's name and its click constant; the second is
		// the screen class the click is expected to queue. Both shop entries expect
		// ButterflysShopScreen.
		Object[][] table = {
				{"openDictionaryScreen", DictionaryWithUiKeyboardScreen.class},
				{"openGrammaScreen", GrammaScreen.class},
				{"openShopScreen", ButterflysShopScreen.class},
				{"openShopScreenNoHardCash", ButterflysShopScreen.class},
				{"openCollectedHanziScreen", HanziScreen.class},
				{"openPrintHistoryScreen", PrintSheetHistoryScreen.class},
				{"openBlackboardScreen", BlackboardShopScreen.class}};
		MActor[] entries = new MActor[table.length];
		for (int i = 0; i < table.length; i++)
			entries[i] = actor(i, -1, (String) table[i][0], "CGroup", "click=" + table[i][0]);
		LinkModelGroup<?> group = HeadlessUi.build(entries);
		for (Object[] row : table) {
			// Tasks are cleared before each click, so exactly one queued load means this row's
			// click asked for exactly one screen; the row name is the failure message.
			api.tasks.clear();
			click(group, (String) row[0]);
			Assert.assertEquals((String) row[0], 1, api.tasks.size);
			Assert.assertEquals((String) row[0], row[1], api.tasks.peek().type);
		}
	}

	@Test
	public void closePopupButtonHidesThePopup() {
		// The popup's layout is registered before the click that shows it: a root actor of the
		// popup's own type and a close button bound to closePopup.
		HeadlessUi.layout(TTSServiceNotInstalledPopup.class,
				actor(0, -1, "TTSServiceNotInstalledPopup", "TTSServiceNotInstalledPopup", null),
				actor(1, -1, "close", "CGroup", "click=closePopup"));
		LinkModelGroup<?> group = HeadlessUi.build(actor(0, -1, "noTts", "CGroup", "click=NoTTSServiceInstalledButtonClick"));
		click(group, "noTts");
		Assert.assertEquals(1, api.popups.size);
		TTSServiceNotInstalledPopup popup = (TTSServiceNotInstalledPopup) api.popups.peek();
		click(popup, "close");
		// Closing takes the popup off the stack at once, but it only leaves the stage after act()
		// lets its hide finish.
		Assert.assertEquals(0, api.popups.size);
		act();
		Assert.assertNull(popup.getStage());
	}

	@Test
	public void screenOpenedFromAPopupWaitsUntilThePopupIsClosed() {
		HeadlessUi.layout(TTSServiceNotInstalledPopup.class,
				actor(0, -1, "TTSServiceNotInstalledPopup", "TTSServiceNotInstalledPopup", null),
				actor(1, -1, "gotoHanzi", "CGroup", "click=openCollectedHanziScreen"));
		LinkModelGroup<?> group = HeadlessUi.build(actor(0, -1, "noTts", "CGroup", "click=NoTTSServiceInstalledButtonClick"));
		click(group, "noTts");
		click((LinkModelGroup<?>) api.popups.peek(), "gotoHanzi");
		// The click inside the popup queues nothing yet; the HanziScreen load appears only after
		// act() has let the popup close.
		Assert.assertEquals(0, api.tasks.size);
		act();
		Assert.assertEquals(HanziScreen.class, api.tasks.peek().type);
	}

	@Test
	public void flashCardMenuItemOpensTheFlashCardStartPopup() {
		FlashCardGameApi flashCards = new FlashCardGameApi();
		// A FlashCardGameApi is registered for this test, and the popup's model is expected to be
		// that instance's flashCardGame.
		App.addApi(flashCards);
		HeadlessUi.layout(ExercisesMenuItem.class,
				actor(0, -1, "ExercisesMenuItem", "ExercisesMenuItem", "click=clickOnExercisesMenuToShowStartPopup"));
		// the popup binds these rows by name
		HeadlessUi.layout(StartFlashCardGamePopup.class, actor(0, -1, "StartFlashCardGamePopup", "StartFlashCardGamePopup", null),
				actor(1, -1, "HskFirstRow", "CGroup", null), actor(2, -1, "HskSecondRow", "CGroup", null),
				actor(3, -1, "WordsCountFirstRow", "CGroup", null), actor(4, -1, "useFavoritesWords", "CGroup", null),
				actor(5, -1, "useKnownWords", "CGroup", null));
		ExercisesMenuItem item = PoolLv2.get(ExercisesMenuItem.class);
		// The menu item is linked to flash-card exercise settings; the click is bound on the
		// item's root actor, so the item itself is clicked.
		item.link(new ExercisesSettings(PlayerApi.LectionMode.ExercisesFlashCards, "flashCards"));
		Click.invokeClicks(item);
		StartFlashCardGamePopup popup = (StartFlashCardGamePopup) api.popups.peek();
		Assert.assertSame(flashCards.flashCardGame, popup.getModel());
	}

	@Test
	public void difficultyButtonsSetTheLevelTheyAreNamedFor() {
		ExercisesModeApi modes = new ExercisesModeApi();
		App.addApi(modes);
		LinkModelGroup<?> group = HeadlessUi.build(
				actor(0, -1, "exercisesAdvanced", "CGroup", "click=exercisesDifficulyAdvanced"),
				actor(1, -1, "exercisesIntermediate", "CGroup", "click=exercisesDifficulyIntermediate"),
				actor(2, -1, "readingAdvanced", "CGroup", "click=readingDifficulyAdvanced"));
		// Each click is expected to set only the difficulty named in its constant: two exercise
		// levels, then the reading level, which is a separate enum and value.
		click(group, "exercisesAdvanced");
		Assert.assertEquals(ExercisesModeApi.ExercisesDifficuly.advanced, modes.exercisesDifficulty.getValue());
		click(group, "exercisesIntermediate");
		Assert.assertEquals(ExercisesModeApi.ExercisesDifficuly.intermediate, modes.exercisesDifficulty.getValue());
		click(group, "readingAdvanced");
		Assert.assertEquals(ExercisesModeApi.ReadSentenceExercisesDifficuly.advanced, modes.readingSentencesDifficulty.getValue());
	}

	@Test
	public void unknownClickNameAddsNoAction() {
		LinkModelGroup<?> group = HeadlessUi.build(actor(0, -1, "button", "CGroup", "click=openNoSuchScreen"));
		// A click name that matches no constant gets no EnumActionClick at all, so clicking the
		// button would do nothing rather than fail.
		for (Object listener : group.find("button").getListeners())
			Assert.assertFalse(listener instanceof EnumActionClick);
	}
}
