/*
 * Builds the layout model of a printable handwriting practice sheet from a list of dictionary
 * words, filling a GeneratedPrintSheet with rows of PrintChar cells and text lines.
 * preGenerateSheetData decides what a new sheet holds (id, date, main symbol keys, characters to
 * repeat and symbol parts) and stores it in GetPrintSheetData. sheetModelComponentsAddAndAlign
 * turns that data into rows. For each main word it adds an instruction line, one or two
 * how-to-draw rows, a training row led by a letter marker and a translation line; after that come
 * the repeat section, a symbol part row and word rows that fill the remaining height.
 * generateSheet runs both steps for a new sheet, and loadSheet runs only the layout over stored
 * data. The sheet's sheetHeightLeft is the shared budget: rows added along the way reduce it, and
 * later sections read it to decide what still fits.
 */
package com.belraren.api;

import com.belraren.ProgressData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.PrintSheetWordsProvider;
import com.belraren.model.DictionaryWord;
import com.belraren.model.RadicalData;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.model.print.GetPrintSheetData;
import com.belraren.model.print.PrintChar;
import com.belraren.model.print.PrintChar.PrintCharTypeSize;
import com.belraren.model.print.PrintData;
import com.belraren.model.print.PrintRowDate;
import com.belraren.model.print.PrintRowLetter;
import com.belraren.model.print.PrintableItem;
import com.belraren.model.print.TrainSymbolPart;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.ProgressData2;
import common.gdx.creation.ProgressSetter;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.array.ObjectsCall;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import model.HanzicraftSymbolInfo;

/**
 * Registered API object that other code reaches through getInstance; every instance method uses
 * the api fields, which stay null until setupApp has run.
 */
@ApiRegister
@Keep
public class PrintedSheetGenerationApi implements AppSetupListener {

	/**
	 * Gives a cell a top-right letter for the list word whose first character equals the cell's
	 * character: index 0 gives "A" and index 2 gives "C". A later matching word replaces an
	 * earlier letter, and the call returns false whatever matched.
	 */
	private static final ObjectsCall<PrintChar, ArrayList<DictionaryWord>> //
			setAdditionalText = new ObjectsCall<PrintChar, ArrayList<DictionaryWord>>() {

		@Override
		public boolean compare(PrintChar left, ArrayList<DictionaryWord> right) {
			int size = IArrayUtils.sizeOf(right);

			for (int i = 0; i < size; i++) {
				DictionaryWord word = right.get(i);

				if (word.getFirstChar() == left.printChar) {
					left.additionlTextTopRight = String.valueOf((char) ('A' + i));
					left.additionlTextTopRightStyle = Create.getFontAssetFromName("1862004007_16");
				}
			}

			return false;
		}
	};

	/**
	 * Filled by setupApp from the App, so calls into this class need that setup first.
	 */
	public WordsApiHelper apiWordsApiHelper;
	public PrintedSheetStoreApi apiPrintedSheetStoreApi;
	public WordsDatabaseApi apiWordsDatabaseApi;
	public PrintingApi apiPrintingApi;
	public App app;
	public StatisticsWordsApi apiStatisticsWordsApi;

	/**
	 * Orders words by the id of the latest sheet that printed each one as a main word, ascending
	 * through compareInts; appendPreviousCharsTrainingLine sorts the repeat words with it before
	 * spreading them over cells.
	 */
	public Comparator<DictionaryWord> compareByLatestPrintedSheetId =
			new Comparator<DictionaryWord>() {
				@Override
				public int compare(DictionaryWord o1, DictionaryWord o2) {
					return CalcUtils.compareInts(apiPrintedSheetStoreApi.getLatestSheetIdMainWordPrintedIn(o1),
							apiPrintedSheetStoreApi.getLatestSheetIdMainWordPrintedIn(o2));
				}
			};
	/**
	 * False to hide the radical cell.
	 */
	public static boolean radicalPrintEnabled = true;
	/**
	 * When true, the cells of each placed word get their bottom height set to the cell type's
	 * topAreaSize.
	 */
	public static boolean topAreaPrintEnabled = true;
	/**
	 * When set, no word rows are generated, so the space left at the end of the sheet stays
	 * unused.
	 */
	public boolean settingSkipAddWordsGeneration;
	/**
	 * When set, the repeat section with previously learned characters is not built.
	 */
	public boolean settingSkipAddPreviousCharactersTrainLine;
	/**
	 * When set, preGenerateSheetData computes no symbol parts, so no part row is laid out.
	 */
	public boolean settingSkipAddTrainSymbolPart;
	/**
	 * When set, the first cell of a how-to-draw row stays a drawing cell instead of being turned
	 * into the radical cell, and the stroke label moves to that first cell.
	 */
	public boolean settingSkipAddRadical;
	/**
	 * When set, the instruction line above the first main word and the pinyin and translation line
	 * after each main word are left out.
	 */
	public boolean settingSkipAddFontLines;

	/**
	 * Single drawing style, stored in the sheet data by preGenerateSheetData.
	 */
	public enum MainSymbolsDrawType {
		ThreeSymbolsHowToDraw1or2X15AndTrainingLineX10,
	}
	/**
	 * Single exercise type, stored in the sheet data by preGenerateSheetData.
	 */
	public enum SheetExerciseType {
		Random2LengthWordsFromDictionary,
	}

	/**
	 * Finds the registered instance through App.findApi.
	 */
	public static PrintedSheetGenerationApi getInstance() {
		return App.findApi(PrintedSheetGenerationApi.class);
	}

	/**
	 * Appends the new row list to rows before filling it, so the caller's collection already holds
	 * it; the row gets getCountPerLine cells that all show printChar. printChar is unboxed for
	 * createPrintChar, so it must not be null.
	 */
	public static ArrayList<PrintChar> makePrintCharRow(PrintCharTypeSize cellType,
														ArrayList<ArrayList<PrintableItem>> rows, Character printChar) {
		ArrayList<PrintChar> rowChars = LangHelper.newEmptyArrayList();
		ArrayUtils.addItem(rows, rowChars);
		int charCount = cellType.getCountPerLine();
		for (int i = 0; i < charCount; i++) {
			createPrintChar(printChar, cellType, rowChars);
		}
		finishRow(rowChars);
		return rowChars;
	}

	public static PrintChar createPrintChar(char printChar, PrintCharTypeSize cellType,
											ArrayList<PrintChar> rowChars) {
		// Only typeSize and printChar are set on the pooled cell, and it is added to rowChars
		// before returning, so a row keeps the order in which its cells were created.
		PrintChar c = PrintChar.pool.obtain();
		rowChars.add(c);
		c.typeSize = cellType;
		c.printChar = printChar;
		return c;
	}

