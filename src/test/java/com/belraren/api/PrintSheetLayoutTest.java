/*
 * Checks how PrintedSheetGenerationApi lays out a print sheet from a small dictionary and
 * hand-made pinyin, radical and part resources. A sheet gets its main characters and, for each of
 * them, a how-to-draw row that starts with the radical and continues with numbered cells. It also
 * gets lettered practice rows, a row of the parts of 好 and rows of two-character words that fill
 * the height left. Further tests drive makeRowsWithWords directly on a sheet marked as generating,
 * rebuild a stored sheet with loadSheet, and check PrintingApi's quick select. They also check the
 * statistics that storing sheets adds up.
 */
package com.belraren.api;

import static com.belraren.api.HeadlessAppLogic.word;

import com.belraren.Holder;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.PrintSheetWordsProvider;
import com.belraren.model.DictionaryWord;
import com.belraren.model.PinyinTones;
import com.belraren.model.RadicalData;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.model.print.GetPrintSheetData;
import com.belraren.model.print.PrintChar;
import com.belraren.model.print.PrintChar.PrintCharTypeSize;
import com.belraren.model.print.PrintableItem;

import common.gdx.app.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import model.HanzicraftSymbolInfo;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** The print sheet: which characters, words and rows a sheet for three characters gets. */
public class PrintSheetLayoutTest {

	PrintedSheetGenerationApi generation;
	/**
	 * The setup sets the radicals and stroke counts of these words, and some tests change them
	 * again; JUnit builds these objects anew for each test.
	 */
	DictionaryWord hao = word("好", "hao", "3", 1), ni = word("你", "ni", "3", 1), ren = word("人", "ren", "2", 1),
			nv = word("女", "nü", "3", 1), zi = word("子", "zi", "3", 1), nihao = word("你好", "ni hao", "33", 1),
			haoren = word("好人", "hao ren", "32", 2), nvren = word("女人", "nü ren", "32", 1), nihaoma = word("你好吗", "ni hao ma", "335", 1);

	@Before
	public void startWithFewWords() {
		App app = HeadlessAppLogic.startPlayer();
		App.addApi(new PrintedSheetGenerationApi());
		App.addApi(new WordsApiHelper());
		// no print history is read from storage
		PlayerApi.skipStoredDataLoading.setValue(true);
		HeadlessAppLogic.setup(app, PrintedSheetStoreApi.class, WordsApiHelper.class, PrintedSheetGenerationApi.class, PrintingApi.class);
		generation = PrintedSheetGenerationApi.getInstance();
		WordsDatabaseApi db = WordsDatabaseApi.getInstance();
		hao.radical = "女";
		ni.radical = "亻";
		ren.radical = "人";
		hao.Strokes = 6;
		ni.Strokes = 7;
		ren.Strokes = 2;
		nv.Strokes = 3;
		zi.Strokes = 3;
		HeadlessAppLogic.dictionary(hao, ni, ren, nv, zi, nihao, haoren, nvren, nihaoma);
		// enough two-character words with the printed characters to fill the word rows
		String chars = "大小多少上下左右中天", pinyin = "da xiao duo shao shang xia zuo you zhong tian", tones = "4313444411";
		String[] syllables = pinyin.split(" ");
		for (int i = 0; i < chars.length(); i++) {
			// The three strings line up by index: character i, syllable i and tone digit i, for
			// example 大, da and 4.
			String c = chars.substring(i, i + 1), p = syllables[i], t = tones.substring(i, i + 1);
			HeadlessAppLogic.dictionary(word(c, p, t, 1), word("好" + c, "hao " + p, "3" + t, 2), word("你" + c, "ni " + p, "3" + t, 3),
					word(c + "人", p + " ren", t + "2", 4));
		}
		ArrayList<PinyinTones> rows = new ArrayList<>();
		// One tone row for each syllable used: the printed characters, their parts, 吗 and the ten
		// added characters.
		for (String syllable : ("hao ni ren nü zi ma " + pinyin).split(" ")) {
			rows.add(tones(syllable));
		}
		load(db.DictionaryRes.pinyinTones, rows.toArray(new PinyinTones[0]));
		load(db.DictionaryRes.RadicalData, new RadicalData[] {radical("女"), radical("亻"), radical("人")});
		load(db.DictionaryRes.wordsShifuList, new String[0]);
		HanzicraftSymbolInfo parts = new HanzicraftSymbolInfo();
		parts.symbol = "好";
		parts.decompositionGraphical = "女,子";
		load(db.DictionaryRes.HanzicraftSymbolInfo, new HanzicraftSymbolInfo[] {parts});
		HashMap<String, Object> map = new HashMap<>();
		map.put("好", parts);
		// The part lookups go through this map keyed by symbol, so 好 finds its decomposition into
		// 女 and 子.
		db.DictionaryRes.HanzicraftSymbolInfo.contentMap = map;
	}

