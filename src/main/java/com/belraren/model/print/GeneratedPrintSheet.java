/*
 * Runtime wrapper around one stored print sheet that holds its GetPrintSheetData, resolved
 * dictionary words, layout rows and the remaining sheet height. The expected order is setupApp to
 * fetch the word, statistics and store APIs, then initData, then generateSheet, since both of
 * those use the word database API. When the data is not currently generating, its stored symbol
 * and word keys are resolved back to dictionary words. When it is, a words provider is built from
 * this sheet and the print history is computed and written into the data. dispose returns pooled
 * rows and lists and drops the API references.
 */
package com.belraren.model.print;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.api.PrintSheetGenerationPreCalculatedStatisticData;
import com.belraren.api.PrintedSheetStoreApi;
import com.belraren.api.WordsApiHelper;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.PrintSheetWordsProvider;
import com.belraren.model.DictionaryWord;

import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.Create;
import common.util.array.ArrayUtils;
import common.util.array.IdHolder;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.ArrayList;

public class GeneratedPrintSheet implements IdHolder, AppSetupListener, Disposable {
	
	public transient WordsDatabaseApi        apiWordsDatabaseApi;
	public transient StatisticsWordsApi      apiStatisticsWordsApi;	
	public transient PrintedSheetStoreApi    apiPrintedSheetStoreApi;
	/**
	 * Resolved from data.printedMainSymbolsChars in initData and released in dispose.
	 */
	public transient ArrayList<DictionaryWord> mainTrainSymbols;
	
	public App                          app;
	
	/**
	 * Layout rows, each a list of pooled printable items; this list must be non-null before addRow
	 * is called.
	 */
	public transient ArrayList<ArrayList<PrintableItem>> rows;
	
	public              PrintSheetWordsProvider                          printSheetWordsProvider;
	public              PrintSheetGenerationPreCalculatedStatisticData   preCalculatedStatistics;
	
	public GetPrintSheetData data;
	
	public transient int increased = 0;
	public transient int sheetHeightLeft;
	
	@Override
	public void dispose() {
		this.data          = null;
		this.sheetHeightLeft = 0;
		
		PoolLv2.freeAll(rows);
		
		rows = PoolLv2.free(rows);
		LangHelper.releaseList(mainTrainSymbols);
		
		this.mainTrainSymbols = null;
		
		apiPrintedSheetStoreApi = null;
		apiWordsDatabaseApi     = null;
		apiStatisticsWordsApi   = null;
	}
	
	@Override
	public int getId() {
		return data.sheetId;
	}
	
	@Override
	public void setId(int id) {
		this.data.sheetId = id;
	}
	
	@Deprecated
	public <T extends PrintableItem> ArrayList<T> addRow() {
		ArrayList<PrintableItem> lastRow = ArrayUtils.getLast(rows);		
		
		if (lastRow != null) {
			LangHelper.validate(!ArrayUtils.hasNullElement(lastRow));
		}
			
		ArrayList<T> row = LangHelper.newEmptyArrayList();
		rows.add((ArrayList<PrintableItem>) row);		
		
		return row;
	}
	
	@Deprecated
	public ArrayList<PrintableItem> addTextLine(String text, String fontName, int leftOffsetWidth, int boundsHeight) {
		ArrayList<PrintableItem> row = addRow();
		
		SymbolTextLineUiModel textLineUiModel = SymbolTextLineUiModel.pool.obtain();
		textLineUiModel.textStyle = StringHelper.isEmpty(fontName) ? null : Create.getFontAssetFromName(fontName);
		textLineUiModel.leftOffsetWidth = leftOffsetWidth;
		textLineUiModel.boundsHeight     = boundsHeight;
		textLineUiModel.text               = text;
		row.add(textLineUiModel);
		
		reduceSheetHeight(textLineUiModel.boundsHeight);	
		return row;
	}
	
	/**
	 * Moves height from the remaining budget into the used total; for example, 1000 left reduced
	 * by 40 leaves 960, and increased grows by 40.
	 */
	public void reduceSheetHeight(int boundsHeightLeft) {
		sheetHeightLeft -= boundsHeightLeft;
		increased += boundsHeightLeft;
	}
	