	/**
	 * Calculates Row types to the optimum size of the printed sheet
	 */
	private ArrayList<PrintCharTypeSize> calculateRowTypes(GeneratedPrintSheet sheet,
														   /*Size of drawing letters*/
														   PrintCharTypeSize... sizes) {
		// Sorts the sizes array in place with heightComparator, then repeats each size greedily
		// while it still fits. Example: with 300 units left and sizes ordered 100 then 70, three
		// 100 rows use all 300 and no 70 row is added; ordered 70 then 100, four 70 rows leave 20.
		// sheetHeightLeft itself is not reduced here; the caller reduces it as each row is made.
		ArrayList<PrintCharTypeSize> orderedTypeSizes = LangHelper.newEmptyArrayList();

		ArrayUtils.sortArray(sizes, PrintChar.heightComparator);
		int space = sheet.sheetHeightLeft;

		for (PrintCharTypeSize size : sizes) {
			int height = size.getHeight(true);

			while (space >= height) {
				space -= height;
				orderedTypeSizes.add(size);
			}
		}
		System.out.println("PrintedSheetGenerationApi.calculateRowTypes() " + space);
		return orderedTypeSizes;
	}

	/**
	 * Iterating the list as ProgressSetter relies on PrintChar implementing it; each cell is set
	 * to progress 1, and then ProgressData2 applies 0.5 to the whole list.
	 */
	public static void finishRow(ArrayList<PrintChar> list) {
		for (ProgressSetter r : list) {
			r.setProgress(1f);
		}
		ProgressData2.Methods.setProgressAll(0.5f, list);
	}

	/**
	 * preGenerateSheetData must run first because the layout reads the keys and parts it stores in
	 * sheet.data.
	 */
	public GeneratedPrintSheet generateSheet(ArrayList<DictionaryWord> mainWordsToPrint) {
		GeneratedPrintSheet sheet = preGenerateSheetData(mainWordsToPrint);
		sheetModelComponentsAddAndAlign(sheet);
		return sheet;
	}

	/**
	 * Adds the same space to the bottom area of every cell in the given rows and grows the hint
	 * box by that amount, so the hint stays aligned with its cell.
	 */
	private void appendSpaceToBottomArea(int space, ArrayList<ArrayList<PrintChar>> rows) {
		int sz = IArrayUtils.sizeOf(rows);
		for (int j = 0; j < sz; j++) {
			ArrayList<PrintChar> rowChars = rows.get(j);

			int sz2 = IArrayUtils.sizeOf(rowChars);
			for (int i = 0; i < sz2; i++) {
				PrintChar textCellData = rowChars.get(i);
				// SheetGlyphXBase puts a hint's top this bottom space above its cell's foot: up to the middle of the top
				// area over the symbol square it shows whole (above the cell it is not drawn); few word rows leave the rest blank
				int cellSpace = Math.min(space, textCellData.typeSize.getHeight(true) - textCellData.typeSize.topAreaSize / 2 - textCellData.bottomAdditionalHeight);
				if (textCellData.upperTextDimension != null) {
					textCellData.upperTextDimension.height += cellSpace;
				}
				textCellData.setBottomAdditionalHeight(textCellData.bottomAdditionalHeight + cellSpace);
			}
		}
	}

	public GeneratedPrintSheet loadSheet(GetPrintSheetData data) {
		// no stored sheet: the caller generates one
		if (data == null) return null;
		// Rebuilds a stored sheet without choosing a new id, date or words: only the layout runs
		// over the stored data. makeRowsWithWords appends printed keys only while
		// data.currentlyGenerating is set.
		GeneratedPrintSheet t = new GeneratedPrintSheet();
		t.setupApp(app);
		t.initData(data);
		t.generateSheet();
		sheetModelComponentsAddAndAlign(t);
		return t;
	}

	/**
	 * Adds one row when the flag is set, two rows otherwise.
	 */
	public ArrayList<PrintChar> makeCharacterHowToDrawRow(PrintCharTypeSize letterCellType,
														  ArrayList<ArrayList<PrintableItem>> pool, Character mainWords, boolean ri) {
		// The layout passes true for main words with 8 strokes or fewer, so characters with more
		// strokes get two drawing rows.
		return ri ? makeCharacterHowToDrawRow(letterCellType, pool, mainWords) //
				: makeCharacterHowToDrawRowTwoRows(letterCellType, pool, mainWords);
	}

	public ArrayList<PrintChar> makeCharacterHowToDrawRow(PrintCharTypeSize cellType,
														  ArrayList<ArrayList<PrintableItem>> pool, Character mainWords) {
		// When a radical cell is wanted, it is the row's first cell. It is taken out before the
		// reset and id numbering, so ids 1, 2 and so on go to the drawing cells only, and it is
		// put back at index 0 after setupRadical. Because the row list is already in pool, the
		// reinsert shows there too.
		ArrayList<PrintChar> row = makePrintCharRow(cellType, pool, mainWords);

		PrintChar c = null;
		if (radicalPrintEnabled && !settingSkipAddRadical) {
			c = ArrayUtils.removeFirst(row);
		}

		PrintChar.resetBackgroundAndAlpha(row);

		IdSetter.Methods.setIds(1, row);

		if (c != null) {
			setupRadical(mainWords, c);
			row.add(0, c);

		}

		return row;
	}

	public ArrayList<PrintChar> makeCharacterHowToDrawRowTwoRows(PrintCharTypeSize cellType,
																 ArrayList<ArrayList<PrintableItem>> pool, Character mainWords) {
		/** On this line we have two rows. */
		ArrayList<PrintChar> row = makePrintCharRow(cellType, pool, mainWords);

		// As in the one-row variant, the radical cell is taken out of the first row;
		// makePrintCharRow has already appended both row lists to pool.
		PrintChar c = null;
		if (radicalPrintEnabled && !settingSkipAddRadical) {
			c = ArrayUtils.removeFirst(row);
		}

		PrintChar.resetBackgroundAndAlpha(row);

		ArrayList<PrintChar> secondRow = makePrintCharRow(cellType, pool, mainWords);
		PrintChar.resetBackgroundAndAlpha(secondRow);
		// Progress runs from 0 to 0.5 across the first row and from 0.5 to 1 across the second, so
		// the two rows form one sequence.
		ProgressData.Methods.distributeProgress(row, 0, 0.5f);
		ProgressData.Methods.distributeProgress(secondRow, 0.5f, 1);

		IdSetter.Methods.setIds(1, row);
		// row.size() is read while the radical cell is out, so numbering continues without it:
		// with 15 drawing cells in the first row, the second row starts at id 16.
		IdSetter.Methods.setIds(row.size() + 1, secondRow);

		if (c != null) {
			setupRadical(mainWords, c);
			row.add(0, c);
		}

		// Only the first row is returned, so a caller that labels a cell always reaches the first
		// row.
		return row;
	}

