/*
 * Checks that player, printing and ads notices open the popups that answer them, with the notice's
 * argument as the popup's model. The setup starts a headless player with the prices 30, 20, 10, 5
 * and 2. It builds the stage, holds the screen queue, makes a GenericScreen current and puts 100
 * butterflies in the purse. Each test triggers an event, reads the top of `screens.popups` and,
 * between steps, lets hide animations finish by advancing the stage and the main loop five times.
 * One test puts the confirm popup's layout into the shared actor cache, and the after-test step
 * removes it again.
 */
package com.belraren.api;

import static com.belraren.api.HeadlessAppLogic.setting;
import static common.gdx.creation.HeadlessUi.actor;

import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import com.belraren.gen.EnumSettings;
import com.belraren.gen.classes.popup.AboutReprintPrintSheetHelpPopup;
import com.belraren.gen.classes.popup.ButterflysPurchaseReceivedPopup;
import com.belraren.gen.classes.popup.ButterflysVideoAdsRewardReceivedPopup;
import com.belraren.gen.classes.popup.ConfirmLectionReadPurchasePopup;
import com.belraren.gen.classes.popup.FirstSymbolsReceivedSuggestToPrintPopup;
import com.belraren.gen.classes.popup.FirstThreeSymbolsReceivedPopup;
import com.belraren.gen.classes.popup.LoadingPopup;
import com.belraren.gen.classes.popup.PorcessingPleaseWaitPopup;
import com.belraren.model.LectionSettings;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.screen.ReadingScreen;
import com.common.debug.ToolsAndSettings;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenPopup;
import common.gdx.creation.Create;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The player's notices, fired by the app's own calls, open the popups that answer them, with the
 * notice's argument as the popup's model; the popups' buttons go through ClickEnumActions.
 */
public class PopupScreenFilterTest {

	PlayerApi player;
	ScreenApi screens;

	@Before
	public void startOnAScreen() {
		HeadlessAppLogic.startPlayer(setting(EnumSettings.lectionPriceBegginer, 30, 20, 10, 5, 2));
		player = PlayerApi.getInstance();
		screens = ScreenApi.getInstance();
		screens.initStage();
		// screen loads stay queued
		screens.isTaskRunning.setValue(true);
		GenericScreen<Object> screen = new GenericScreen<>();
		screens.screens.put(GenericScreen.class, screen);
		screens.currentScreen.setValue(screen);
		Resources.hardCash.put(100);
	}

	/**
	 * The key under which Create.actorCache holds the confirm popup's layout, the hashed simple
	 * class name. Removing it after each test keeps the layout built in one test out of the
	 * others.
	 */
	final String confirmLayout = ToolsAndSettings.hashName(ConfirmLectionReadPurchasePopup.class.getSimpleName());

	@After
	public void dropLayout() {
		Create.actorCache.remove(confirmLayout);
	}

	/**
	 * Null when no popup is open, so the tests can assert that all popups are closed.
	 */
	ScreenPopup top() {
		return screens.popups.size == 0 ? null : screens.popups.peek();
	}

	/** The main loop runs until the popups' hide animation has ended. */
	void closePopups() {
		screens.hideAllPopups();
		// Five steps of 0.1 s give the stage half a second to play out the hide animation, with
		// one main-loop frame after each step.
		for (int i = 0; i < 5; i++) {
			screens.stage.act(0.1f);
			HeadlessAppLogic.frame();
		}
	}

	/** A click on the open popup's button, then the main loop until the popup has closed. */
	void click(String button) {
		// Finds the named actor in the top popup and fires its clicks; the layout's "click="
		// entries decide the action.
		Click.invokeClicks(top().find(button));
		for (int i = 0; i < 5; i++) {
			screens.stage.act(0.1f);
			HeadlessAppLogic.frame();
		}
	}