	@Override
	public void setupApp(App app) {
		this.app = app;
		this.apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
		this.apiWordsDatabaseApi   = app.getApi(WordsDatabaseApi.class);
		this.apiPrintedSheetStoreApi = app.getApi(PrintedSheetStoreApi.class);
	}	
	
	/**
	 * Does nothing when trainSymbolParts is null or all null; otherwise it maps each stored key
	 * through the word database transform into the caller's list.
	 */
	public void fillTrainSymbolParts(ArrayList<DictionaryWord> symbolParts) {
		if (ArrayUtils.isNullOrAllNull(this.data.trainSymbolParts)) {
			return;
		}		
		
		ArrayUtils.mapArrayInto(this.data.trainSymbolParts, symbolParts, apiWordsDatabaseApi.toTransformKeyStringToDictionaryWord);
	}
	
	public String getPrintedMainSymbolsText() {
		return WordsApiHelper.joinStrings(data.printedMainSymbolsChars);
	}
	
	@Override
	public String toString() {
		// isApiSetupDone is true only while all three API references are set, that is, after
		// setupApp and before dispose.
		return "GeneratedPrintSheet [data=" + data + ", isApiSetupDone=" + (apiPrintedSheetStoreApi != null && apiStatisticsWordsApi != null && apiWordsDatabaseApi != null) + "]";
	}
	
	
	
	/**
	 * A new statistics object replaces the previous one on every call.
	 */
	public void generateSheet() {
		preCalculatedStatistics = new PrintSheetGenerationPreCalculatedStatisticData();
		
		// Loaded sheet: the words provider is rebuilt from the saved word keys, and statistics
		// come from the stored data.
		if (!this.data.currentlyGenerating) {
			ArrayList<DictionaryWord> dictionaryWords = ArrayUtils.mapArrayToList(this.data.printedWordsData, apiWordsDatabaseApi.toTransformKeyStringToDictionaryWord);
			preCalculatedStatistics.setup(this.data, apiWordsDatabaseApi);
		
			printSheetWordsProvider = new PrintSheetWordsProvider(dictionaryWords);
		}
		else {
			// Sheet being built: the provider and statistics are computed from this sheet and the
			// live statistics API.
			printSheetWordsProvider = new PrintSheetWordsProvider(this, app);
			preCalculatedStatistics.setup(this, apiStatisticsWordsApi);
			
			// store the pre-calculated print history as key strings in the sheet data
			this.data.singleSymbolPrintedAsMainOnceBefore = ArrayUtils.mapToArray(preCalculatedStatistics.singleSymbolPrintedAsMainOnceBefore, DictionaryWord.keySelector, String.class);
			this.data.singleSymbolPrintedAsMainTwiseBefore = ArrayUtils.mapToArray(preCalculatedStatistics.singleSymbolPrintedAsMainTwiseBefore, DictionaryWord.keySelector, String.class);
			this.data.singleSymbolPrintedAsMainThreeOrMoreBefore = ArrayUtils.mapToArray(preCalculatedStatistics.singleSymbolPrintedAsMainThreeOrMoreBefore, DictionaryWord.keySelector, String.class);
		}
	}
	
	
	/**
	 * data is stored first so getId works for every sheet. Only for a sheet that is not currently
	 * generating are the main symbols resolved and the remaining height reset to data.sheetHeight.
	 */
	public void initData(GetPrintSheetData data) {
		this.data = data;
		
		if (!data.currentlyGenerating) {
			this.mainTrainSymbols = ArrayUtils.mapArrayToList(data.printedMainSymbolsChars, apiWordsDatabaseApi.toTransformKeyStringToDictionaryWord);
			
			int maxSheetHeight = data.sheetHeight;
			
			this.data.sheetHeight = (short) maxSheetHeight;
			sheetHeightLeft       = this.data.sheetHeight;
		}
	}
	
}
