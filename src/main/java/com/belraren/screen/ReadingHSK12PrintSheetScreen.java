/*
 * Renders HSK level 0–1 dictionary words into reading sheet images and word lists on the desktop,
 * then exits the app. Words are filtered, deduplicated and sorted, then cut into groups of four,
 * and up to 37 groups go on each sheet. For each sheet the words are renumbered, the groups are
 * linked into the component and it is saved as a PNG. The sheet's words are also written, sorted
 * by their new ids, to a text file. The output folder is deleted first, so each run replaces the
 * sheets from earlier runs.
 */
package com.belraren.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.FBOGroupDrawToFile;
import com.common.debug.ToolsAndSettings;
import com.belraren.IntHolder;
import com.belraren.api.PlayerApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.api.screen.GenericScreen;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class ReadingHSK12PrintSheetScreen extends GenericScreen<Object>
		implements IFieldNames.IReadingHSK12PrintSheetScreen.Names {

	@Override
	public void linkUIComponents() {
		File imageDir = new File(ToolsAndSettings.desktopFolder, "readingSheets");

		FileUtils.deleteRecursive(imageDir);
		PlayerApi.getInstance().isNeedToShowPrintSheetWithHSKWordsPinyin.setValue(false);
		super.linkUIComponents();
		ArrayList<DictionaryWord> wordsDictionary = WordsDatabaseApi.getInstance().wordsDictionaryAll;
		ArrayList<DictionaryWord> uniqueWords = LangHelper.newEmptyArrayList();

		for (DictionaryWord item : wordsDictionary) {
			// Keeps only words at HSK level 1 or below.
			if (item.getWordHSK0To5() <= 1) {
				uniqueWords.add(item);
			}
		}
		// Drops entries that keyComparator treats as equal, leaving one word per key.
		ArrayUtils.removeDuplicatesBy(uniqueWords, DictionaryWord.keyComparator);
		ArrayUtils.sortChained(uniqueWords, DictionaryWord.hskComparator, DictionaryWord.keyLengthComparator,
				DictionaryWord.subtlexComparator);

		Actor reading = find("ReadingPrintSheetComponent");

		ArrayUtils.sortThenBy(uniqueWords, DictionaryWord.hskComparator, DictionaryWord.pinyinComparator);
		ArrayList<List<DictionaryWord>> sheets = LangHelper.newEmptyArrayList();

		int size = IArrayUtils.sizeOf(uniqueWords);
		// Groups start every 4 words, so 150 words give groups starting at 0, 4, …, 148: 38
		// groups, the last one shorter.
		for (int i = 0; i < size; i += 4) {
			ArrayList<DictionaryWord> sheet = ArrayUtils.subListCopy(uniqueWords, i, 4);

			sheets.add(sheet);
		}
		IntHolder wordCounter = new IntHolder();
		int sheetId = 1;
		while (!sheets.isEmpty()) {
			// Removes up to 37 groups from the front of sheets, which is what ends the loop; with
			// 38 groups, sheet 1 takes 37 and sheet 2 takes the one left.
			ArrayList<List<DictionaryWord>> items = ArrayUtils.takeAndRemove(sheets, 37);
			ArrayList<DictionaryWord> newWords = LangHelper.newEmptyArrayList();
			int size2 = IArrayUtils.sizeOf(items);

			for (int j = 0; j < size2; j++) {
				List<DictionaryWord> dictionaryWords = items.get(j);
				int size1 = IArrayUtils.sizeOf(dictionaryWords);

				for (int k = 0; k < size1; k++) {
					DictionaryWord dictionaryWord1 = dictionaryWords.get(k);
					// This overwrites each word's id in place, so the text file and the later sort
					// see the sheet-based numbers.
					addNumberedWord(newWords, sheetId, wordCounter, dictionaryWord1);
				}
			}
			System.out.println("ReadingHSK12PrintSheetScreen.linkUIComponents() sheetId: " + sheetId);
			link("ReadingPrintSheetComponent", items);
			File file = new File(imageDir, "readingHSK12_" + sheetId + ".png");

			// The component is drawn after link, so the PNG holds this sheet's groups.
			FBOGroupDrawToFile.saveAsImage(reading, new FileHandle(file));
			// Sorting by the new ids lists the words in the order they were numbered on this
			// sheet.
			ArrayUtils.sortWith(newWords, DictionaryWord.idComparator);
			ArrayList<String> newWordsSum = LangHelper.newEmptyArrayList();

			ArrayUtils.mapInto(newWords, newWordsSum, dictionaryWord ->
					" " + dictionaryWord.id
							+ " " + dictionaryWord.Key
							+ " : " + dictionaryWord.getPinyin()
							+ ": " + dictionaryWord.getDefinition());
			FileUtils.writeLines(new File(imageDir, "words" + sheetId + ".txt"), newWordsSum);
			sheetId++;
			PoolLv1.release(newWordsSum);
		}
		// The screen is a one-shot generator: the app quits once every sheet and word file has
		// been written.
		Gdx.app.exit();
	}

	/**
	 * The id is the next counter value plus sheetId × 10000, and the counter is never reset
	 * between sheets. For example, if the counter reaches 150 on sheet 2, the id is 20150.
	 */
	public static void addNumberedWord(ArrayList<DictionaryWord> newWords, int numIncr, IntHolder numberable, DictionaryWord dictionaryWord) {
		newWords.add(dictionaryWord);
		dictionaryWord.id = numberable.incrementAndGet() + numIncr * 10000;
	}
}