	@Test
	public void secondPaidLessonIsStartedOnlyWhenConfirmed() {
		// the popup's buttons, as in its layout
		Create.actorCache.put(confirmLayout, new MActor[] {
				actor(0, -1, "ConfirmLectionReadPurchasePopup", "ConfirmLectionReadPurchasePopup", null),
				actor(1, -1, "confirm", "CGroup", "click=confirmLectionReadPurchase"),
				actor(2, -1, "closeButton", "CGroup", "click=closePopup")});
		LectionSettings first = LessonStartTest.lesson("lection01"), second = LessonStartTest.lesson("lection02");
		player.startLectionReading(first, true);
		Assert.assertTrue(top() instanceof LoadingPopup);
		closePopups();
		// Emptied so that a later peek sees only the second lesson's load task.
		screens.tasks.clear();

		player.startLectionReading(second, true);
		Assert.assertTrue(top() instanceof ConfirmLectionReadPurchasePopup);
		Assert.assertSame(second, top().getModel());
		click("closeButton");
		Assert.assertNull(top());
		// Closing the popup declines the purchase, so the lesson stays unstarted.
		Assert.assertFalse(LectionsStudyProgressApi.getInstance().isStarted(second));

		player.startLectionReading(second, true);
		click("confirm");
		Assert.assertTrue(LectionsStudyProgressApi.getInstance().isStarted(second));
		// Two paid starts at zero passes: 100 - 30 - 30 = 40.
		Assert.assertEquals(40, Resources.hardCash.get());
		Assert.assertEquals(ReadingScreen.class, screens.tasks.peek().type);
		Assert.assertSame(second, screens.tasks.peek().parameters[1]);
	}

	@Test
	public void receivedButterfliesAreShown() {
		// The first butterfly shop item adds 100, taking the purse from 100 to 200, and the
		// popup's model shows that 100.
		player.itemPurchaseConfirmed(RewardsApi.butterflyShopItems[0]);
		Assert.assertTrue(top() instanceof ButterflysPurchaseReceivedPopup);
		Assert.assertEquals(100, ((ResourcesValue) top().getModel()).value.readValue());
		Assert.assertEquals(200, Resources.hardCash.get());
		closePopups();

		// a rewarded video that was watched to its end
		AdsSourceApi ads = AdsSourceApi.getInstance();
		// The video is marked started and given its reward item before the reward is paid out; the
		// popup then shows 25.
		ads.videoStarted.setValue(true);
		ads.videoReward.setValue(RewardsApi.shopVideoRewardShopItem);
		ads.doVideoReward();
		HeadlessAppLogic.frame();
		Assert.assertTrue(top() instanceof ButterflysVideoAdsRewardReceivedPopup);
		Assert.assertEquals(25, ((ResourcesValue) top().getModel()).value.readValue());
	}

	@Test
	public void printSheetShowsAWaitPopupWhileItIsSaved() {
		PrintingApi printing = PrintingApi.getInstance();
		player.startProcessingSavePrintSheet(printing.getPrintData());
		Assert.assertTrue(top() instanceof PorcessingPleaseWaitPopup);
		player.finishProcessingSavePrintSheet(printing.getPrintData());
		// Finishing the save closes the wait popup it opened.
		Assert.assertNull(top());

		// the present's symbols are on the print sheet
		player.fireNotice(PlayerApi.EventsId.printSymbolsPresentReceived);
		HeadlessAppLogic.frame();
		Assert.assertTrue(top() instanceof FirstThreeSymbolsReceivedPopup);
		Assert.assertSame(printing.getPrintData(), top().getModel());
	}

	@Test
	public void firstStoredSheetOpensTheReprintHelpOnce() {
		PrintingApi printing = PrintingApi.getInstance();
		printing.fireNotice(PrintingApi.EventId.SheetGeneratedAndStored, new GeneratedPrintSheet());
		Assert.assertTrue(top() instanceof AboutReprintPrintSheetHelpPopup);
		closePopups();

		// Only the first stored sheet opens the help popup; a second one opens nothing.
		printing.fireNotice(PrintingApi.EventId.SheetGeneratedAndStored, new GeneratedPrintSheet());
		Assert.assertNull(top());
	}

	@Test
	public void symbolCollectedWhileReadingSuggestsPrintingOnceBeforeAnySheet() {
		player.fireNotice(PlayerApi.EventsId.printSymbolCollectedWhileReading, "你");
		Assert.assertTrue(top() instanceof FirstSymbolsReceivedSuggestToPrintPopup);
		closePopups();
		player.fireNotice(PlayerApi.EventsId.printSymbolCollectedWhileReading, "好");
		Assert.assertNull(top());

		// a new player who printed a sheet first is not sent to print
		startOnAScreen();
		// Here a sheet is stored before any symbol is collected, so the later collection brings no
		// print suggestion.
		PrintingApi.getInstance().fireNotice(PrintingApi.EventId.SheetGeneratedAndStored, new GeneratedPrintSheet());
		closePopups();
		player.fireNotice(PlayerApi.EventsId.printSymbolCollectedWhileReading, "你");
		Assert.assertNull(top());
	}
}
