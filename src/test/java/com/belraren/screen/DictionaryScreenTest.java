/*
 * Checks the dictionary screen's word list against a small dictionary loaded into WordsDatabaseApi
 * and PinyinTextInputData. Text goes into the screen's text field, and frames are played until the
 * list's keys match. Two tests drive AsyncBindDataToUiList directly, filling its collect fields
 * before run(). Two tests show the screen before the pinyin data is set up, so the search or
 * binder must wait and then finish once setupData is called.
 */
package com.belraren.screen;

import static com.belraren.api.HeadlessAppLogic.word;

import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.belraren.api.HeadlessAppLogic;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.Hboolean;
import com.belraren.model.common.AsyncBindDataToUiList;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.creation.HeadlessUi;
import common.util.impl.SynchronizedList;
import common.util.lang.LangHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/** The dictionary screen from its shipped layout: typed pinyin or characters list their words, an unknown text none. */
public class DictionaryScreenTest {

	DictionaryScreen screen;

	/**
	 * Puts the text into the field's holder and plays frames until the list shows the expected
	 * keys. The list is then read once more, so the caller's assertEquals sees what is really
	 * shown.
	 */
	List<String> shown(String typed, String... expected) {
		((CTextField) screen.find("editableText")).textHolder.setValue(typed);
		List<String> want = Arrays.asList(expected);
		HeadlessAppLogic.frameUntil(() -> DictionaryWithUiKeyboardScreenTest.keys(screen).equals(want));
		return DictionaryWithUiKeyboardScreenTest.keys(screen);
	}

	@Test
	public void pinyinAndCharactersListTheirWordsAndAnUnknownTextClearsTheList() {
		HeadlessUi.start();
		// The database API is added before HeadlessAppLogic.dictionary builds the words, and the
		// pinyin data is set up from it before the screen is shown.
		App.addApi(new WordsDatabaseApi());
		WordsDatabaseApi db = HeadlessAppLogic.dictionary(word("你", "ni", "3", 1), word("好", "hao", "3", 1), word("人", "ren", "2", 1),
				word("你好", "ni hao", "33", 1), word("好人", "hao ren", "32", 2), word("女人", "nü ren", "32", 1));
		PinyinTextInputData pinyin = new PinyinTextInputData();
		App.addApi(pinyin);
		pinyin.setupData(db);
		ScreenApi.getInstance().showScreen(true, true, DictionaryScreen.class, null);
		screen = ScreenApi.getInstance().getCurrentScreen();

		// Pinyin "ni" lists only the words that begin with ni, 你 and 你好. 女人 (nü ren) and 好人 are
		// left out.
		Assert.assertEquals(Arrays.asList("你", "你好"), shown("ni", "你", "你好"));
		// The character 好 lists each word that holds it, in the order 好, 好人, 你好.
		Assert.assertEquals(Arrays.asList("好", "好人", "你好"), shown("好", "好", "好人", "你好"));
		Assert.assertEquals(Arrays.asList(), shown("nix"));
	}

	@Test
	public void asyncBinderMovesEveryCollectedWordIntoTheList() {
		HeadlessUi.start();
		App.addApi(new WordsDatabaseApi());
		WordsDatabaseApi db = HeadlessAppLogic.dictionary(word("你", "ni", "3", 1), word("好", "hao", "3", 1), word("你好", "ni hao", "33", 1));
		PinyinTextInputData pinyin = new PinyinTextInputData();
		App.addApi(pinyin);
		pinyin.setupData(db);
		ScreenApi.getInstance().showScreen(true, true, DictionaryScreen.class, null);
		screen = ScreenApi.getInstance().getCurrentScreen();
		// "nix" empties the list first, so any words seen later can only have been moved in by the
		// binder.
		shown("nix");

		AsyncBindDataToUiList binder = new AsyncBindDataToUiList(true, "ni", screen, LangHelper.singleExecutor, screen.list("dictionaryList"));
		// The binder's collect state is set by hand before run(): not yet collected, with an empty
		// list taken from the SynchronizedList pool.
		binder.isCollected = new Hboolean(false);
		binder.collectInto = SynchronizedList.pool.obtain();
		binder.collectInto.list = LangHelper.newEmptyArrayList();
		// run() collects the words on this thread, and submitMoveToUi then queues the move into
		// the list, which the frames below carry out.
		binder.run();
		binder.submitMoveToUi();
		HeadlessAppLogic.frameUntil(() -> DictionaryWithUiKeyboardScreenTest.keys(screen).equals(Arrays.asList("你", "你好")));
	}

	@Test
	public void asyncBinderStartedBeforeThePinyinDataLoadsCollectsOnceItLoads() {
		HeadlessUi.start();
		App.addApi(new WordsDatabaseApi());
		WordsDatabaseApi db = HeadlessAppLogic.dictionary(word("你", "ni", "3", 1), word("你好", "ni hao", "33", 1));
		PinyinTextInputData pinyin = new PinyinTextInputData();
		App.addApi(pinyin);
		ScreenApi.getInstance().showScreen(true, true, DictionaryScreen.class, null);
		screen = ScreenApi.getInstance().getCurrentScreen();

		AsyncBindDataToUiList binder = new AsyncBindDataToUiList(true, "ni", screen, LangHelper.singleExecutor, screen.list("dictionaryList"));
		// With collectExecutor set, run() can queue itself again on the single executor while the
		// pinyin data is not yet loaded.
		binder.collectExecutor = LangHelper.singleExecutor;
		binder.isCollected = new Hboolean(false);
		binder.collectInto = SynchronizedList.pool.obtain();
		binder.collectInto.list = LangHelper.newEmptyArrayList();
		// requeues itself while the data loads
		binder.run();
		// The data is set up only after run() has started, so isCollected turns true only through
		// one of those requeued runs.
		pinyin.setupData(db);
		HeadlessAppLogic.frameUntil(() -> binder.isCollected.isTrue());
		Assert.assertFalse(binder.collectInto.isEmpty());
	}

	@Test
	public void textTypedBeforeThePinyinDataLoadsListsItsWordsOnceItLoads() throws InterruptedException {
		HeadlessUi.start();
		App.addApi(new WordsDatabaseApi());
		WordsDatabaseApi db = HeadlessAppLogic.dictionary(word("你", "ni", "3", 1), word("你好", "ni hao", "33", 1));
		PinyinTextInputData pinyin = new PinyinTextInputData();
		App.addApi(pinyin);
		ScreenApi.getInstance().showScreen(true, true, DictionaryScreen.class, null);
		screen = ScreenApi.getInstance().getCurrentScreen();
		((CTextField) screen.find("editableText")).textHolder.setValue("ni");
		// the search waits while the data loads
		for (int i = 0; i < 20; i++) {
			// Twenty frames with 10 ms sleeps, about 200 ms, all with no pinyin data; the list
			// must stay ready for the words that come once setupData runs.
			HeadlessAppLogic.frame();
			Thread.sleep(10);
		}
		pinyin.setupData(db);
		HeadlessAppLogic.frameUntil(() -> DictionaryWithUiKeyboardScreenTest.keys(screen).equals(Arrays.asList("你", "你好")));
	}
}
