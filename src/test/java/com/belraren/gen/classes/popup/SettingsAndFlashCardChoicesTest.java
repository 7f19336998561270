/*
 * Builds SettingsPopup and StartFlashCardGamePopup from the shipped layouts in a headless player
 * app and clicks them as a player would. Setup starts the player, makes the stage, registers an
 * empty debug holder map, and wraps Gdx.files so that local paths still use the player's files.
 * The first test checks that a settings switch and an HSK box write to the Resources settings and
 * to the favorites filter, and show the change through their check images. The second checks that
 * the HSK and word-count boxes edit the FlashCardGame, and that starting the game deals only words
 * of the chosen level.
 */
package com.belraren.gen.classes.popup;

import static com.belraren.api.HeadlessAppLogic.word;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.JavaFiles;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.FlashCardGameApi;
import com.belraren.api.HeadlessAppLogic;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.debug.DebugHoldersApi;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;
import com.belraren.model.flashCards.FlashCardGame;
import com.belraren.model.flashCards.FlashCardsWordsCount;

import common.gdx.app.App;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Settings and the flash-card start, built from the shipped layouts and clicked as a player does. */
public class SettingsAndFlashCardChoicesTest {

	@Before
	public void startWithShippedLayouts() {
		App app = HeadlessAppLogic.startPlayer();
		app.screenApi.initStage();
		// the layouts' model values are looked up there first, as in the app
		DebugHoldersApi holders = new DebugHoldersApi();
		holders.holdersMap = new java.util.HashMap<>();
		App.addApi(holders);
		// the player's files stay in the test's folder; layouts come from the shipped assets
		final Files playerFiles = Gdx.files;
		// Only local is passed on to the player's files; every other lookup goes through
		// JavaFiles.
		Gdx.files = new JavaFiles() {
			@Override
			public FileHandle local(String path) {
				return playerFiles.local(path);
			}
		};
	}

	/**
	 * A box counts as shown selected only when its selected image is visible and its unselected
	 * image is hidden.
	 */
	static boolean shownSelected(CGroup checkBox) {
		return checkBox.find("checkBoxSelected").isVisible() && !checkBox.find("checkBoxUnselected").isVisible();
	}

	@Test
	public void settingsSwitchesAndHskBoxesStoreTheirChangeAndShowIt() {
		SettingsPopup popup = PoolLv2.get(SettingsPopup.class);
		popup.link("");
		CGroup sentenceAudio = popup.find("settingsPlayVoiceAudioWhenSentenceFocused");
		Assert.assertEquals("Play audio when a sentence is focused", String.valueOf(sentenceAudio.getText("setText")));
		// The switch starts off, so a single click must turn it on.
		Assert.assertFalse(Resources.settingsPlayAudioWhenSentenceFocused.isTrue());
		Assert.assertFalse(shownSelected(sentenceAudio));

		Click.invokeClicks(sentenceAudio);
		Assert.assertTrue(Resources.settingsPlayAudioWhenSentenceFocused.isTrue());
		Assert.assertTrue(shownSelected(sentenceAudio));

		CGroup hsk3 = popup.find("hsk3");
		Click.invokeClicks(hsk3);
		// One click on hsk3 sets both the filter's HSK3 flag and the stored
		// settingsWordsHSK3Disabled value, and shows the box selected while hsk2 stays unselected.
		Assert.assertTrue(DictionaryWordFavoritesStateApi.getInstance().hskFilter.HSK3.isTrue());
		Assert.assertTrue(Resources.settingsWordsHSK3Disabled.isTrue());
		Assert.assertTrue(shownSelected(hsk3));
		Assert.assertFalse(shownSelected(popup.find("hsk2")));
	}

	@Test
	public void chosenHskLevelAndWordCountAreShownAndDealt() {
		// Three of the five dictionary words are built with 4 as their last argument and gathered
		// as hsk4.
		DictionaryWord[] hsk4 = {word("块", "kuai", "4", 4), word("旅", "lü", "3", 4), word("季", "ji", "4", 4)};
		HeadlessAppLogic.dictionary(word("一", "yi", "1", 1), word("人", "ren", "2", 1), hsk4[0], hsk4[1], hsk4[2]);
		FlashCardGame game = FlashCardGameApi.getInstance().flashCardGame;
		StartFlashCardGamePopup popup = PoolLv2.get(StartFlashCardGamePopup.class);
		popup.link(game);
		Assert.assertEquals("Favorite words", String.valueOf(((CGroup) popup.find("useFavoritesWords")).getText("setText")));
		Assert.assertEquals("Known words", String.valueOf(((CGroup) popup.find("useKnownWords")).getText("setText")));

		// Clicking hsk1 to hsk4 in turn leaves only HSK4 in hskSelection, so each HSK click
		// replaces the earlier choice. Clicking w20 sets the count to Words_20, and w10 is no
		// longer shown selected.
		for (String box : new String[] {"hsk1", "hsk2", "hsk3", "hsk4", "w20"}) {
			Click.invokeClicks(popup.find(box));
		}
		Assert.assertEquals(java.util.Arrays.asList(HSKLevel.HSK4), game.hskSelection);
		Assert.assertEquals(FlashCardsWordsCount.Words_20, game.wordsCount.getValue());
		Assert.assertTrue(shownSelected(popup.find("hsk4")));
		Assert.assertFalse(shownSelected(popup.find("hsk1")));
		Assert.assertTrue(shownSelected(popup.find("w20")));
		Assert.assertFalse(shownSelected(popup.find("w10")));

		PlayerApi.getInstance().startFlashCardGame();
		// Twenty words are asked for, but the game holds exactly the three hsk4 words, the only
		// ones of the chosen level.
		Assert.assertEquals(3, game.words.size());
		Assert.assertTrue(game.words.containsAll(java.util.Arrays.asList(hsk4)));
	}
}