	/**
	 * Appends one cell per character in chars, in order, then finishes the row; a null element
	 * fails on unboxing.
	 */
	public void makeRow(PrintCharTypeSize cellType, ArrayList<PrintChar> printChars,
						ArrayList<Character> chars) {
		System.out.println("PrintSheet.convertToPrintChar() " + cellType);
		for (Character c : chars) {
			createPrintChar(c, cellType, printChars);
		}
		finishRow(printChars);

	}

	/**
	 * Fills rows with words taken from the provider and records them as printed.
	 */
	public ArrayList<ArrayList<PrintChar>> makeRowsWithWords(int linesOfText,
															 PrintCharTypeSize cellType, GeneratedPrintSheet sheet,
															 PrintSheetWordsProvider statisticsWordsProvider) {
		ArrayList<ArrayList<PrintChar>> textPrintRows = LangHelper.newEmptyArrayList();


		// Each text line holds charsPerLine cells, shared between words and the one-cell dividers
		// between them.
		int charsPerLine = cellType.getCountPerLine();
		{
			// An empty provider gives no rows, so no height is spent and no keys are recorded.
			if (statisticsWordsProvider.isEmpty()) {
				return textPrintRows;
			}
		}


		{
			// mainWordsToPrint gathers the words of every line for the key record; the other two
			// buffers are cleared for each line and hold the first cell and the cell array of each
			// placed word.
			ArrayList<DictionaryWord> mainWordsToPrint = LangHelper.newEmptyArrayList();
			ArrayList<PrintChar> cellDataRowInternal = LangHelper.newEmptyArrayList();
			ArrayList<PrintChar[]> rowDataRowInternal = LangHelper.newEmptyArrayList();

			for (int ri = 0; ri < linesOfText; ri++) {

				/**One line of text*/
				ArrayList<PrintChar> cellData = LangHelper.newEmptyArrayList();
				textPrintRows.add(cellData);
				// The last requested line asks the provider with companion 2, and earlier lines
				// ask with -1.
				boolean secondLine = ri == linesOfText - 1;
				int companion = secondLine ? 2 : -1;

				cellDataRowInternal.clear();
				rowDataRowInternal.clear();
				int charsLeft = charsPerLine;
				while (charsLeft > 0) {

					// The provider is told how many cells are still free in the line.
					DictionaryWord word = statisticsWordsProvider.getWord(charsLeft, companion);

					// The line ends when the provider has no word or the word is longer than the
					// free cells; half the free width then goes to the hint of the line's last
					// placed word. Example: width 60 with 3 free cells adds 90 to that hint, and
					// the null check covers a line with no word placed yet.
					if (word == null || charsLeft < word.lenght()) {
						int widthRemaining = cellType.getWidth() * charsLeft / 2;
						if (widthRemaining > 0) {
							PrintChar firstChar = IArrayUtils.firstElementOfList(cellDataRowInternal);

							PrintChar lastChar = ArrayUtils.getLast(cellDataRowInternal);
							if (lastChar != null) {
								lastChar.upperTextDimension.width += widthRemaining;
							}

						}
						break;
					}

					charsLeft -= word.lenght();

					PrintChar[] row = addPrintChar(word, cellType, cellData);

					PrintChar firstChar = IArrayUtils.firstOfArray(row);

					// True when cells remain after the word, which is exactly when a divider
					// follows it below.
					boolean wordSpliterPrinted = charsLeft > 0;

					rowDataRowInternal.add(row);
					mainWordsToPrint.add(word);

					GdxHelper.isDesktop();
					// The hint box spans the word and its divider, less a 10-unit corner gap and
					// another 4 at an x offset of 2. Example: width 60 and a 2-character word with
					// a divider give 180, gap 170 and a hint width of 166 at height topAreaSize.
					int entrySize = cellType.getWidth() * (word.lenght() + (wordSpliterPrinted ? 1 : 0));
					{
						cellDataRowInternal.add(firstChar);
						PrintChar cell = firstChar;

						final int hintTopCornerGap = 10;
						int gap = entrySize - hintTopCornerGap;

						cell.setUpperTextDimension(2, 0, gap - 4, cellType.topAreaSize);
						cell.upperHintText = word.getModifyedDefinition();

						// The label is null when Hsk is 0 or less.
						cell.additionlTextTopLeft = word.Hsk > 0 ? "HSK " + word.Hsk : null;
					}

					// The divider takes one cell; a word that ends exactly at the end of the line
					// drives charsLeft to -1 and gets no divider. Example: 10 cells with words of
					// 4 and 5: 10 - 4 - 1 = 5 after a divider, then 5 - 5 - 1 = -1 and the line
					// ends at 10 cells.
					charsLeft--;
					if (charsLeft < 0) {
						break;
					}
					// text divider
					createPrintChar(' ', cellType, cellData);

				}

				if (topAreaPrintEnabled) {
					for (PrintChar[] row : rowDataRowInternal) {
						// The byte cast means topAreaSize must fit in a byte.
						PrintChar.setBottomHeightForArray((byte) cellType.topAreaSize, row);
					}
				}
				finishRow(cellData);
			}

			// mark words as printed on the sheet
			int printedCount = IArrayUtils.sizeOf(mainWordsToPrint);
			// Keys of every word placed on a new sheet are appended to the sheet's printedWordsData,
			// so they are recorded with the sheet data; a stored sheet rebuilt for a reprint holds them.
			String[] printedKeys = ArrayUtils.createArray(String.class, printedCount);
			for (int i = 0; i < printedCount; i++) {
				printedKeys[i] = mainWordsToPrint.get(i).Key;
			}
			GetPrintSheetData data = sheet.data;
			// Only a sheet that is being generated records keys. They accumulate, because each row
			// type calls this method again and concatTyped keeps the earlier keys.
			if (data.currentlyGenerating) {
				data.printedWordsData = ArrayUtils.concatTyped(String.class, data.printedWordsData, printedKeys);
			}

			// The buffers go back to the pool; the returned rows are kept.
			LangHelper.releaseLists(mainWordsToPrint, rowDataRowInternal, cellDataRowInternal);
		}
		return textPrintRows;
	}

