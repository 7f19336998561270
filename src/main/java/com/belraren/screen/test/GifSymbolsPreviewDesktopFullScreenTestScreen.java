/*
 * Builds a paged desktop preview of symbols from one of two sources: the text returned by
 * readHskText(6), or the corrupted-symbols file. loadSymbols turns the chosen characters into
 * DictionaryWord entries, drops nulls and sorts them. It keeps only words that pass the
 * hasImageFile and animatedImage filters, cuts one page for the text source only, and relinks
 * symbolList with PrintChar cells and click handlers. The next and previous buttons move the
 * shared pageCounter and reload. The issued button reloads from the corrupted file without moving
 * the counter.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.ToolsAndSettings;
import com.belraren.IntHolder;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.PrintExerciseSymbolHowToDrawInfoPopup;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.PrintChar;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.ReadFileUtils;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class GifSymbolsPreviewDesktopFullScreenTestScreen extends GenericScreen<Object>
		implements IFieldNames.IGifSymbolsPreviewDesktopFullScreenTestScreen.Names {
	/**
	 * This is a different file from ToolsAndSettings.corruptedSymbolsFile, which loadSymbols
	 * reads. Right-clicks remove lines from this file only.
	 */
	public static File corruptedCharsFile = new File(ToolsAndSettings.desktopResRawFolder, "corruptedChars.txt");
	/**
	 * Left-click handler: it prints the character with its numeric code, looks the character up as
	 * a one-character string, and opens the how-to-draw popup with whatever the lookup returned.
	 */
	public static Callable.CP<Character> corruptedCharPopupHandler = new Callable.CP<Character>() {
		@Override
		public void call(Character data) {
			WordsDatabaseApi wordsDatabaseApi = WordsDatabaseApi.getInstance();
			System.out.println("TestGifSymbolsPreviewScreen.corrupted " + data + " " + (int) data);
			DictionaryWord dictionaryWord = wordsDatabaseApi.findInDictionary("" + data);
			ScreenApi.getInstance().showPopupWithModel(PrintExerciseSymbolHowToDrawInfoPopup.class, dictionaryWord);
		}
	};

	public static Callable.CP<Character> corruptedCharSaveHandler = new Callable.CP<Character>() {
		@Override
		public void call(Character data) {
			WordsDatabaseApi.getInstance();
			System.out.println("TestGifSymbolsPreviewScreen.corrupted " + data + " " + (int) data);

			// The character is turned into a one-character string and the line equal to it is
			// removed.
			ReadFileUtils.removeLine(corruptedCharsFile, "" + data);
		}
	};

	/**
	 * Page index shared by the next and previous handlers. It is not bounded here, so repeated
	 * previous clicks keep decrementing it.
	 */
	public final IntHolder pageCounter = new IntHolder();

	/**
	 * When coratedChars0AllChars1Issued is true, the whole corrupted file is shown and page is not
	 * used; when false, the readHskText(6) text is paged. page is an item offset, not a page
	 * number: callers pass pageCounter*itemsPerPage, so page 2 at 200 per page arrives as 400.
	 */
	public void loadSymbols(ModelItemList symbolList, boolean coratedChars0AllChars1Issued, int page,
			int itemsPerPage) {
		ArrayList<Character> symbolsList;
		if (coratedChars0AllChars1Issued)
			symbolsList = ArrayUtils.mapToList(FileUtils.readLines(ToolsAndSettings.corruptedSymbolsFile),
					StringHelper.firstChar);
		else {
			symbolsList = ArrayUtils.charsToList(ToolsAndSettings.readHskText(6).toCharArray());
		}
		ArrayUtils.removeWhere(symbolsList, StringHelper.ignoredCharFilter);

		// Entries that map to null are removed next, before sorting, so the comparator is never
		// handed null.
		ArrayList<DictionaryWord> wordsList = ArrayUtils.mapToList(symbolsList, DictionaryWord.wordByChar);

		ArrayUtils.removeWhere(wordsList, LangHelper.isNullAction);
		ArrayUtils.sortWith(wordsList, DictionaryWord.wordComparator);
		ArrayUtils.keepIf(wordsList, DictionaryWord.hasImageFileFilter);
		ArrayUtils.keepIf(wordsList, DictionaryWord.animatedImageFilter);
		// Paging runs after sorting and filtering, so offsets count only words that passed both
		// filters.
		if (!coratedChars0AllChars1Issued) {
			ArrayUtils.keepRange(wordsList, page, itemsPerPage);
		}
		ArrayList<PrintChar> printList = ArrayUtils.mapToList(wordsList, PrintChar.wordToPrintChar);
		symbolList.link(printList);

		// Handlers are attached after each relink so the newly built items receive them.
		ArrayList items = symbolList.getItems();
		Click.addListener(corruptedCharPopupHandler, items);
		Click.addListenerRight(corruptedCharSaveHandler, items);
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		final ModelItemList symbolList = list("symbolList");
		// The screen opens on the paged text source at offset 0.
		final boolean coratedChars0AllChars1Issued = false;
		final int page = 0;
		final int itemsPerPage = 200;
		loadSymbols(symbolList, coratedChars0AllChars1Issued, page, itemsPerPage);

		click("nextButton", new Click() {
			@Override
			public void click(InputEvent event) {
				pageCounter.increment();
				loadSymbols(symbolList, coratedChars0AllChars1Issued, pageCounter.getValue() * itemsPerPage,
						itemsPerPage);
			}
		});

		click("prevButton", new Click() {
			@Override
			public void click(InputEvent event) {
				pageCounter.decrementAndGet();
				loadSymbols(symbolList, coratedChars0AllChars1Issued, pageCounter.getValue() * itemsPerPage,
						itemsPerPage);
			}
		});

		click("showIssuedButton", new Click() {
			@Override
			public void click(InputEvent event) {
				// This passes true, so the corrupted file is shown whole and the computed offset
				// has no effect; pageCounter is not changed, so next or previous returns to text
				// paging from the same page.
				loadSymbols(symbolList, true, pageCounter.getValue() * itemsPerPage, itemsPerPage);
			}
		});

	}
}
