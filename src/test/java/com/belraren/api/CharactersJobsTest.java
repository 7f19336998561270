/*
 * Drives the player's character features through the shipped layouts, with the real APIs on a
 * headless app. The setup starts the player with the blackboard HSK 2 purchase setting at 80, adds
 * the lesson and word APIs, and merges 你 and 好 into the dictionary. It makes a GenericScreen the
 * current screen so screens and popups have somewhere to open from. Each test clicks layout actors
 * and checks the popup stack, the collected-symbol statistics and Resources values. Because
 * App.instance, the API singletons and Resources are shared, act() and HeadlessAppLogic.frame()
 * are what let queued stage actions and posted runnables finish before an assertion.
 */
package com.belraren.api;

import static com.belraren.api.HeadlessAppLogic.setting;
import static com.belraren.api.HeadlessAppLogic.word;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.EnumSettings;
import com.belraren.gen.Res;
import com.belraren.api.statisic.StatisticData;
import com.belraren.gen.classes.DictionaryFavoriteStar;
import com.belraren.gen.classes.HanziBookTabItem;
import com.belraren.gen.classes.HanziScreenWoodSymbol;
import com.belraren.gen.classes.black.BlackBoardShopSymbol01;
import com.belraren.gen.classes.popup.AddButterflysPopup;
import com.belraren.gen.classes.popup.FirstPrintSheetToPrintExerciseConfirmationPopup;
import com.belraren.gen.classes.popup.FirstThreeSymbolsReceivedPopup;
import com.belraren.gen.classes.popup.HanziSymbolsPresentReceivedPopup;
import com.belraren.gen.classes.popup.PrintExerciseSymbolHowToDrawInfoPopup;
import com.belraren.gen.classes.popup.PrintSymbolsScreenIntroductionHelpPopup;
import com.belraren.gen.classes.popup.PurchaseSymbolFromBlackboardScreenWithPricePopup;
import com.belraren.model.DictionaryWord;
import com.belraren.model.info.Settings;
import com.belraren.model.shop.BlackboardShopSymbol;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;
import com.belraren.screen.HanziScreen;

import com.sydevo.packed.GifPlayerPreloader;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenPopup;
import common.gdx.app.App;
import common.gdx.creation.EnumActionClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** The characters' jobs through the shipped layouts: the present, the Hanzi screen, how-to-draw, a purchase from the blackboard. */
public class CharactersJobsTest {

	ScreenApi screens;
	/**
	 * Both words are HSK 1, so the tab counts in the Hanzi screen test start from two HSK 1
	 * symbols.
	 */
	DictionaryWord ni = word("你", "ni", "3", 1), hao = word("好", "hao", "3", 1);

	@Before
	public void startPlayerWithShippedLayouts() throws ReflectiveOperationException {
		// The setting's single value, 80, is the blackboard price that the purchase test pays and
		// checks: 100 minus 80 leaves 20.
		App app = HeadlessAppLogic.startPlayer(setting(EnumSettings.blackboardShopPurchaseHSK2, 80));
		App.addApi(new WordsApiHelper());
		App.addApi(new LectionsSentencesExercisesGenerationApi());
		app.put(GifPlayerPreloader.class, new GifPlayerPreloader());
		// as ZhongGuoLang sets up its images
		CGroup.nameToConstTransform = Res.pathMapper;
		HeadlessAppLogic.setup(app, PrintedSheetStoreApi.class, WordsApiHelper.class, PrintingApi.class,
				LectionsSentencesExercisesGenerationApi.class, LectionsSentencesMenuDataApi.class);
		HeadlessAppLogic.dictionary(ni, hao);
		// the statistics' word loader keeps the dictionary of the first app that used it
		Field loaderDictionary = DictionaryWordStatistics.dictionaryWordLoader.getClass().getField("wordsDatabaseApi");
		loaderDictionary.setAccessible(true);
		loaderDictionary.set(DictionaryWordStatistics.dictionaryWordLoader, null);
		// layouts and fonts from the class path, as the desktop start reads them; the player's files stay in the test's folder
		Files player = Gdx.files;
		// Only local() is delegated to the temporary-folder Files that startPlayer installed;
		// every other file type falls through to JavaFiles' own handling.
		Gdx.files = new JavaFiles() {
			@Override
			public FileHandle local(String path) {
				return player.local(path);
			}
		};
		screens = app.screenApi;
		screens.initStage();
		// A plain GenericScreen is registered and made current, so tests can leave the Hanzi
		// screen for it and come back to count visits.
		GenericScreen<Object> screen = new GenericScreen<>();
		screens.screens.put(GenericScreen.class, screen);
		screens.currentScreen.setValue(screen);
	}