	@After
	public void readStoredDataAgain() {
		PlayerApi.skipStoredDataLoading.setValue(false);
	}

	/**
	 * Puts the content in place and marks the resource loaded, as a finished load would.
	 */
	static void load(WordsDatabaseApi.DictionaryRes res, Object[] content) {
		res.setContent(content);
		res.isLoaded.setValue(true);
	}

	/**
	 * Builds the four toned spellings by appending the tone digit, for example hao1 to hao4, with
	 * the bare syllable as the neutral tone.
	 */
	static PinyinTones tones(String name) {
		PinyinTones t = new PinyinTones();
		t.name = name;
		t.tone1 = name + "1";
		t.tone2 = name + "2";
		t.tone3 = name + "3";
		t.tone4 = name + "4";
		t.neutralTone = name;
		return t;
	}

	static RadicalData radical(String r) {
		RadicalData d = new RadicalData();
		d.radical = r;
		d.pinyin = "p" + r;
		d.english = "e" + r;
		return d;
	}

	/**
	 * Joins the row's cell characters, for example the radical 亻 followed by fifteen 你.
	 */
	static String chars(ArrayList<PrintableItem> row) {
		StringBuilder b = new StringBuilder();
		for (PrintableItem cell : row) {
			b.append(cell.printChar);
		}
		return b.toString();
	}

	@Test
	public void sheetForThreeCharactersGetsTheirRowsPartsAndWords() {
		// Four words go in, but only 好, 你 and 人 come out as main symbols.
		GeneratedPrintSheet sheet = generation.generateSheet(new ArrayList<>(Arrays.asList(hao, ni, ren, nv)));

		Assert.assertArrayEquals(new String[] {"好", "你", "人"}, sheet.data.printedMainSymbolsChars);
		ArrayList<String> rows = new ArrayList<>();
		for (ArrayList<PrintableItem> row : sheet.rows) {
			rows.add(chars(row));
		}
		// how to draw: the radical, then 15 numbered cells; then a lettered row of 10
		int draw = rows.indexOf("亻" + "你".repeat(15));
		Assert.assertEquals("B" + "你".repeat(10), rows.get(draw + 1));
		for (int id = 1; id <= 15; id++) {
			// Cell 0 holds the radical, so cells 1 to 15 carry the ids 1 to 15.
			Assert.assertEquals(id, sheet.rows.get(draw).get(id).id);
		}
		Assert.assertTrue(rows.contains("女" + "好".repeat(15)));
		Assert.assertTrue(rows.contains("C" + "人".repeat(10)));
		// the parts of 好 (more than one stroke), repeated up to four
		Assert.assertArrayEquals(new String[] {"女", "子", "女", "子"}, sheet.data.trainSymbolParts);
		Assert.assertTrue(rows.contains("女子女子"));
		// the height left takes six rows of 12, each of four two-character words and their gaps
		int wordRows = 0;
		for (ArrayList<PrintableItem> row : sheet.rows) {
			if (row.get(0).typeSize == PrintCharTypeSize.SheetGlyphX12) {
				wordRows++;
				Assert.assertEquals(12, row.size());
				// A word row holds four two-character words, each followed by a gap: 4 × 3 = 12
				// cells, with the first gap at index 2.
				Assert.assertEquals(' ', row.get(2).printChar);
			}
		}
		Assert.assertEquals(6, wordRows);
		// Six word rows of four words each: 6 × 4 = 24.
		Assert.assertEquals(24, sheet.data.printedWordsData.length);
		for (String w : sheet.data.printedWordsData) {
			Assert.assertTrue(w, w.contains("好") || w.contains("你") || w.contains("人"));
		}
	}

