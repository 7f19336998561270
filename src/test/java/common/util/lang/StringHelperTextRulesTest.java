/*
 * Checks StringHelper's text rules on Chinese and pinyin input. These rules tell ideographs from
 * punctuation and Latin, check the toned-vowel tables against Unicode decomposition, fold
 * compatibility forms, and match whole words and wildcard patterns. They also drop punctuation
 * from sort keys, split definitions into meanings and parse numbers leniently.
 */
package common.util.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The text rules that pinyin handling and dictionary search rest on. */
public class StringHelperTextRulesTest {

	@Test
	public void ideographsAreToldFromPunctuationAndLatin() {
		assertTrue(StringHelper.isChinese("你好"));
		// isChinese needs every character to be an ideograph, so a full-width comma or empty text
		// fails it.
		assertFalse(StringHelper.isChinese("你好，"));
		assertFalse(StringHelper.isChinese(""));
		// the dictionary searches by pinyin when the typed text holds no ideograph
		assertTrue(StringHelper.containsChinese("ni 你"));
		assertFalse(StringHelper.containsChinese("nǐ hǎo"));
		assertTrue(StringHelper.isAsiaText("你好，", false));
		// A half-width comma and space fail isAsiaText unless the second argument is true; a
		// full-width comma passes even with false.
		assertFalse(StringHelper.isAsiaText("个, 只", false));
		assertTrue(StringHelper.isAsiaText("个, 只", true));
		// hasEuLetter accepts accented Latin such as ǐ, but not ideographs or full-width
		// punctuation.
		assertTrue(StringHelper.hasEuLetter("nǐ"));
		assertFalse(StringHelper.hasEuLetter("你好！"));
	}

	@Test
	public void toneTablesHoldTonesOneToFourInTheOrderOfToneMarks() {
		char[][] tables = {StringHelper.aTones, StringHelper.eTones, StringHelper.iTones, StringHelper.oTones, StringHelper.uTones};
		String bases = "aeiou";
		for (int t = 0; t < tables.length; t++) {
			for (int tone = 0; tone < 4; tone++) {
				String expected = bases.charAt(t) + String.valueOf(StringHelper.toneMarks[tone]);
				// NFD splits a toned vowel into its base letter and a combining mark, so entry t
				// of each table must decompose to its vowel followed by toneMarks[t].
				assertEquals(expected, Normalizer.normalize(String.valueOf(tables[t][tone]), Normalizer.Form.NFD));
			}
		}
		// uTones holds eight entries: after the four plain u tones come four ü tones, each
		// decomposing to u, the combining diaeresis U+0308, then the tone mark.
		for (int tone = 0; tone < 4; tone++) {
			assertEquals("u\u0308" + StringHelper.toneMarks[tone],
					Normalizer.normalize(String.valueOf(StringHelper.uTones[4 + tone]), Normalizer.Form.NFD));
		}
	}

	@Test
	public void normalizeFoldsCompatibilityFormsAndTrims() {
		// Kangxi radical ⼀ and full-width Latin, as the radical and character tables hold them
		assertEquals("一", StringHelper.normalize(" \u2f00 "));
		// Full-width A and B fold to the ASCII "AB".
		assertEquals("AB", StringHelper.normalize("\uff21\uff22"));
	}

	@Test
	public void wordSearchKeepsWordBoundaries() {
		assertTrue(StringHelper.containsWord("to eat; a meal", "eat"));
		// A match must be a whole word: "beat" and "eaten" contain "eat" but not as a word, while
		// "eat;" counts because ';' ends it.
		assertFalse(StringHelper.containsWord("to beat", "eat"));
		assertFalse(StringHelper.containsWord("eaten", "eat"));
	}

	@Test
	public void wildcardPatternMustCoverTheWholeText() {
		assertTrue(StringHelper.wildcardMatch("我是学生", "我*生"));
		assertTrue(StringHelper.wildcardMatch("我是学生", "*是*"));
		assertTrue(StringHelper.wildcardMatch("我是学生", "我?学生"));
		// The pattern must match from first to last character: "是*" fails at the start and "我*是"
		// at the end; '?' takes exactly one character.
		assertFalse(StringHelper.wildcardMatch("我是学生", "是*"));
		assertFalse(StringHelper.wildcardMatch("我是学生", "我*是"));
	}

	@Test
	public void punctuationAndSpacesCarryNoWord() {
		// sortKey drops full-width and ASCII punctuation and spaces, keeping only the four
		// ideographs.
		assertEquals("你好世界", StringHelper.sortKey("你好， 世界!"));
		assertTrue(StringHelper.isIgnoredText("，。 !"));
		assertFalse(StringHelper.isIgnoredText("好。"));
		// charFilter is false for punctuation and true for characters that carry text.
		assertFalse(StringHelper.charFilter.run('，', 0));
		assertTrue(StringHelper.charFilter.run('好', 0));
	}

	@Test
	public void definitionsSplitIntoTrimmedMeanings() {
		// Pieces that are empty after trimming are dropped and at most 2 are kept, so "food" is
		// cut off.
		ArrayList<String> meanings = StringHelper.splitExtended("to eat; ; a meal ;food", ';', null, false, 2);
		assertEquals(Arrays.asList("to eat", "a meal"), meanings);
		// split, unlike splitExtended, keeps the empty piece between two commas.
		assertEquals(Arrays.asList("a", "", "b"), StringHelper.split("a,,b", ','));
		// separateBy trims, drops the trailing empty piece and joins the meanings with a newline.
		assertEquals("to eat\na meal", StringHelper.separateBy(" to eat;a meal;", ';'));
	}

	@Test
	public void numbersParseLeniently() {
		// A leading '#' means hex, giving the int with bits 0xFF0000FF; spaces around digits are
		// allowed, and text that is no number returns the default.
		assertEquals(0xFF0000FF, StringHelper.parseInt("#FF0000FF", 0));
		assertEquals(12, StringHelper.parseInt(" 12 ", 0));
		assertEquals(-1, StringHelper.parseInt("x", -1));
	}
}