	@After
	public void closePopups() {
		// Hiding the popups and then acting lets their hide actions finish before the next test's
		// setup.
		screens.hideAllPopups();
		act();
	}

	void act() {
		// Five steps of 0.1 s give the stage half a second, so actions started by a click, such as
		// a popup's hide, have run before the assertions.
		for (int i = 0; i < 5; i++) screens.stage.act(0.1f);
	}

	/**
	 * The named child must be a CLabel and the group a CGroup; any other kind fails the test with
	 * ClassCastException.
	 */
	static String text(Actor group, String name) {
		return ((CLabel) ((CGroup) group).find(name)).getText().toString();
	}

	@Test
	public void presentShowsItsSymbolsAndClosingItCollectsThem() {
		// The model is one comma-separated string, and the test expects one tile per symbol, in
		// the string's order.
		screens.showPopupWithModel(HanziSymbolsPresentReceivedPopup.class, "你,好");
		HanziSymbolsPresentReceivedPopup popup = (HanziSymbolsPresentReceivedPopup) screens.popups.peek();
		ArrayList<Actor> tiles = popup.list("symbols").getItems();
		Assert.assertEquals(2, tiles.size());
		Assert.assertEquals("你", text(tiles.get(0), "Key"));
		Assert.assertEquals("好", text(tiles.get(1), "Key"));

		// Closing the present is expected to collect both symbols and set the present-received
		// flag in one step.
		Click.invokeClicks(popup.find("closeButton"));
		act();
		Assert.assertTrue(StatisticsWordsApi.getInstance().isSymbolCollected(ni));
		Assert.assertTrue(StatisticsWordsApi.getInstance().isSymbolCollected(hao));
		Assert.assertTrue(Resources.firstThreeSymbolsPresentReceived.isTrue(App.instance));
		// the close button closed all popups; the three symbols' popup comes after them
		HeadlessAppLogic.frame();
		Assert.assertTrue(screens.popups.peek() instanceof FirstThreeSymbolsReceivedPopup);
	}

	@Test
	public void hanziScreenIntroducesItselfOnceThenOffersTheFirstSheetOnce() {
		DictionaryWord de = word("得", "de", "5", 2);
		// A second entry, "○" with empty pinyin and tones and HSK 0, is merged with 得 but is not
		// selected for printing.
		HeadlessAppLogic.dictionary(de, word("○", "", "", 0));
		// The settings table is replaced for this test only, with print settings for HSK 1 (5) and
		// HSK 2 (10).
		PlayerApi.getInstance().staticSettings = new Settings[] {setting(EnumSettings.printSymbolHSK1, 5), setting(EnumSettings.printSymbolHSK2, 10)};
		PrintingApi printing = PrintingApi.getInstance();
		PrintingApi.setupNullSymbolsFor(printing, 3);
		// The offer popup later lists these three symbols in this order, joined with ", ": "你, 好,
		// 得".
		printing.selectSymbols(Arrays.asList(ni, hao, de));

		// The first visit to the screen is expected to open its introduction help.
		screens.showScreen(true, true, HanziScreen.class, null);
		Assert.assertTrue(screens.popups.peek() instanceof PrintSymbolsScreenIntroductionHelpPopup);
		Click.invokeClicks(screens.popups.peek().find("closeButton"));
		act();
		Assert.assertEquals(0, screens.popups.size);

		// Leaving for the GenericScreen and coming back counts as a second visit; this one offers
		// the first print sheet.
		screens.showScreen(true, true, GenericScreen.class, null);
		screens.showScreen(true, true, HanziScreen.class, null);
		ScreenPopup offer = screens.popups.peek();
		Assert.assertTrue(offer instanceof FirstPrintSheetToPrintExerciseConfirmationPopup);
		Assert.assertEquals("你, 好, 得", text(offer.find("PopupBg"), "setText"));
		Click.invokeClicks(offer.find("closeButton"));
		act();

		// A third visit shows no popup, so each of the two popups appears only once.
		screens.showScreen(true, true, GenericScreen.class, null);
		screens.showScreen(true, true, HanziScreen.class, null);
		Assert.assertEquals(0, screens.popups.size);
	}

