/*
 * Holds the stored progress of one lection: start and finish timestamps, current read page, pass
 * count, completed exercise ids and collected symbols, plus four collectible-symbol slots. Each
 * slot is created with this object as its parent and reaches the word database, statistics and
 * maintenance APIs through this object's transient fields, so setupApp must run before any slot
 * looks anything up. findSymbolForSentence and findSymbolByText scan the slots in a fixed order
 * and return the first match. The static comparator orders instances by lectionName.
 */
package com.belraren.model.pojo;

import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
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
@UserWrite
@SerializableArray
public class LectionSettingsMaintainceSettings implements IdHolder, AppSetupListener {
	
	public int id;
	
	public String lectionName;
	
	public long lectionStartDate;
	public boolean lectionStarted;
	
	public long lastLectionFinishedDate;
	
	public int lectionCurrentReadPage;
	
	public int lectionPassCount;
		
	public int[]    completedExercisesIds;
	public String[] lectionCollectedFreeSymbols;
	public String[] lectionCollectedSymbols;
	
	/**
	 * symbol0 is the only slot flagged as free-collectible, and freeSymbol below is an alias of
	 * this same instance, not a fifth slot.
	 */
	public final        SentenceCollectibleSymbolInfo symbol0        = new SentenceCollectibleSymbolInfo(this, "symbol0", true);
	public final transient SentenceCollectibleSymbolInfo freeSymbol  = symbol0;
	public final        SentenceCollectibleSymbolInfo additionalSymbol1 = new SentenceCollectibleSymbolInfo(this, "symbol1", false);
	public final        SentenceCollectibleSymbolInfo additionalSymbol2 = new SentenceCollectibleSymbolInfo(this, "symbol2", false);
	public final        SentenceCollectibleSymbolInfo additionalSymbol3 = new SentenceCollectibleSymbolInfo(this, "symbol3", false);
	
	/**
	 * Fixed search order used by both lookups: symbol0 first, then the three additional slots.
	 */
	public final transient SentenceCollectibleSymbolInfo[] values = {symbol0, additionalSymbol1, additionalSymbol2, additionalSymbol3};
	
	/**
	 * These stay null until setupApp runs, and slot methods such as getDictionaryWord and
	 * isCollectible read them through parent.
	 */
	public transient StatisticsWordsApi      apiStatisticsWordsApi;
	public transient LectionsMaintanaceApi   apiLectionsMaintanaceApi;
	public transient WordsDatabaseApi        apiWordsDatabaseApi;
	public transient LectionSettings         lectionSettings;
	
	public static final Comparator<LectionSettingsMaintainceSettings> lectionNameComparator = new Comparator<LectionSettingsMaintainceSettings>() {

		@Override
		public int compare(LectionSettingsMaintainceSettings o1, LectionSettingsMaintainceSettings o2) {
			return CalcUtils.compareStrings(o1.lectionName, o2.lectionName);
		}
	};
	
	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public LectionSettingsMaintainceSettings() {
		
	}	
	
	/**
	 * Copies only the name from the settings; progress fields keep their defaults (0, false, null)
	 * until set or loaded.
	 */
	public LectionSettingsMaintainceSettings(LectionSettings lectionSettings) {
		this.lectionSettings                = lectionSettings;
		this.lectionName                    = lectionSettings.name;
	}	
	
	/**
	 * Returns a slot only for reading exercises whose Chinese text equals the slot's stored source
	 * sentence and whose symbol text is non-empty. A matching slot with an empty symbol is
	 * skipped, so a later slot can still match, and null comes back when none qualifies.
	 */
	public SentenceCollectibleSymbolInfo findSymbolForSentence(Sentence sentence) {
		if (!sentence.isReadingExercise()) {
			return null;
		}
		
		String sentenceChinese = sentence.getChinese();
		
		for (SentenceCollectibleSymbolInfo symbolInfo : values) {
			if (!StringHelper.isEqual(symbolInfo.sentenceToCollectSymbolFrom, sentenceChinese)) {
				continue;
			}			
			
			if (!StringHelper.isEmpty(symbolInfo.getSymbolText())) {
				
				if ((sentence.getId() % 100) == 0) {
					
				}
				
				return symbolInfo;
			}
		}
		
		return null;
	}
	
	/**
	 * With the same symbol in several slots, the one earlier in values wins; for example, symbol0
	 * is returned before additionalSymbol2.
	 */
	public SentenceCollectibleSymbolInfo findSymbolByText(String symbol) {
		for (SentenceCollectibleSymbolInfo symbolInfo : values) {
			if (StringHelper.isEqual(symbolInfo.getSymbolText(), symbol)) {
				return symbolInfo;
			}
		}
		
		return null;
	}
		
	@Override
	public void setupApp(App app) {
	    this.apiStatisticsWordsApi    = app.getApi(StatisticsWordsApi.class);
	    this.apiLectionsMaintanaceApi = app.getApi(LectionsMaintanaceApi.class);
	    this.apiWordsDatabaseApi      = app.getApi(WordsDatabaseApi.class);
	}

	@Override
	public String toString() {
		return "LectionSettingsMaintainceSettings [id=" + id + ", lectionName=" + lectionName + ", lectionStartDate="
				+ lectionStartDate + ", lectionStarted=" + lectionStarted + ", lastLectionFinishedDate="
				+ lastLectionFinishedDate + ", lectionCurrentReadPage=" + lectionCurrentReadPage + ", lectionPassCount="
				+ lectionPassCount + ", completedExercisesIds=" + Arrays.toString(completedExercisesIds)
				+ ", lectionCollectedFreeSymbols=" + Arrays.toString(lectionCollectedFreeSymbols)
				+ ", lectionCollectedSymbols=" + Arrays.toString(lectionCollectedSymbols) + ", symbol0=" + symbol0
				+ ", additionalSymbol1=" + additionalSymbol1 + ", additionalSymbol2=" + additionalSymbol2
				+ ", additionalSymbol3=" + additionalSymbol3 + "]";
	}
	
}
