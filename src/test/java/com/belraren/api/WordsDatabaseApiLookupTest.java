/*
 * Checks a word database filled with eight hand-made words: exact lookups by character key,
 * searches by plain pinyin with a match operation, the chain of entries that share one character,
 * the split of character searches into starting and inner matches, and the flag set when the menu
 * screen is shown. Before each test the @Before step starts the headless app, registers a new
 * WordsDatabaseApi and merges the words into the database the tests query.
 */
package com.belraren.api;

import static com.belraren.api.HeadlessAppLogic.word;

import com.belraren.model.DictionaryWord;

import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ReadingScreen;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.util.Operation;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Dictionary lookups by character and by plain pinyin, on a few words merged as the loader merges a pack. */
public class WordsDatabaseApiLookupTest {

	WordsDatabaseApi db;
	/**
	 * 好 has two entries, tones 3 and 4. 女 is spelled "nü" here, while the queries below use "nu".
	 */
	DictionaryWord ni = word("你", "ni", "3", 1), hao = word("好", "hao", "3", 1), hao4 = word("好", "hao", "4", 1),
			nv = word("女", "nü", "3", 1), nihao = word("你好", "ni hao", "33", 1), haoren = word("好人", "hao ren", "32", 2),
			nvren = word("女人", "nü ren", "32", 1), nihaoma = word("你好吗", "ni hao ma", "335", 1);

	@Before
	public void loadFewWords() {
		HeadlessAppLogic.start();
		App.addApi(new WordsDatabaseApi());
		db = HeadlessAppLogic.dictionary(ni, hao, hao4, nv, nihao, haoren, nvren, nihaoma);
	}

	@Test
	public void findsWordsByCharacterAndByPinyin() {
		Assert.assertSame(ni, db.findInDictionary("你"));
		Assert.assertSame(nihao, db.findInDictionary("你好"));
		// 人 only occurs inside 好人 and 女人 and is no key of its own, so the exact lookup gives null.
		// The empty key also gives null.
		Assert.assertNull(db.findInDictionary("人"));
		Assert.assertNull(db.findInDictionary(""));

		ArrayList<DictionaryWord> out = new ArrayList<>();
		// "nih" is a prefix of 你好's "nihao" once the space is dropped. 你好吗 has three characters,
		// so this two-character search leaves it out, and the list holds only 你好.
		db.findWords2LByPlainPinyin("nih", Operation.STARTS_WITH, out);
		Assert.assertEquals(Arrays.asList(nihao), out);
	}

	@Test
	public void pinyinQueryIgnoresSpacesAndUmlaut() {
		ArrayList<DictionaryWord> out = new ArrayList<>();
		// Both calls append to the same list, so the expected order follows the calls: 女人 first,
		// then 你好吗 from the three-character search.
		db.findWords2LByPlainPinyin("nu ren", Operation.STARTS_WITH, out);
		db.findWords3LByPlainPinyin("ni hao", Operation.STARTS_WITH, out);
		Assert.assertEquals(Arrays.asList(nvren, nihaoma), out);
	}

	@Test
	public void sameCharacterEntriesAreChainedFromTheFirst() {
		// hao was merged before hao4, so it is the head that the key lookup returns, and hao4
		// hangs off it.
		DictionaryWord head = db.findInDictionary("好");
		Assert.assertSame(hao, head);
		Assert.assertSame(hao4, head.sameSymbolWord);
		Assert.assertNull(hao4.sameSymbolWord);
	}

	@Test
	public void characterSearchSplitsExactStartingAndInnerMatches() {
		ArrayList<DictionaryWord> starting = new ArrayList<>(), inner = new ArrayList<>();
		// 好人 starts with 好 and is longer than 好 itself. 你好 and 你好吗 contain 好 but not at the start,
		// so they land in the second list, in an order the test does not fix.
		db.find2xLenWordsWithSymbol("好", Operation.STARTS_WITH_NOT_EQUALS, starting);
		db.find2xLenWordsWithSymbol("好", Operation.CONTAINS_NOT_STARTS_WITH_NOT_EQUALS, inner);
		Assert.assertEquals(Arrays.asList(haoren), starting);
		Assert.assertEquals(2, inner.size());
		Assert.assertTrue(inner.containsAll(Arrays.asList(nihao, nihaoma)));
	}

	@Test
	public void onlyTheMenuScreenReleasesTheLaterDictionaries() {
		ScreenApi screens = ScreenApi.getInstance();
		screens.addNoticeConsumer(db);
		// A notice naming ReadingScreen leaves the flag false. Only a notice whose first argument
		// is MenuLectionsListScreen sets it.
		screens.fireNotice(ScreenApi.EventsId.screenShown, ReadingScreen.class, null);
		Assert.assertFalse(db.menuScreenShown.isTrue());

		screens.fireNotice(ScreenApi.EventsId.screenShown, MenuLectionsListScreen.class, ReadingScreen.class);
		Assert.assertTrue(db.menuScreenShown.isTrue());
	}
}