	@Test
	public void hanziScreenListsTheCollectedSymbolsAndALevelTabFiltersThem() {
		DictionaryWord de = word("得", "de", "5", 2);
		HeadlessAppLogic.dictionary(de);
		for (DictionaryWord symbol : new DictionaryWord[] {ni, hao, de})
			StatisticsWordsApi.getInstance().forceSetPrintSymbolCollected(symbol, StatisticData.CollectedOrigin.ThreeSymbolPresent);
		// The flag is set as closing the present sets it in the first test, so the player's state
		// matches one who has received the present.
		Resources.firstThreeSymbolsPresentReceived.setTrue(App.instance);

		screens.showScreen(true, true, HanziScreen.class, null);
		HanziScreen hanzi = screens.getCurrentScreen();
		Assert.assertEquals(3, hanzi.list("list").getItems().size());
		List<HanziBookTabItem> tabs = hanzi.listItems("booksTab", "model");
		// Tabs follow HSK level: tab 0 counts 你 and 好 (2) and tab 1 counts 得 (1).
		Assert.assertEquals("2", text(tabs.get(0).find("unselected"), "count"));
		HanziBookTabItem hsk2 = tabs.get(1);
		Assert.assertEquals("1", text(hsk2.find("unselected"), "count"));

		// Selecting the HSK 2 tab shows its selected background and cuts the list from 3 tiles to
		// the single HSK 2 symbol.
		Click.invokeClicks(hsk2);
		Assert.assertTrue(hsk2.find("selectedBg").isVisible());
		ArrayList<HanziScreenWoodSymbol> listed = hanzi.list("list").getItems();
		Assert.assertEquals(1, listed.size());
		Assert.assertEquals("得", text(listed.get(0), "Key"));
	}

	@Test
	public void longClickOnACollectedSymbolShowsHowToDrawIt() {
		HanziScreenWoodSymbol tile = PoolLv2.get(HanziScreenWoodSymbol.class);
		// The tile comes from the pool and is linked straight to the word, with no screen around
		// it.
		tile.link(ni);
		for (Object listener : tile.getListeners())
			if (listener instanceof EnumActionClick && ((EnumActionClick) listener).longClick) ((EnumActionClick) listener).fire(tile);

		PrintExerciseSymbolHowToDrawInfoPopup popup = (PrintExerciseSymbolHowToDrawInfoPopup) screens.popups.peek();
		// The popup is expected to hold the same DictionaryWord instance, not a copy, and to hand
		// it on to its favorites star.
		Assert.assertSame(ni, popup.getModel());
		Assert.assertSame(ni, ((DictionaryFavoriteStar) popup.find("favoritesStar")).getModel());
	}

	@Test
	public void blackboardTileOpensItsPurchaseAndBuyingTakesThePrice() {
		DictionaryWord de = word("得", "de", "5", 2);
		HeadlessAppLogic.dictionary(de);
		// The shop symbol is built by the model's own factory from the dictionary word, as the
		// blackboard would build it.
		BlackboardShopSymbol symbol = BlackboardShopSymbol.symbolFactory.call(de);
		BlackBoardShopSymbol01 tile = PoolLv2.get(BlackBoardShopSymbol01.class);
		tile.link(symbol);
		// The balance is one below the price of 80 set in the setup.
		Resources.hardCash.put(79);

		Click.invokeClicks(tile.find("bg"));
		PurchaseSymbolFromBlackboardScreenWithPricePopup popup = (PurchaseSymbolFromBlackboardScreenWithPricePopup) screens.popups.peek();
		Assert.assertSame(symbol, popup.getModel());
		Assert.assertEquals("得", text(popup.find("symbol"), "Key"));
		// 79 butterflies do not buy a symbol of 80
		Click.invokeClicks(popup.find("buy"));
		act();
		Assert.assertFalse(StatisticsWordsApi.getInstance().isSymbolCollected(de));
		// the player is offered butterflies instead
		Assert.assertTrue(screens.popups.peek() instanceof AddButterflysPopup);
		Click.invokeClicks(screens.popups.peek().find("closeButton"));
		act();

		// With 100 the purchase succeeds: 100 − 80 = 20 is the balance left.
		Resources.hardCash.put(100);
		Click.invokeClicks(tile.find("bg"));
		Click.invokeClicks(screens.popups.peek().find("buy"));
		act();
		Assert.assertTrue(StatisticsWordsApi.getInstance().isSymbolCollected(de));
		Assert.assertEquals(20, Resources.hardCash.get());
	}
}
