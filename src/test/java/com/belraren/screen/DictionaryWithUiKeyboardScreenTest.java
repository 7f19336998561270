/*
 * Drives the dictionary screen with its on-screen keyboard over a five-word dictionary. The
 * keyboard buttons are grouped into rows by their y, and clicks are called on the buttons
 * directly. Each button's ButtonUiStateAadpterModule is run by hand to apply its pressed or
 * unpressed look. keys() reads the words from the list's items and is also used by
 * DictionaryScreenTest.
 */
package com.belraren.screen;

import static com.belraren.api.HeadlessAppLogic.word;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.IActor;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.api.HeadlessAppLogic;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.debug.DebugHoldersApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.classes.keyboard.KeyboardButton;
import com.belraren.gen.classes.topbar.TopBarApi;
import com.belraren.model.DictionaryWord;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.creation.HeadlessUi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Assert;
import org.junit.Test;

/**
 * The dictionary with its on-screen keyboard, from the shipped layouts: the letter keys in their
 * three rows, a pressed key showing its pressed state, the typed pinyin, the HSK filter and the
 * empty text listing their words.
 */
public class DictionaryWithUiKeyboardScreenTest {

	DictionaryWithUiKeyboardScreen screen;

	/**
	 * Plays frames until the list's keys equal the expected words, then returns the keys as they
	 * are shown.
	 */
	List<String> shown(String... expected) {
		List<String> want = Arrays.asList(expected);
		HeadlessAppLogic.frameUntil(() -> keys(screen).equals(want));
		return keys(screen);
	}

	/** The words that a dictionary screen's list shows, by key. */
	static List<String> keys(LinkModelGroup<?> screen) {
		ArrayList<String> keys = new ArrayList<>();
		for (Actor item : screen.list("dictionaryList").getItems()) {
			// Each list item is a LinkModelGroup whose model is a DictionaryWord. Its Key is the
			// word as written.
			keys.add(((DictionaryWord) ((LinkModelGroup<?>) item).getModel()).Key);
		}
		return keys;
	}

	/**
	 * Finds the keyboard button whose model equals the letter. When there is none, it throws an
	 * AssertionError that names the letter.
	 */
	KeyboardButton key(String letter) {
		for (Actor key : screen.list("keyboardButtons").getItems()) {
			if (letter.equals(((KeyboardButton) key).getModel())) return (KeyboardButton) key;
		}
		throw new AssertionError(letter);
	}

	/**
	 * The button's state module is found among its property listeners. The test calls its run() to
	 * update the pressed and unpressed children.
	 */
	static ButtonUiStateAadpterModule states(IActor key) {
		for (Object listener : key.getPropertyListeners()) {
			if (listener instanceof ButtonUiStateAadpterModule) return (ButtonUiStateAadpterModule) listener;
		}
		throw new AssertionError("no state module");
	}

	@Test
	public void keysInThreeRowsTypePinyinAndTheFilterAndEmptyTextListTheirWords() {
		HeadlessUi.start();
		App.addApi(new WordsDatabaseApi());
		WordsDatabaseApi db = HeadlessAppLogic.dictionary(word("你", "ni", "3", 1), word("年", "nian", "2", 1), word("好", "hao", "3", 1),
				word("你好", "ni hao", "33", 1), word("你们", "ni men", "35", 2));
		PinyinTextInputData pinyin = new PinyinTextInputData();
		App.addApi(pinyin);
		pinyin.setupData(db);
		App.addApi(new TopBarApi());
		DebugHoldersApi holders = new DebugHoldersApi();
		App.addApi(holders);
		// no debug holders: the filter's string models are made as the app makes them
		holders.holdersMap = new java.util.HashMap<>();
		ScreenApi.getInstance().showScreen(true, true, DictionaryWithUiKeyboardScreen.class, null);
		screen = ScreenApi.getInstance().getCurrentScreen();

		// rows from the top: 10, 9 and 7 letters
		TreeMap<Float, StringBuilder> rows = new TreeMap<>();
		for (Actor key : screen.list("keyboardButtons").getItems()) {
			// Rows are keyed by -y, so the TreeMap's ascending order puts the top row first.
			// Within a row, the letters are appended in the list's item order.
			rows.computeIfAbsent(-key.getY(), y -> new StringBuilder()).append(((KeyboardButton) key).getModel());
		}
		Assert.assertEquals("[qwertyuiop, asdfghjkl, zxcvbnm]", rows.values().toString());

		KeyboardButton n = key("n");
		Click.invokeClicks(n);
		ButtonUiStateAadpterModule nStates = states(n);
		// Right after the click, running the module shows "pressed" and hides "unpressed".
		nStates.run();
		Assert.assertTrue(n.find("pressed").isVisible());
		Assert.assertFalse(n.find("unpressed").isVisible());
		// 0.5 s and then 0.1 s of acting, 0.6 s in all. After that the module's run brings the
		// unpressed look back.
		n.act(0.5f);
		n.act(0.1f);
		nStates.run();
		Assert.assertFalse(n.find("pressed").isVisible());
		Assert.assertTrue(n.find("unpressed").isVisible());

		// "n" and then "i" give "ni". Every word whose pinyin starts with it is listed: 你, 年
		// (nian), 你好 and 你们.
		Click.invokeClicks(key("i"));
		Assert.assertEquals(Arrays.asList("你", "年", "你好", "你们"), shown("你", "年", "你好", "你们"));

		// The hsk2 filter keeps only the words of level 2 (the last argument of word()), so only
		// 你们.
		Click.invokeClicks(screen.find("hsk2"));
		Assert.assertEquals(Arrays.asList("你们"), shown("你们"));

		// Two deletes empty the typed "ni". With the filter still on, the empty text lists the
		// level-2 words, again only 你们.
		Click.invokeClicks(screen.find("leftDeleteButton"));
		Click.invokeClicks(screen.find("leftDeleteButton"));
		Assert.assertEquals(Arrays.asList("你们"), shown("你们"));
		// Clicking hsk2 again turns the filter off, so the empty text lists all five words.
		Click.invokeClicks(screen.find("hsk2"));
		Assert.assertEquals(5, shown("你", "年", "好", "你好", "你们").size());
	}
}