	/**
	 * Builds the repeat section and returns its rows, or null when the first set adds nothing.
	 */
	private ArrayList<ArrayList<PrintableItem>> appendPreviousCharsTrainingLine(
			GeneratedPrintSheet sheet) {

		ArrayList<ArrayList<PrintableItem>> previousCharLine = LangHelper.newEmptyArrayList();
		// Rows are inserted at index 0, and the instruction text is then put first, so the list
		// reads text, second set, first set; the layout later moves them to the end of sheet.rows
		// in that order.
		if (appendPreviousCharsTrainingLine(sheet, sheet.data.previousCharactersRepeatData, previousCharLine,
				true)) {
			// The instruction line is added only when the first set printed.
			ArrayList<PrintableItem> sheetText = sheet.addTextLine(
					"Please draw characters you have learned before. You can use sheet with # to call to mind how to draw character."//
					, "AdobeHeitiStd-Regular.otf_16", 86, 18);

			appendPreviousCharsTrainingLine(sheet, sheet.data.previousCharactersRepeatData2,
					previousCharLine, false);

			previousCharLine.add(0, sheetText);

			return previousCharLine;
		}
		else {
			// When nothing is printed, the sheet height is reduced by 1 and the empty list goes
			// back to the pool.
			sheet.reduceSheetHeight(1);
			PoolLv1.release(previousCharLine);
			return null;
		}

	}

	/**
	 * @return was anything printed
	 */
	private boolean appendPreviousCharsTrainingLine(GeneratedPrintSheet sheet,
													String[] previousCharacters, ArrayList<ArrayList<PrintableItem>> previousCharLine,
													boolean writeDataLine) {

		{
			// Nothing is added when the keys array is null or holds only nulls.
			if (ArrayUtils.isNullOrAllNull(previousCharacters)) {
				return false;
			}
		}

		PrintCharTypeSize cellType = PrintCharTypeSize.SheetGlyphX16BottomHint;
		// The row needs at least one row height of this cell type to be left on the sheet.
		if (sheet.sheetHeightLeft < cellType.getHeight(false)) {
			return false;
		}

		// The row is added and its height spent before the words are looked up.
		ArrayList charCells = sheet.addRow();

		sheet.reduceSheetHeight(cellType.getHeight(false));

		// The keys become dictionary words, sorted by the latest sheet each one was printed in.
		ArrayList<DictionaryWord> wordsToShow = ArrayUtils.mapArrayToList(previousCharacters, DictionaryWord.wordByKey);

		ArrayUtils.sortWith(wordsToShow, compareByLatestPrintedSheetId);

		PrintChar t;
		/**Alternate the border weight between groups of repeated characters*/
		int previousCharID = -1;
		boolean boldLineFlip = false;
		// One cell is kept for the date or blank cell, so countPerLine - 1 cells show words; bold
		// borders are used only when there are fewer keys than those cells.
		boolean allWordsCanBePlacedInLine = previousCharacters.length < cellType.getCountPerLine() - 1;
		int lengthLoop = cellType.getCountPerLine() - 1;

		for (int i = 0; i < lengthLoop; i++) {
			// Each cell picks a word by mapping its index from 0..countPerLine-1 onto 0..number of
			// keys. boldLineFlip toggles each time the word changes, so neighbouring runs of the
			// same word alternate border weight.
			int wordID = CalcUtils.mapInt(i, 0, cellType.getCountPerLine() - 1, 0, previousCharacters.length);
			DictionaryWord word = wordsToShow.get(wordID);
			if (previousCharID != wordID) {
				boldLineFlip = !boldLineFlip;
				previousCharID = wordID;
			}

			t = createPrintChar(word.getFirstChar(), cellType, charCells);
			// Each cell gets the printed sheet marker with argument 0 and the word's pinyin at the
			// bottom left.
			PrintChar.applyPrintedSheetMarker.run(t, 0);
			t.additionlTextBottomLeft = word.getPinyin();

			if (allWordsCanBePlacedInLine) {
				t.drawBoldBorder = boldLineFlip;
			}
		}

		// The first set ends with a date cell showing when the sheet was generated; the second
		// ends with a blank cell whose character and background are hidden.
		if (writeDataLine) {
			PrintCharTypeSize cellTypeDate = PrintCharTypeSize.PrintRowCreationDateUiX16;

			long date = sheet.data.generatedDate;
			PrintRowDate r = PrintRowDate.pool.obtain();
			r.typeSize = cellTypeDate;
			r.generatedDate = date;

			charCells.add(r);
		}
		else {
			createPrintChar(' ', cellType, charCells);
			t = (PrintChar) ArrayUtils.getLast(charCells);
			t.backgroundCharacterVisible = false;
			t.charAlpha = 0;
			t.backgroundCharAlpha = 0;
		}

		PoolLv1.release(wordsToShow);

		// Inserted at the front; the calling overload relies on this for the order of the section.
		previousCharLine.add(0, charCells);
		return true;
	}

