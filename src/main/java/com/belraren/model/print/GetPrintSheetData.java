/*
 * Serializable record of one print sheet: its id, exercise and draw types, generation date,
 * version, random seed and height. It also keeps the key strings of the printed main symbols,
 * words, repeat data, train symbol parts and the symbols printed as main once, twice or three or
 * more times before. currentlyGenerating is transient and tells a sheet being built from one read
 * back; GeneratedPrintSheet branches on it in initData and generateSheet.
 */
package com.belraren.model.print;

import com.belraren.api.PrintedSheetGenerationApi;
import com.belraren.model.DictionaryWord;

import common.util.CalcUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.Keep;
import common.util.annotation.SerializableArray;
import common.util.annotation.UserWrite;
import common.util.array.IdHolder;
import common.util.lang.StringHelper;

import java.util.Arrays;
import java.util.Comparator;

@Keep
@EmptyArrayCreate
@SerializableArray
@UserWrite
public class GetPrintSheetData implements IdHolder {
	
	public PrintedSheetGenerationApi.SheetExerciseType                 sheetExerciseType;
	public int                                                  sheetId;
	
	public transient boolean currentlyGenerating;
	public long generatedDate;
	
	public byte                                                 sheetVersion;	
	public PrintedSheetGenerationApi.MainSymbolsDrawType               mainSymbolsDrawType;
	public String[]                                             printedMainSymbolsChars;
	public String[]                                             printedWordsData;
	public String[]                                             previousCharactersRepeatData;
	public String[]                                             previousCharactersRepeatData2;
	
	public int randomSeedUsed;
	/**
	 * GeneratedPrintSheet.initData copies this into its remaining-height counter for sheets that
	 * are not currently generating.
	 */
	public short sheetHeight;
	
	public String[] singleSymbolPrintedAsMainOnceBefore;
	public String[] singleSymbolPrintedAsMainTwiseBefore;
	public String[] singleSymbolPrintedAsMainThreeOrMoreBefore;
	
	/**
	 * Dictionary keys that fillTrainSymbolParts resolves into words; a null or all-null array
	 * means there are none.
	 */
	public String[] trainSymbolParts;
	
	@Override
	public int getId() {
		return this.sheetId;
	}

	@Override
	public void setId(int id) {
		sheetId = id;
	}	
	
	/**
	 * Compares words by the count StringHelper.countCharsIn gives for their Key against
	 * printedMainSymbolsChars. Counts are recomputed on every comparison from the current array,
	 * so replacing that array changes later orderings.
	 */
	public final transient Comparator<DictionaryWord> containsMaxPrintCharsComparator = new Comparator<DictionaryWord>() {
		
		@Override
		public int compare(DictionaryWord o1, DictionaryWord o2) {			
			int charsCount1 = StringHelper.countCharsIn(o1.Key, printedMainSymbolsChars);
			int charsCount2 = StringHelper.countCharsIn(o2.Key, printedMainSymbolsChars);
			
			return CalcUtils.compareInts(charsCount1, charsCount2);
		}
	};
	
	@Override
	public String toString() {
		return "GetPrintSheetData [bottomExerciseType=" + sheetExerciseType + ", sheetId=" + sheetId + ", sheetVersion=" + sheetVersion
				+ ", mainSymbolsDrawType=" + mainSymbolsDrawType + ", printedMainSymbolsChars=" + Arrays.toString(printedMainSymbolsChars)
				+ ", printedWordsData=" + Arrays.toString(printedWordsData)
				+ ", previousCharactersRepeatData=" + Arrays.toString(previousCharactersRepeatData) + ", previousCharactersRepeatData2=" + Arrays.toString(previousCharactersRepeatData2) 
				+ ", randomSeedUsed=" + randomSeedUsed
				+ ", sheetHeight=" + sheetHeight
				+ ", trainSymbolParts=" + Arrays.toString(trainSymbolParts) + "]";
	}	

	
}