	@Test
	public void characterOfManyStrokesGetsTwoHowToDrawRows() {
		// At 9 strokes 你 gets a second row of 16 cells; at 7 strokes the next row is the lettered
		// one.
		ni.Strokes = 9;
		GeneratedPrintSheet sheet = generation.generateSheet(new ArrayList<>(Arrays.asList(hao, ni, ren)));

		int draw = 0;
		while (!chars(sheet.rows.get(draw)).equals("亻" + "你".repeat(15))) {
			draw++;
		}
		ArrayList<PrintableItem> second = sheet.rows.get(draw + 1);
		Assert.assertEquals("你".repeat(16), chars(second));
		Assert.assertEquals(16, second.get(0).id);
		// The ids continue from the first row's 15, so the second row runs from 16 to 31.
		Assert.assertEquals(31, second.get(15).id);
	}

	@Test
	public void sheetWithFewDictionaryWordsIsMadeWithItsOneWordRow() {
		// 女人 is the only word with 女: the page's spare height is far more than one row takes
		nv.radical = "女";
		GeneratedPrintSheet sheet = generation.generateSheet(new ArrayList<>(Arrays.asList(nv)));

		Assert.assertArrayEquals(new String[] {"女人"}, sheet.data.printedWordsData);
		Assert.assertTrue(chars(sheet.rows.get(sheet.rows.size() - 1)).startsWith("女人"));
	}

	@Test
	public void hintOfTheOneWordRowStaysInItsCell() {
		nv.radical = "女";
		GeneratedPrintSheet sheet = generation.generateSheet(new ArrayList<>(Arrays.asList(nv)));

		// the hint's top stands the cell's bottom space above its foot: in the top area over the symbol square
		PrintChar nvren = (PrintChar) sheet.rows.get(sheet.rows.size() - 1).get(0);
		Assert.assertNotNull(nvren.upperHintText);
		// The hint's bottom offset lies between the type size's two heights, the one for false and
		// the one for true.
		Assert.assertTrue(nvren.bottomAdditionalHeight > nvren.typeSize.getHeight(false));
		Assert.assertTrue(nvren.bottomAdditionalHeight < nvren.typeSize.getHeight(true));
	}

	@Test
	public void rowEndsWhenTheNextWordDoesNotFit() {
		GeneratedPrintSheet sheet = generatingSheet();
		PrintSheetWordsProvider words = new PrintSheetWordsProvider(new ArrayList<>(Arrays.asList(nihaoma, nihaoma, nihaoma, nihaoma)));
		// One row of 13 cells, filled from the provider; the words it takes are removed from the
		// provider's list.
		ArrayList<PrintChar> row = generation.makeRowsWithWords(1, PrintCharTypeSize.SheetGlyphX13, sheet, words).get(0);

		// three words and their gaps take 12 of 13 cells; the free cell widens the last hint
		Assert.assertEquals(12, row.size());
		Assert.assertEquals(3, sheet.data.printedWordsData.length);
		Assert.assertEquals(1, words.words.size());
		// Each 你好吗 takes 3 cells and a gap, so the words start at cells 0, 4 and 8. The third
		// word's hint is 40 wider than the first word's.
		Assert.assertEquals(row.get(0).upperTextDimension.width + 40, row.get(8).upperTextDimension.width, 0);
	}

	@Test
	public void rowEndsWhenEveryWordLeftIsLongerThanTheCellsLeft() {
		GeneratedPrintSheet sheet = generatingSheet();
		PrintSheetWordsProvider words = new PrintSheetWordsProvider(new ArrayList<>(Arrays.asList(nihao, nihaoma, nihaoma, nihaoma, nihaoma)));
		// 你好 takes 2 + 1 cells and each 你好吗 takes 3 + 1, so 3 + 4 + 4 = 11 cells are used. That
		// leaves 2, too few for any 4-cell word that is left.
		generation.makeRowsWithWords(1, PrintCharTypeSize.SheetGlyphX13, sheet, words);

		// 你好, 你好吗, 你好吗 and their gaps leave 2 cells; the two words left stay for the next row
		Assert.assertEquals(3, sheet.data.printedWordsData.length);
		Assert.assertEquals(2, words.words.size());
	}

	@Test
	public void storedSheetRebuiltForAReprintKeepsItsWords() {
		GeneratedPrintSheet sheet = generation.generateSheet(new ArrayList<>(Arrays.asList(hao, ni, ren)));
		String[] words = sheet.data.printedWordsData.clone();

		// a reprint rebuilds the stored sheet from its data: its words once each, as printed first
		GeneratedPrintSheet reprint = generation.loadSheet(sheet.data);
		// A second rebuild from the same data must not change the stored word list either.
		generation.loadSheet(sheet.data);
		Assert.assertArrayEquals(words, reprint.data.printedWordsData);
		Assert.assertEquals(sheet.rows.size(), reprint.rows.size());
	}