	public GeneratedPrintSheet preGenerateSheetData(ArrayList<DictionaryWord> mainWordsToPrint) {
		PrintData printData = apiPrintingApi.printData;
		// Trims the caller's list in place to printData.getSymbolsCount entries.
		ArrayUtils.truncateTo(mainWordsToPrint, printData.getSymbolsCount());
		{
			int iii = 0;
			for (; iii < IArrayUtils.sizeOf(mainWordsToPrint); iii++) {}
		}

		GeneratedPrintSheet sheet = new GeneratedPrintSheet();

		// A new sheet gets the current time, an id from the store and the currentlyGenerating
		// flag, which lets makeRowsWithWords record the printed keys.
		GetPrintSheetData data = new GetPrintSheetData();
		data.generatedDate = System.currentTimeMillis();
		apiPrintedSheetStoreApi.setupSheetId(data);
		data.currentlyGenerating = true;
		sheet.setupApp(app);
		sheet.initData(data);

		sheet.data.printedMainSymbolsChars = ArrayUtils.mapToArray(mainWordsToPrint, DictionaryWord.keySelector,
				String.class);
		sheet.mainTrainSymbols = LangHelper.cloneArrayList(mainWordsToPrint);

		// The sheet starts with a fixed height of 1468 and the same amount left; each later layout
		// step reads or reduces sheetHeightLeft.
		sheet.data.sheetHeight = (short) 1468;
		sheet.sheetHeightLeft = 1468;
		sheet.data.mainSymbolsDrawType = MainSymbolsDrawType.ThreeSymbolsHowToDraw1or2X15AndTrainingLineX10;
		sheet.data.sheetExerciseType = SheetExerciseType.Random2LengthWordsFromDictionary;

		sheet.generateSheet();

		{
			int duration = 5;

			int previousCharactersSum = 15;
			ArrayList<String> previousWordsToRepeat = sheet.apiPrintedSheetStoreApi.getPrintedChars();

			// The first repeat set is the store's printed characters with the first 15 entries
			// dropped.
			ArrayUtils.removeFirstN(previousWordsToRepeat, previousCharactersSum);

			sheet.data.previousCharactersRepeatData = previousWordsToRepeat
					.toArray(new String[previousWordsToRepeat.size()]);

			// A second repeat set is considered only from sheet id 15 on and on every fifth id:
			// 15, 20 and 25 qualify, but 17 does not.
			if (//
			sheet.data.sheetId >= previousCharactersSum && //
					sheet.data.sheetId % duration == 0) {

				{
					ArrayList<String> previousWordsToRepeat2 = sheet.apiPrintedSheetStoreApi.getPrintedChars();
					// It starts from the printed characters minus those in the first set, without
					// duplicates, and is stored only when at least 15 remain, after dropping the
					// first 15.
					ArrayUtils.removeAllIfPresent(previousWordsToRepeat2, previousWordsToRepeat);
					ArrayUtils.removeDuplicates(previousWordsToRepeat2);

					if (previousWordsToRepeat2.size() >= previousCharactersSum) {
						ArrayUtils.removeFirstN(previousWordsToRepeat2, previousCharactersSum);

						sheet.data.previousCharactersRepeatData2 = previousWordsToRepeat2
								.toArray(new String[previousWordsToRepeat2.size()]);
					}

					PoolLv1.release(previousWordsToRepeat2);

				}
			}

			PoolLv1.release(previousWordsToRepeat);

		}

		{

			// Symbol parts come from the three comma-separated decomposition fields of each main
			// symbol's HanzicraftSymbolInfo. The set removes duplicates across symbols, and the
			// sorted keys are mapped to dictionary words, dropping keys that have no word.
			// validate checks that the info is loaded.
			if (!settingSkipAddTrainSymbolPart) {
				LangHelper.validate(sheet.apiWordsDatabaseApi.DictionaryRes.HanzicraftSymbolInfo.isLoaded());
				Map<String, HanzicraftSymbolInfo> contentMap = sheet.apiWordsDatabaseApi.DictionaryRes.HanzicraftSymbolInfo
						.getContentMap();
				WordsDatabaseApi api = sheet.apiWordsDatabaseApi;

				{
					ArrayList<DictionaryWord> mainSymbols = sheet.mainTrainSymbols;
					HashSet<String> transformSymbolToHanzicrafyt = LangHelper.newHashSet();

					for (DictionaryWord mainSymbol : mainSymbols) {
						HanzicraftSymbolInfo symbolsOfSameParts = contentMap.get(mainSymbol.Key);

						if (symbolsOfSameParts != null) {
							StringHelper.splitInto(symbolsOfSameParts.decompositionGraphical, ',', transformSymbolToHanzicrafyt);
							StringHelper.splitInto(symbolsOfSameParts.decompositionOne, ',', transformSymbolToHanzicrafyt);
							StringHelper.splitInto(symbolsOfSameParts.decompositionRadical, ',', transformSymbolToHanzicrafyt);
						}
					}

					ArrayList<String> arrayList = LangHelper.toArrayList(transformSymbolToHanzicrafyt);
					PoolLv1.release(transformSymbolToHanzicrafyt);
					StringHelper.sortList(arrayList);
					ArrayList<DictionaryWord> symbolsOfSamePartsWords = ArrayUtils.mapToList(arrayList,
							api.toTransformKeyStringToDictionaryWord);
					PoolLv1.release(arrayList);

					ArrayUtils.removeNulls(symbolsOfSamePartsWords);

					// Words that strokesAtMostMatcher accepts with a limit of 1 are removed; the
					// loop runs backwards so a removal does not shift indices still to be visited.
					int maxStrokesAllowed = 1;
					DictionaryWord listItem;
					for (int i = symbolsOfSamePartsWords.size() - 1; i >= 0; i--) {
						listItem = symbolsOfSamePartsWords.get(i);
						boolean removeItem = DictionaryWord.strokesAtMostMatcher.compare(maxStrokesAllowed, listItem);

						if (removeItem) {
							symbolsOfSamePartsWords.remove(i);
						}
					}

					int preferredStrokes = 6;

					// After that, only words the same matcher accepts with 6 and that pass
					// animatedImageFilter are kept, and the main symbols themselves are removed.
					ArrayUtils.keepMatchingFirstArg(symbolsOfSamePartsWords, DictionaryWord.strokesAtMostMatcher,
							preferredStrokes);

					ArrayUtils.keepIf(symbolsOfSamePartsWords, DictionaryWord.animatedImageFilter);

					ArrayUtils.removeAllIfPresent(symbolsOfSamePartsWords, sheet.mainTrainSymbols);
					if (!ArrayUtils.isNullOrEmptyCollection(symbolsOfSamePartsWords)) {

						// The parts are sorted by how often each was printed as a training part,
						// then by strokes, and cut to 4.
						ArrayUtils.sortThenBy(symbolsOfSamePartsWords,
								sheet.apiStatisticsWordsApi
										.getComparator(StatisticOfDictionaryWord.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol),
								DictionaryWord.strokesComparator);
						int count = 4;

						ArrayUtils.truncateTo(symbolsOfSamePartsWords, count);

						int partsCount = IArrayUtils.sizeOf(symbolsOfSamePartsWords);
						// One to three parts are padded to 4 by repeating from the start: [a]
						// gives [a, a, a, a], [a, b] gives [a, b, a, b] and [a, b, c] gives [a, b,
						// c, a], because index walks the list while it grows.
						if (partsCount > 0 && partsCount < count) {
							int index = 0;
							while (IArrayUtils.sizeOf(symbolsOfSamePartsWords) < count) {
								symbolsOfSamePartsWords.add(ArrayUtils.getAt(index++, symbolsOfSamePartsWords));
							}
						}
						sheet.data.trainSymbolParts = ArrayUtils.mapToArray(symbolsOfSamePartsWords, //
								DictionaryWord.keySelector, //
								String.class);
					}
					PoolLv1.release(symbolsOfSamePartsWords);
				}
			}
		}

		return sheet;
	}

