/*
 * Holds the state of one print selection: three selected dictionary words, the comma-separated
 * words of the last print, and three flags derived from them. Whenever either input changes,
 * refreshVariables must be called so the flags agree; it clears all three and then sets at most
 * one. Price, name and state queries copy the selected words into pooled lists and release those
 * lists after use.
 */
package com.belraren.model.print;

import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.IntHolder;
import com.belraren.StringHolder;
import com.belraren.api.PlayerApi;
import com.belraren.api.ResourcesValue;
import com.belraren.api.WordsApiHelper;
import com.belraren.model.DictionaryWord;

import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@NameToClass
public class PrintData {

	/**
	 * Passes every word whose key is not the placeholder ○; isAllSymbolsPrintable requires all
	 * three words to pass.
	 */
	static public EachElementAction<DictionaryWord> notPlaceholderFilter = new EachElementAction<DictionaryWord>(){

		@Override
		public boolean run(DictionaryWord param, int index) {
			return !"○".equals(param.Key);
		}


	};

	public final IntHolder selectedAttentionSymbolId = new IntHolder(-1);
	public final IntHolder selectedSymbolId = new IntHolder();

	public final Hboolean isNotEnoughSymbolsToPrint = new Hboolean(false);
	public final Hboolean isReadyToPrintNewSequence = new Hboolean(false);
	public final Hboolean isLastPrintCharactersRePrint = new Hboolean(false);

	public final StringHolder charactesName = new StringHolder();
	public final ArrayList<Holder<DictionaryWord>> printSymbols = LangHelper.<Holder<DictionaryWord>>newEmptyArrayList();
	public String lastPrintCharacters;

	public final int repeatPrevSheetsMainSymbolsCount = 15;
	
	/**
	 * Fixed at 3, the same size that assertPrintsymbolsSize enforces.
	 */
	public int getSymbolsCount() {
		return 3;
	}
	
	private void assertPrintsymbolsSize(){
		LangHelper.validateWithMessage(printSymbols.size() == 3, "printSymbols.size() " + printSymbols.size() + " printSheetSymbolCount " + 3);
	}

	public ResourcesValue getPrice() {
		ArrayList<DictionaryWord> words = Holder.<DictionaryWord>valuesOf(printSymbols);
		ResourcesValue rv = PlayerApi.getInstance().getPrintSymbolsPrice(words);
		PoolLv1.release(words);
		return rv;
	}

	public String getPrintState() {
		StringBuildHelper sb = StringBuildHelper.acquire();
		sb.appendTwo("isReadyToPrintNewSequence", isReadyToPrintNewSequence);
		sb.appendTwo("isNotEnoughSymbolsToPrint", isNotEnoughSymbolsToPrint);
		sb.appendTwo("isLastPrintCharactersRePrint", isLastPrintCharactersRePrint);
		return sb.toString();
	}

	public String getSymbolNames() {
		
		return WordsApiHelper.joinHolderKeys(printSymbols);
	}

	public boolean isAllSymbolsPrintable() {
		assertPrintsymbolsSize();
		
		ArrayList<DictionaryWord> dictionaryWords = Holder.<DictionaryWord>valuesOf(printSymbols);
		boolean valueResult = ArrayUtils.countMatches(dictionaryWords, notPlaceholderFilter) == IArrayUtils.sizeOf(dictionaryWords);
		PoolLv1.release(dictionaryWords);
		return valueResult;
	}

	/**
	 * Compares as multisets and ignores order: each last printed word removes one equal key, and
	 * the match holds only if no word is missing and none is left over. For example, current A, B,
	 * B against last A, B leaves B and fails. Empty last text never matches.
	 */
	private boolean isMatch(ArrayList<DictionaryWord> words, String lastPrintSymbols) {
		if (StringHelper.isEmpty(lastPrintSymbols)) {
			return false;
		}
		ArrayList<String> wordss = LangHelper.<String>newEmptyArrayList();
		try {

			for (DictionaryWord w : words) {
				wordss.add(w.Key);
			}

			
			String[] lastPrintWords = lastPrintSymbols();
			for (String currentSymbol : lastPrintWords) {
				if (!wordss.remove(currentSymbol)){
					return false; // a last printed symbol is missing from the current symbols
				}
			}
			
			return wordss.isEmpty();
			
		} finally {
			PoolLv1.release(wordss);
		}
	}

	/**
	 * Splits on commas and trims each part, so "A, B" gives A and B. Empty text gives the shared
	 * empty array.
	 */
	public String[] lastPrintSymbols() {
		if (StringHelper.isEmpty(lastPrintCharacters)) {
			return ArrayUtils.emptyStrings;
		}

		StringBuildHelper sbh = StringBuildHelper.acquire();
		sbh.setContent(lastPrintCharacters);
		String[] splitByChar = sbh.splitByChar(',');

		StringHelper.trimAll(splitByChar);
		return splitByChar;
	}

	/** refresh some variables after {@link #printSymbols} or {@link #lastPrintCharacters} change */
	public void refreshVariables() {
		// The checks run in priority order: a repeat of the last print wins, then a complete new
		// selection, then the not-enough flag when nothing was printed before. Any other case
		// falls back to re-printing the last print.
		isLastPrintCharactersRePrint.setValue(false);
		isNotEnoughSymbolsToPrint.setValue(false);
		isReadyToPrintNewSequence.setValue(false);

		ArrayList<DictionaryWord> arrayList = Holder.<DictionaryWord>valuesOf(printSymbols);
		boolean isMatch = isMatch(arrayList, lastPrintCharacters);
		PoolLv1.release(arrayList);
		if (isMatch) {
			isLastPrintCharactersRePrint.setValue(true);
			return;
		}

		boolean isAllSymbolsPrintable = isAllSymbolsPrintable();

		if (isAllSymbolsPrintable) {
			isReadyToPrintNewSequence.setValue(true);
			return;
		}

		boolean printSymbolsIsEmpty = StringHelper.isEmpty(lastPrintCharacters);

		if (printSymbolsIsEmpty) {
			isNotEnoughSymbolsToPrint.setValue(true);
			return;
		}

		isLastPrintCharactersRePrint.setValue(true);
	}
}