	@Test
	public void quickSelectSuggestsTheCollectedCharactersNotPrintedYet() {
		PrintingApi printing = PrintingApi.getInstance();
		WordsDatabaseApi db = WordsDatabaseApi.getInstance();
		ArrayList<DictionaryWord> printed = new ArrayList<>(Arrays.asList(hao, ni, ren));
		// Splitting on the empty string gives the three single characters. Each gets the radical
		// 人, which has a radical row.
		for (String c : "大小多".split("")) {
			DictionaryWord w = db.findInDictionary(c);
			w.radical = "人";
			printed.add(w);
		}
		printing.storeSheet(generation.generateSheet(new ArrayList<>(printed.subList(0, 3))));
		// Two stored sheets of three characters each make six printed characters.
		printing.storeSheet(generation.generateSheet(new ArrayList<>(printed.subList(3, 6))));
		// collected: the six printed characters and three of HSK 2, never printed
		DictionaryWord shang = db.findInDictionary("上");
		nv.Hsk = zi.Hsk = shang.Hsk = 2;
		ArrayList<DictionaryWord> collected = new ArrayList<>(printed);
		collected.addAll(Arrays.asList(nv, zi, shang));
		for (DictionaryWord w : collected) {
			StatisticsWordsApi.getInstance().forceSetPrintSymbolCollected(w, StatisticData.CollectedOrigin.DebugObtained);
		}
		HeadlessAppLogic.dictionary(word("\u25cb", "", "", 0));
		PrintingApi.setupNullSymbolsFor(printing, 3);

		printing.printSymbolsQuickSelectToPrint();
		// Only the three collected characters that were never printed are suggested;
		// Holder.valuesOf reads them out of the print data.
		Assert.assertEquals(new HashSet<>(Arrays.asList(nv, zi, shang)), new HashSet<>(Holder.valuesOf(printing.getPrintData().printSymbols)));
	}

	@Test
	public void storedSheetsCountTheirCharactersAndWords() {
		StatisticsWordsApi stats = StatisticsWordsApi.getInstance();
		GeneratedPrintSheet first = generation.generateSheet(new ArrayList<>(Arrays.asList(hao, ni, ren)));
		PrintingApi.getInstance().storeSheet(first);
		DictionaryWord da = WordsDatabaseApi.getInstance().findInDictionary("大");
		da.radical = "人";
		GeneratedPrintSheet second = generation.generateSheet(new ArrayList<>(Arrays.asList(hao, ni, da)));
		PrintingApi.getInstance().storeSheet(second);

		// 好 is a main character on both sheets, so it counts 2. 人 is main only on the first,
		// because 大 takes its place on the second, so it counts 1.
		Assert.assertEquals(2, stats.getLong(hao, StatisticOfDictionaryWord.PrintSheetMainTrainCharacterTopExercisePrintCount));
		Assert.assertEquals(1, stats.getLong(ren, StatisticOfDictionaryWord.PrintSheetMainTrainCharacterTopExercisePrintCount));
		Assert.assertEquals(2, PrintedSheetStoreApi.getInstance().storedData.size());
		// 人, printed before, counts once for each of its places in the second sheet's words
		int renInWords = 0;
		for (String w : second.data.printedWordsData) {
			renInWords += w.contains("人") ? 1 : 0;
		}
		Assert.assertTrue(renInWords > 0);
		Assert.assertEquals(renInWords, stats.getLong(ren, StatisticOfDictionaryWord.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount));
		// 女人 is a word of the first sheet only
		Assert.assertTrue(Arrays.asList(first.data.printedWordsData).contains("女人"));
		Assert.assertEquals(1, stats.getLong(nvren, StatisticOfDictionaryWord.PrintSheetAsBottomPrintedWordCount));
	}

	/** A sheet being generated, with no words printed yet. */
	private static GeneratedPrintSheet generatingSheet() {
		GeneratedPrintSheet sheet = new GeneratedPrintSheet();
		sheet.setupApp(App.instance);
		sheet.data = new GetPrintSheetData();
		sheet.data.currentlyGenerating = true;
		return sheet;
	}
}