	@Override
	public void setupApp(App app) {
		// Caches each api the instance methods use.
		this.app = app;
		apiWordsApiHelper = app.getApi(WordsApiHelper.class);
		apiPrintedSheetStoreApi = app.getApi(PrintedSheetStoreApi.class);
		apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
		apiPrintingApi = app.getApi(PrintingApi.class);
		apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);

	}

	public void setupRadical(Character c, PrintChar radical) {
		// Fills a radical cell from the radical data for c, and missing data fails
		// validateWithMessage. The top-right text is set only when symbolPart is non-empty, and
		// the printed character is the radical's first character, or a space when the radical
		// string is empty.
		RadicalData rd = apiWordsDatabaseApi.getRadicalData(String.valueOf(c));

		LangHelper.validateWithMessage(rd != null, "Radical data for symbol is null " + c);
		radical.radical = rd;
		if (!StringHelper.isEmpty(rd.symbolPart)) {
			radical.additionlTextTopRight = rd.symbolPart;
		}
		radical.printChar = ArrayUtils.firstCharOr(rd.radical, ' ');
		radical.additionlTextBottomLeft = rd.pinyin;
		radical.additionlTextTopLeft = rd.english;
		radical.additionlTextTopLeftStyle = Create.getFontAssetFromName("1862004007_14");
	}

	public void setupWord(Character c, PrintChar text) {
		// Fills a cell from the dictionary word for c: the first character of its key or a space,
		// pinyin at the bottom left and the definition at the top left.
		DictionaryWord word = apiWordsDatabaseApi.getDictionaryWord(String.valueOf(c), true);
		text.printChar = ArrayUtils.firstCharOr(word.Key, ' ');
		text.additionlTextBottomLeft = word.getPinyin();
		text.additionlTextTopLeft = word.getDefinition();
		text.additionlTextTopLeftStyle = Create.getFontAssetFromName("1862004007_14");

	}

	public void sheetModelComponentsAddAndAlign(GeneratedPrintSheet sheet) {

		// The sheet's rows start empty here, so each layout pass builds every row anew.
		sheet.rows = LangHelper.newEmptyArrayList();

		// Main words are mapped back from the keys stored in sheet.data, so a stored sheet and a
		// new one are laid out the same way.
		ArrayList<DictionaryWord> mainWordsToPrint = ArrayUtils.mapArrayToList(sheet.data.printedMainSymbolsChars,
				sheet.apiWordsDatabaseApi.toTransformKeyStringToDictionaryWord);
		try {

			// drawFonts is cleared at the end of the first pass, so only the first word block gets
			// the instruction line.
			boolean drawFonts = true;
			char letter = 'A';
			for (DictionaryWord mainEntry : mainWordsToPrint) {

				char mainSymbol = mainEntry.getFirstChar();
				// ri is true for 8 strokes or fewer and selects one how-to-draw row; 9 or more
				// strokes use two rows and spend that height twice.
				boolean ri = mainEntry.Strokes <= 8;
				String text2 = null;

				// how to draw
				if (drawFonts && !settingSkipAddFontLines) {
					sheet.addTextLine(
							"Please see a draw sequence and draw character the same way. Memorise characters radical. Write pinyin in the cell bottom.",
							"1862004007_18", 86, 18);
				}

				{
					PrintCharTypeSize cellType = PrintCharTypeSize.SheetGlyphX16;
					ArrayList<PrintChar> cellData = makeCharacterHowToDrawRow(cellType, sheet.rows, mainSymbol, ri);

					String letter2 = null;
					// The label is null for 0 or fewer strokes, "1 stroke" for one stroke and, for
					// example, "12 strokes" otherwise.
					letter2 = mainEntry.Strokes <= 0 ? null //
					: mainEntry.Strokes == 1 ? "1 stroke" //
					: (int) mainEntry.Strokes + " strokes";
					PrintChar el;

					// The label goes on the first drawing cell, which is the second cell when the
					// radical cell leads the row.
					if (radicalPrintEnabled && !settingSkipAddRadical) {
						el = ArrayUtils.second(cellData);
					}
					else {
						el = IArrayUtils.firstElementOfList(cellData);
					}
					el.additionlTextBottomLeft = letter2;
					el.additionlTextBottomLeftStyle = Create.getFontAssetFromName("1344152649_20");

					sheet.reduceSheetHeight(cellType.getHeight(false));
					if (!ri) {
						sheet.reduceSheetHeight(cellType.getHeight(false));
					}
				}
				{
					PrintCharTypeSize cellType = PrintCharTypeSize.SheetGlyphX10;
					// In the training row, the first cell shows the pinyin, the HSK level when it
					// is positive, and the radical.
					List mainWordsCell = makePrintCharRow(cellType, sheet.rows, mainSymbol);

					((PrintChar) IArrayUtils.firstElementOfList(mainWordsCell)).additionlTextBottomLeft = apiWordsApiHelper
							.getPinyin(mainSymbol);
					text2 = mainEntry.Hsk > 0 ? "HSK " + mainEntry.Hsk : null;
					((PrintChar) IArrayUtils.firstElementOfList(mainWordsCell)).additionlTextTopLeft = text2;

					RadicalData[] content = (RadicalData[]) apiWordsDatabaseApi.DictionaryRes.RadicalData.getContent();

					RadicalData rdef;
					// A known radical shows as the radical alone, or as radical=symbolPart when a
					// symbol part exists; otherwise the word's raw radical string is shown.
					rdef = RadicalData.findBySymbol(mainEntry.radical, content);
					if (rdef != null) {
						((PrintChar) IArrayUtils.firstElementOfList(mainWordsCell)).additionlTextTopRight = StringHelper
								.isEmpty(rdef.symbolPart) ? rdef.radical
								: rdef.radical + "=" + rdef.symbolPart;
					}
					else {
						((PrintChar) IArrayUtils.firstElementOfList(mainWordsCell)).additionlTextTopRight = mainEntry.radical;
					}

					sheet.reduceSheetHeight(cellType.getHeight(false));

					// Progress is reset to 0 for the whole row before three setProgressAt calls
					// set values on parts of it.
					ProgressData2.Methods.setProgressAll(0f, mainWordsCell);
					ProgressData2.Methods.setProgressAt(0.33f, mainWordsCell, 0, 4);
					ProgressData2.Methods.setProgressAt(0.165f, mainWordsCell, 1, 5);
					ProgressData2.Methods.setProgressAt(0.11000001f, mainWordsCell, 2, 9);

					// The letter marker is inserted at index 0 only after every read of the first
					// cell, because after the insert the first element is the marker. Letters run
					// A, B, C over successive main words, and shiftUpCell copies the training
					// cell's bottom height.
					PrintRowLetter r = PrintRowLetter.pool.obtain();
					r.printChar = letter++;
					r.shiftUpCell = ((PrintChar) IArrayUtils.firstElementOfList(mainWordsCell)).bottomAdditionalHeight;
					mainWordsCell.add(0, r);
				}
				if (!settingSkipAddFontLines) {
					{
						// Each main word block ends with a pinyin and translation line unless text
						// lines are skipped.
						String translation = apiWordsApiHelper.getTranslation(mainSymbol);
						sheet.addTextLine(apiWordsApiHelper.getPinyin(mainSymbol) + "; " + translation, null, 80,
								23);
					}
				}
				drawFonts = false;

			}
			{
				System.out.println("PrintSheetFor5CharsAndWords.convertToPrintChar() left " + sheet.sheetHeightLeft);
				ArrayList<ArrayList<PrintableItem>> previousWordsToRepeatSection = null;

				// The repeat section is built before the word rows, so its height is spent before
				// calculateRowTypes divides what remains.
				if (!settingSkipAddPreviousCharactersTrainLine) {

					previousWordsToRepeatSection = appendPreviousCharsTrainingLine(sheet);
				}
				{


					System.out.println("PrintSheetFor5CharsAndWords.convertToPrintChar()before trainSymbolParts left " + sheet.sheetHeightLeft);
					// Symbol parts are laid out only when there is more than one: one
					// TrainSymbolPart cell per part, matched against the main words for setup and
					// marked by index.
					if (ArrayUtils.lengthOfArray(sheet.data.trainSymbolParts) > 1) {
						sheet.addTextLine(
								"Please draw symbol elements. Usually the drawing sequence is the same as for the character you trained.",
								"AdobeHeitiStd-Regular.otf_20", 20, 20);
						ArrayList<DictionaryWord> parts = LangHelper.newEmptyArrayList();
						sheet.fillTrainSymbolParts(parts);
						ArrayList<PrintableItem> cell = sheet.addRow();
						LinkHelper.castList(cell);
						ArrayUtils.mapInto(parts, cell, TrainSymbolPart.partFactory);

						ArrayUtils.findMatching((ArrayList) cell, mainWordsToPrint,
								apiWordsDatabaseApi.callToSetupSymbolElementOfDictionaryWord);
						ArrayUtils.forEachIndexed((ArrayList) cell, PrintChar.applyPrintedSheetMarkerToTrainPart);
						PoolLv1.release(parts);

						// The full height of the part glyph type is spent.
						sheet.reduceSheetHeight(TrainSymbolPart.glyphTypeSize.getHeight(true));
					}

				}

				System.out.println("PrintSheetFor5CharsAndWords.convertToPrintChar()before appendWordsFromDictionaryToDrawChars left " + sheet.sheetHeightLeft);
				if (!settingSkipAddWordsGeneration) {

					appendWordsFromDictionaryToDrawChars(sheet, sheet.printSheetWordsProvider);
				}

				// The repeat rows are moved from wherever they were to the end of sheet.rows, so
				// they print after the word rows.
				if (previousWordsToRepeatSection != null) {
					for (Object r : previousWordsToRepeatSection) {
						sheet.rows.remove(r);
						sheet.rows.add((ArrayList<PrintableItem>) r);
					}
				}

			}

			{
				System.out.println("PrintedSheetGenerationApi.generateSheet() space left " + sheet.sheetHeightLeft);
			}

		}
		finally {
			// Runs even when the layout throws. Buffers are released, the provider and statistics
			// are disposed and cleared, and currentlyGenerating is reset so that no later call
			// records keys for this sheet; a sheet needs a fresh provider and statistics before
			// another layout pass.
			PoolLv1.release(mainWordsToPrint);

			{
				sheet.printSheetWordsProvider.dispose();
				sheet.printSheetWordsProvider = null;
			}

			{
				sheet.preCalculatedStatistics.dispose();
				sheet.preCalculatedStatistics = null;
			}

			sheet.data.currentlyGenerating = false;
		}
	}

	public void appendWordsFromDictionaryToDrawChars(GeneratedPrintSheet sheet,
													 PrintSheetWordsProvider statisticsWordsProvider) {
		// rows collects this pass's word rows for the trimming and spacing below.
		ArrayList<ArrayList<PrintChar>> rows = LangHelper.newEmptyArrayList();
		// Row types are chosen from the height left, then shuffled so the sizes appear in random
		// order; each type yields at most one line.
		ArrayList<PrintCharTypeSize> rowTypes = calculateRowTypes(sheet, PrintCharTypeSize.SheetGlyphX12,
				PrintCharTypeSize.SheetGlyphX13, PrintCharTypeSize.SheetGlyphX14);
		System.out.println("PrintedSheetGenerationApi " + StringHelper.join(rowTypes, '\n'));
		ArrayUtils.shuffle(rowTypes);
		for (PrintCharTypeSize cellType : rowTypes) {
			appendWordsFromDictionaryToDrawChars(sheet, sheet.preCalculatedStatistics, rows, cellType,
					statisticsWordsProvider);
		}
		PoolLv1.release(rowTypes);

		/**Narrow the hint of the last word in the last row that has one*/
		ArrayList<PrintChar> lastRow = ArrayUtils.getLast(rows);
		// The last cell with hint text, searched from the end of the last row, has its hint
		// narrowed by 30.
		for (int i = IArrayUtils.sizeOf(lastRow) - 1; i >= 0; i--) {
			PrintChar cell = lastRow.get(i);
			if (!StringHelper.isEmpty(cell.upperHintText)) {
				cell.upperTextDimension.width -= 30;
				break;
			}
		}

		/**Spread the space left on the sheet over the rows*/
		if (sheet.sheetHeightLeft > IArrayUtils.sizeOf(rows)) {
			// Leftover height is shared equally, less one per row, and only when more units remain
			// than there are rows. Example: 95 left over 4 rows gives floor(23.75) - 1 = 22 per
			// row.
			int space = CalcUtils.floor((float) sheet.sheetHeightLeft / IArrayUtils.sizeOf(rows)) - 1;
			System.out.println("PrintedSheetGenerationApi.appendWordsFromDictionaryToDrawChars() space " + space);
			if (space > 0) {
				appendSpaceToBottomArea(space, rows);
			}
		}
		PoolLv1.release(rows);
	}

	private void appendWordsFromDictionaryToDrawChars(GeneratedPrintSheet sheet,
													  PrintSheetGenerationPreCalculatedStatisticData preCalculatedStatistics,
													  ArrayList<ArrayList<PrintChar>> rows, PrintCharTypeSize cellType,
													  PrintSheetWordsProvider statisticsWordsProvider) {
		// The full row height of the type is spent once for each line produced; an empty provider
		// produces none and spends nothing.
		int heightLine2 = cellType.getHeight(true);
		int countLines = 1;

		ArrayList<ArrayList<PrintChar>> wordsLines = //
				makeRowsWithWords(countLines, cellType, sheet, statisticsWordsProvider);

		for (ArrayList<PrintChar> line : wordsLines) {
			LinkHelper.castList(line);
			sheet.reduceSheetHeight(heightLine2);
		}

		// The cells are styled and the lines appended to sheet.rows before they are added to the
		// caller's collection.
		makeWordsSymbolHiddenAndSetupOtherCellData(sheet, preCalculatedStatistics, wordsLines);

		IArrayUtils.addAllList(rows, wordsLines);
		PoolLv1.release(wordsLines);


	}

	private void makeWordsSymbolHiddenAndSetupOtherCellData(GeneratedPrintSheet sheet,
															PrintSheetGenerationPreCalculatedStatisticData preCalculatedStatistics,
															ArrayList<ArrayList<PrintChar>> wordsLines) {
		StatisticsWordsApi statisticsDictionaryWords = apiStatisticsWordsApi;

		// The flag ends up true when two main symbols share plain pinyin by the comparator,
		// because findFirstDuplicate then returns non-null and the result is negated.
		boolean trainSymbolAlreadySetupPlainPinyin = ArrayUtils.findFirstDuplicate(
				sheet.mainTrainSymbols,
				this.apiWordsApiHelper.compareByPlainPinyinUsingAllWordsWithTheSameKeyMatchIfAnyPlayinPinyinMatch) == null;
		trainSymbolAlreadySetupPlainPinyin = !trainSymbolAlreadySetupPlainPinyin;

		int onceOrMoreTimes = 1;
		// Words printed as the main training character at least once, plus this sheet's symbol
		// parts, get faint alpha in the word rows.
		ArrayList<DictionaryWord> previouslyPrintedMainWords = statisticsDictionaryWords
				.getDictionaryWordsBasedOnStatisticWithCount(
						StatisticOfDictionaryWord.PrintSheetMainTrainCharacterTopExercisePrintCount,
						Operation.EQUALS_OR_MORE_THEN, onceOrMoreTimes);

		ArrayList<DictionaryWord> allNestedSymbols = LangHelper.newEmptyArrayList();
		sheet.fillTrainSymbolParts(allNestedSymbols);
		IArrayUtils.addAllIfAbsent(previouslyPrintedMainWords, allNestedSymbols);

		PoolLv1.release(allNestedSymbols);
		{
			ObjectsCall is = PrintChar.matchesFirstChar;

			// The calls run in order on the same cells, so one cell can get faint alpha, a hidden
			// background and the printed sheet marker; every cell that matches a current main
			// symbol ends with its background hidden.
			for (ArrayList<PrintChar> row : wordsLines) {
				if (trainSymbolAlreadySetupPlainPinyin) {

					ArrayUtils.findMatching(row, sheet.mainTrainSymbols,
							apiWordsApiHelper.setSymbolLetterIDIfItHasSamePlainPinyinAsAnyOtherPrintChar);
				}

				ArrayUtils.findMatching(row, sheet.mainTrainSymbols,
						apiWordsApiHelper.setSymbolLetterIDIfMainSymbolDictionaryWordPinyinIsNotMatchWithWordSymbolPinyin);

				ArrayUtils.forEachMatchingPair(row, is, previouslyPrintedMainWords, PrintChar.setFaintAlpha);
				ArrayUtils.forEachMatchingPair(row, is, preCalculatedStatistics.singleSymbolPrintedAsMainOnceBefore,
						PrintChar.setFaintAlpha);
				ArrayUtils.forEachMatchingPair(row, is, preCalculatedStatistics.singleSymbolPrintedAsMainTwiseBefore,
						PrintChar.hideBackground);
				ArrayUtils.forEachMatchingPair(row, is, preCalculatedStatistics.singleSymbolPrintedAsMainThreeOrMoreBefore,
						PrintChar.hideBackground);

				ArrayUtils.forEachMatchingPair(row, is, preCalculatedStatistics.singleSymbolPrintedAsMainOnceBefore,
						PrintChar.applyPrintedSheetMarker);

				ArrayUtils.forEachMatchingPair(row, is, preCalculatedStatistics.singleSymbolPrintedAsMainTwiseBefore,
						PrintChar.applyPrintedSheetMarker);

				ArrayUtils.forEachMatchingPair(row, is, preCalculatedStatistics.singleSymbolPrintedAsMainThreeOrMoreBefore,
						PrintChar.applyPrintedSheetMarker);
				ArrayUtils.forEachMatchingPair(row, is, sheet.mainTrainSymbols, PrintChar.hideBackground);

			}
		}

		// Word rows are added to sheet.rows here; the caller also keeps them for spacing.
		for (ArrayList<PrintChar> row : wordsLines) {
			sheet.rows.add((ArrayList) row);
		}
	}

	/**
	 * Sets every cell's bottom height to gap, cast to byte.
	 */
	private void shiftUpRow(ArrayList<PrintChar> r, int gap) {

		for (PrintChar t : r) {
			t.setBottomAdditionalHeight((byte) gap);
		}
	}

	public PrintChar[] addPrintChar(DictionaryWord word, PrintCharTypeSize cellType,
									ArrayList<PrintChar> row) {
		// Cells are made from the key's characters, and each one gets the word's pinyin for its
		// own index.
		PrintChar[] arr = addPrintChar(word.Key.toCharArray(), cellType, row);

		int sz = ArrayUtils.lengthOfArray(arr);

		for (int i = 0; i < sz; i++) {
			arr[i].additionlTextBottomLeft = word.getPinyin(apiWordsDatabaseApi, i);
		}

		return arr;
	}

	public PrintChar[] addPrintChar(char[] data, PrintCharTypeSize cellType, ArrayList<PrintChar> row) {
		// A null or empty array adds nothing and returns null; otherwise one cell per character is
		// appended to row in order, and the returned array holds those same cells.
		if (ArrayUtils.isNullOrEmptyChars(data)) {
			return null;
		}
		PrintChar[] arr = null;
		/**Create single cell*/
		{
			arr = new PrintChar[(data.length)];
			int j = 0;
			for (char c : data) {
				arr[j++] = createPrintChar(c, cellType, row);
			}
		}

		return arr;
	}

}
