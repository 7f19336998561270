/*
 * Tracks the learner's statistics per dictionary word, sentence, grammar group, lection and
 * exercise difficulty, and keeps them in one global StatisticData plus one StatisticData per
 * loaded lection. UI and exercise code report events through this API, and most of those events go
 * through totalStatisticData, which writes each one to the global data and to the current
 * lection's data. The data is loaded on the heavy executor once the word binaries are ready. After
 * that, a migration pass runs and words trained well enough are marked as collectable for print.
 * Reports are flushed on every render frame, the caches are saved every 350th frame, and save()
 * asks for a full flush and save on the render thread.
 */
package com.belraren.api.statisic;

import com.badlogic.gdx.Gdx;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.MixedInt;
import com.belraren.ValueChange;
import com.belraren.api.ExercisesModeApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.PrintedSheetStoreApi;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.EnumSettings;
import com.belraren.gen.dataClasses.StatisticOfDictionaryWordDataClass;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.print.GeneratedPrintSheet;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;
import com.belraren.model.symbolStatistic.LectionStatistics;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.Renderable;
import common.gdx.app.SetupDoneListener;
import common.gen.IClassWithVariableMethods;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.IdHolder;
import common.util.array.KeyGetter;
import common.util.array.KeyHolder;
import common.util.impl.ClassProvider;
import common.util.impl.GenericEmun;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.TaskExecutor;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import model.ZhGrammaGroup;

/**
 * Registered as an app API. The setupApp wiring must run before any event method, because every
 * event method reads the api* fields and app.
 */
@ApiRegister
@Keep
public class StatisticsWordsApi extends AppHandler implements HttpHandler, SetupDoneListener, Renderable, AppSetupListener {

	/**
	 * The api* fields are resolved from the App in setupApp and stay null until then.
	 */
	public PrintedSheetStoreApi apiPrintedSheetStoreApi;
	public WordsDatabaseApi apiWordsDatabaseApi;
	public LectionsStudyProgressApi apiLectionsStudyProgressApi;
	public PlayerApi apiPlayerApi;
	public App app;

	/**
	 * Holds the statistics for every lection together, under the key "total". Every query method
	 * and the print collection rules read this instance.
	 */
	public StatisticData globalCollectedData = new StatisticData("total");
	/**
	 * Holds the per-lection statistics, keyed by the lection's full name. Entries are added by
	 * loadLectionIndividualStatisticsToMemory and removed by
	 * removeLectionIndividualStatisticsFromMemory, so a lection that is not loaded has no entry.
	 */
	public ArrayList<StatisticData> lectionsIndividualStatisticData=new ArrayList<>();
	/**
	 * Fans each event out to the global data and to the current lection's data. Only the global
	 * result is returned. When the current lection has no loaded entry, only the global data is
	 * updated, and the lookup is tried again on the next event.
	 */
	public StatisticRecorder totalStatisticData = new StatisticRecorder() {

		// Both fields cache the lection lookup until stop() clears them, so later events keep
		// writing to the same lection even if the study progress moves on.
		public LectionSettings currentLection;
		public StatisticData lectionStatistics;

		// Resolves the lection lazily. A null currentLection is fetched again on every call. A
		// null lectionStatistics is looked up again on every call, so a lection whose data
		// finishes loading later starts receiving events from then on.
		private StatisticData getLectionStatistics() {
			if (currentLection == null) {
				currentLection = apiLectionsStudyProgressApi.currentLection.getValue();
			}
			if (lectionStatistics == null) {
				lectionStatistics = getLectionIndividualStatistics(currentLection);
				if (lectionStatistics != null) {
					GdxHelper.isDesktop();
				}
			}
			return lectionStatistics;
		}

		@Override
		public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean action(E singleMethod,
				V model) {
			// The global data is written first, and its return value is the method's result,
			// whatever the per-lection write returns.
			boolean action = globalCollectedData.action(singleMethod, model);
			StatisticData getLectionStatistics = getLectionStatistics();
			if (getLectionStatistics != null) {
				getLectionStatistics.action(singleMethod, model);
			}
			return action;
		}

		public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean action(E singleMethod,
				V model, int value) {
			boolean action = globalCollectedData.action(singleMethod, model, value);
			StatisticData getLectionStatistics = getLectionStatistics();
			if (getLectionStatistics != null) {
				getLectionStatistics.action(singleMethod, model, value);
			}
			return action;
		}

		public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet(E singleMethod,
				V model, boolean value) {
			boolean actionSet = globalCollectedData.actionSet(singleMethod, model, value);
			StatisticData getLectionStatistics = getLectionStatistics();
			if (getLectionStatistics != null) {
				getLectionStatistics.actionSet(singleMethod, model, value);
			}
			return actionSet;
		}

		@Override
		public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet(E singleMethod,
				V model, long value) {
			boolean actionSet = globalCollectedData.actionSet(singleMethod, model, value);
			StatisticData getLectionStatistics = getLectionStatistics();
			if (getLectionStatistics != null) {
				getLectionStatistics.actionSet(singleMethod, model, value);
			}
			return actionSet;
		}

		@Override
		public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet(E singleMethod,
				V model, Enum value) {
			boolean actionSet = globalCollectedData.actionSet(singleMethod, model, value);
			StatisticData getLectionStatistics = getLectionStatistics();
			if (getLectionStatistics != null) {
				getLectionStatistics.actionSet(singleMethod, model, value);
			}
			return actionSet;
		}

		@Override
		public void collect(Sentence model, DictionaryWord model2) {
			// Unlike the action and actionSet overloads, collect is skipped entirely while
			// reportDisabled is true, for both the global and the lection data.
			if (reportDisabled.isFalse()) {
				globalCollectedData.collect(model, model2);
				StatisticData getLectionStatistics = getLectionStatistics();
				if (getLectionStatistics != null) {
					getLectionStatistics.collect(model, model2);
				}
			}
		}

		@Override
		public void collect(Sentence model, ZhGrammaGroup model2) {
			if (reportDisabled.isFalse()) {
				globalCollectedData.collect(model, model2);
				StatisticData getLectionStatistics = getLectionStatistics();
				if (getLectionStatistics != null) {
					getLectionStatistics.collect(model, model2);
				}
			}
		}

		@Override
		public void stop() {
			// Calls both collect overloads with nulls while the lection cache is still set, so
			// both the global and the lection data receive the call before the cache is dropped.
			// The next event then resolves the lection again.
			collect((Sentence) null, (DictionaryWord) null);
			collect((Sentence) null, (ZhGrammaGroup) null);
			currentLection = null;
			lectionStatistics = null;
		}
	};

	/**
	 * Gates collect, the per-frame reporting in render and the flushing in saveRunnable. It does
	 * not gate the action and actionSet calls, so counters still change while it is true.
	 */
	public final Hboolean reportDisabled = new Hboolean(false);
	/**
	 * Runs on the render thread, posted by the doSave listener. It forces reports out with true,
	 * then saves the global cache and each lection cache. It resets doSave to false even when
	 * reporting is disabled.
	 */
	public final Runnable saveRunnable = new Runnable() {

		@Override
		public void run() {
			if (StatisticsWordsApi.this.reportDisabled.isFalse()) {
				globalCollectedData.tryReportCollected(true);
				for (StatisticData s : lectionsIndividualStatisticData) {
					s.tryReportCollected(true);
				}
				globalCollectedData.saveFromCache();
				for (StatisticData s : lectionsIndividualStatisticData) {
					s.saveFromCache();
				}
			}
			// Locks on doSave because save() may set the flag from another thread.
			synchronized (doSave) {
				doSave.setValue(false);
			}
		}
	};
	/**
	 * A save request flag. The listener posts saveRunnable whenever the flag's value changes, and
	 * save() sets it to true.
	 */
	public final Hboolean doSave = (Hboolean) new Hboolean(false).addListener(new ValueChange<Boolean>() {
		@Override
		public void onChange(Boolean oldValue, Boolean newValue) {
			GdxHelper.postRunnable(saveRunnable);
		};
	});
	/**
	 * The same Hboolean object as globalCollectedData.isAllChunksLoaded, not a copy. It turns true
	 * when the global data's chunks are loaded, and setupDone waits on it.
	 */
	public Hboolean isLoaded = globalCollectedData.isAllChunksLoaded;

	public <MODEL extends KeyGetter, S extends IClassWithVariableMethods,TYPE extends Enum & GenericEmun<MODEL> & ClassProvider>  int getInt(MODEL singleMethod,TYPE type) {
		return getGlobalStatistics().getInt(singleMethod,type);
	}
	/**
	 * Compares the long value of the statistic type for two models. For example, with
	 * EQUALS_OR_MORE_THEN it is true when model's value is at least model2's value.
	 */
	public <MODEL extends KeyGetter, S extends IClassWithVariableMethods,TYPE extends Enum & GenericEmun<MODEL> & ClassProvider>  boolean compare(TYPE type,
			MODEL model, Operation operation,MODEL model2) {
		return operation.compare(getLong(model,type), getLong(model2,type));
	}
	
	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder> long getSum(
			T type) {
		return globalCollectedData.getSum(type);
	}

	/**
	 * Counts the entries whose value for the type is at least 1, that is, how many models have
	 * been recorded at least once.
	 */
	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder> int count(T type) {
		return globalCollectedData.count(type, Operation.EQUALS_OR_MORE_THEN, 1L);
	}

	public <T extends GenericEmun & ClassProvider, M extends IClassWithVariableMethods<T> & KeyHolder & IdHolder> int count(T type,
			Operation operation, long value) {
		return globalCollectedData.count(type, operation, value);
	}

	public int count(StatisticOfDictionaryWord type, Operation operation, int value) {
		return globalCollectedData.count(type, operation, value);
	}

	/**
	 * Collects the words that have been read enough times for their HSK level. For each level
	 * index 0 to 5, it gets that level's read limit and passes the words whose view count meets
	 * the limit and whose HSK compares equal to index + 1. Index 0 is therefore checked against
	 * HSK value 1.
	 */
	public ArrayList<DictionaryWord> getWordsReadyToSetStateAvailableToBeCollectedForPrint() {
		TimeLog.Event timeEvent = TimeLog.begin("getWordsReadyToSetStateAvailableToBeCollectedForPrint");
		// A copy: this runs on the heavy executor while the main thread adds records to the live list.
		ArrayList<DictionaryWordStatistics> wordList = LangHelper.cloneArrayList(globalCollectedData.getStatisticValues(StatisticOfDictionaryWord.class));
		ArrayList<DictionaryWordStatistics> wordsReadyToSetStateAvailableToBeCollectedForPrint = LangHelper.newEmptyArrayList();
		for (int hsk = 0; hsk <= 5; hsk++) {
			int limitInHsk = getStarSettingLimitValue(EnumSettings.starReadLimitByHSK, hsk);
			ArrayUtils.collectMatchingBoth(wordList, DictionaryWordStatistics.viewCountFilter,Long.valueOf(limitInHsk), apiWordsDatabaseApi.compareDictionaryWordStatisticsByHsk, hsk + 1,
					wordsReadyToSetStateAvailableToBeCollectedForPrint);
		}
		ArrayList<DictionaryWord> wordsReadyToCollectMatching = ArrayUtils.mapToList(wordsReadyToSetStateAvailableToBeCollectedForPrint, apiWordsDatabaseApi.toTransformDictionaryWordStatisticsToDictionaryWord);
		// The copied list and the intermediate list go back to the pool. Only the mapped
		// DictionaryWord list leaves the method, and the caller owns it.
		PoolLv1.release(wordList);
		PoolLv1.release(wordsReadyToSetStateAvailableToBeCollectedForPrint);
		TimeLog.end(timeEvent);
		return wordsReadyToCollectMatching;
	}

	/**
	 * Marks a word as collected from print without checking isAvailableToBeCollected. It returns
	 * false for null or an already collected word. Otherwise it records availability, the printed
	 * collected count, the collection date and the origin through totalStatisticData, then the
	 * collected flag. It then publishes the new collected count to Resources.hanzi and requests a
	 * save.
	 */
	public boolean forceSetPrintSymbolCollected(DictionaryWord simbolInPrintedWord, StatisticData.CollectedOrigin colectedOrigiin) {
		if (simbolInPrintedWord == null) {
			return false;
		}
		if (isSymbolCollected(simbolInPrintedWord)) {
			return false;
		}
		DictionaryWordStatistics stas = globalCollectedData.getSymbolStatistics(simbolInPrintedWord);
		totalStatisticData.action(StatisticOfDictionaryWord.isAvailableToBeCollected, simbolInPrintedWord);
		totalStatisticData.action(StatisticOfDictionaryWord.printedCollectedCount, simbolInPrintedWord);
		long currentTimeMillis = PlayerApi.getCurrentTimeMillis();
		totalStatisticData.actionSet(StatisticOfDictionaryWord.symbolCollectedDate, simbolInPrintedWord, currentTimeMillis);
		totalStatisticData.actionSet(StatisticOfDictionaryWord.SymbolCollectedOrigin, simbolInPrintedWord, colectedOrigiin);
		if (stas == null) {
			stas=globalCollectedData.getSymbolStatistics(simbolInPrintedWord);
		}
		// The collected flag is written last, after the date and the origin, and its action result
		// becomes the return value.
		boolean isSymbolCollected = totalStatisticData.action(StatisticOfDictionaryWord.isSymbolCollected, simbolInPrintedWord);

		// The count is taken again after the write so that the resource value includes this word.
		int printSymbolsWithStateReadyToBeCollected = getCollectedPrintSymbolsCount();
		Resources.hanzi.put(app, printSymbolsWithStateReadyToBeCollected);
		save();

		return isSymbolCollected;
	}

	/**
	 * The checked entry point. It only collects when the word already has a statistics record and
	 * isAvailableToBeCollected is set; otherwise it returns false without recording anything.
	 */
	public boolean setPrintSymbolCollected(DictionaryWord simbolInPrintedWord, StatisticData.CollectedOrigin colectedOrigiin) {
		DictionaryWordStatistics stats = globalCollectedData.getSymbolStatistics(simbolInPrintedWord);
		return stats != null && stats.isAvailableToBeCollected
				? forceSetPrintSymbolCollected(simbolInPrintedWord, colectedOrigiin) : false;
	}

	public int getCollectedPrintSymbolsCount() {
		return (int) globalCollectedData.getPositiveOrTrueValuesCount(StatisticOfDictionaryWord.isSymbolCollected);
	}

	/**
	 * Writes to the global data only, not through totalStatisticData, so the per-lection data does
	 * not see this flag.
	 */
	public void setIsAvailableToBeCollected(DictionaryWord simbolInPrintedWord) {
		globalCollectedData.action(StatisticOfDictionaryWord.isAvailableToBeCollected, simbolInPrintedWord);
	}

	public static StatisticsWordsApi getInstance() {
		return App.findApi(StatisticsWordsApi.class);
	}

	public static StatisticsWordsApi getInstanceFromApp(App app) {
		return app.getApi(StatisticsWordsApi.class);
	}

	/**
	 * The lection's full name is the key, so two lections with the same full name share one
	 * StatisticData entry.
	 */
	private String getLectionStatisticsKey(LectionSettings currentLection) {
		return currentLection.getFullName();
	}

	/**
	 * Moves every entry with the lection's key out of the list, forces its reports out, saves its
	 * cache and returns the temporary list to the pool. Nothing is saved if the lection was not
	 * loaded.
	 */
	public void removeLectionIndividualStatisticsFromMemory(LectionSettings lection) {
		final String lectionKey = getLectionStatisticsKey(lection);
		ArrayList<StatisticData> stats=new ArrayList<>();
		ArrayUtils.moveByKey(lectionsIndividualStatisticData, lectionKey,  stats);
		for (StatisticData i:stats) {
			i.tryReportCollected(true);
			i.saveFromCache();
		}
		LangHelper.releaseList(stats);
	}

	/**
	 * Adds the new StatisticData to the list before its asynchronous load starts on the heavy
	 * executor. The entry can therefore be found, and can receive events, before its data has
	 * loaded. Calling this again for a lection that is already loaded does nothing.
	 */
	public void loadLectionIndividualStatisticsToMemory(LectionSettings lection) {
		final String lectionKey = getLectionStatisticsKey(lection);
		StatisticData lectionStatics = ArrayUtils.findByKey(lectionsIndividualStatisticData, lectionKey);
		if (lectionStatics == null) {
			lectionStatics = new StatisticData(lectionKey);
			lectionStatics.setupApp(app);
			lectionsIndividualStatisticData.add(lectionStatics);
			final TaskExecutor heavy = LangHelper.pickHeavyExecutor();
			lectionStatics.load(heavy, true);
		}
	}

	public StatisticData getLectionIndividualStatistics(LectionSettings lection) {
		if (lection == null) {
			return null;
		}
		final String lectionKey = getLectionStatisticsKey(lection);
		return ArrayUtils.findByKey(lectionsIndividualStatisticData, lectionKey);
	}

	public LectionStatistics getLectionStatistics(LectionSettings lection) {
		return getGlobalStatistics().getLectionStatistics(lection);
	}

	public boolean isSymbolCollected(DictionaryWord i) {
		return globalCollectedData.isPositive(StatisticOfDictionaryWord.isSymbolCollected, i);
	}

	public boolean isSymbolCollected(String i) {
		return globalCollectedData.isPositive(StatisticOfDictionaryWord.isSymbolCollected, i);
	}

	public DictionaryWordStatistics getSymbolStatistics(DictionaryWord dw) {
		return globalCollectedData.getSymbolStatistics(dw);
	}
	public DictionaryWordStatistics getSymbolStatistics(char dw) {
		return globalCollectedData.getSymbolStatistics(dw);
	}

	/**
	 * The per-lection overloads return 0 when the lection is null or not loaded, so progress shows
	 * as empty rather than failing.
	 */
	public float getTypingProgress(DictionaryWord simbolInPrintedWord, LectionSettings lection) {
		StatisticData lectionStat = getLectionIndividualStatistics(lection);
		if (lectionStat == null) {
			return 0f;
		}
		DictionaryWordStatistics symbolStatistics = lectionStat.getSymbolStatistics(simbolInPrintedWord);
		return getTypingProgress(simbolInPrintedWord, symbolStatistics);
	}

	/**
	 * The null check on the record is needed here because the private getReadProgress reads the
	 * record's fields without checking for null.
	 */
	public float getReadProgress(DictionaryWord simbolInPrintedWord, LectionSettings lection) {
		StatisticData lectionStat = getLectionIndividualStatistics(lection);
		if (lectionStat == null) {
			return 0f;
		}
		DictionaryWordStatistics symbolStatistics = lectionStat.getSymbolStatistics(simbolInPrintedWord);
		if (symbolStatistics == null) {
			return 0f;
		}
		return getReadProgress(simbolInPrintedWord, symbolStatistics);
	}

	public float getPrintCollectedProgress(DictionaryWord simbolInPrintedWord, LectionSettings lection) {
		StatisticData lectionStat = getLectionIndividualStatistics(lection);
		if (lectionStat == null) {
			return 0f;
		}
		return getPrintCollectedProgress(simbolInPrintedWord, lectionStat.getSymbolStatistics(simbolInPrintedWord));
	}

	/**
	 * The global overloads read globalCollectedData. Typing and print progress handle a missing
	 * record in the private helper, while read progress checks for it here.
	 */
	public float getTypingProgress(DictionaryWord simbolInPrintedWord) {
		DictionaryWordStatistics symbolStatistics = globalCollectedData.getSymbolStatistics(simbolInPrintedWord);
		return getTypingProgress(simbolInPrintedWord,symbolStatistics);
	}
	public float getReadProgress(DictionaryWord simbolInPrintedWord) {
		DictionaryWordStatistics symbolStatistics = globalCollectedData.getSymbolStatistics(simbolInPrintedWord);
		if (symbolStatistics == null) {
			return 0f;
		}
		return getReadProgress(simbolInPrintedWord,symbolStatistics);
	}
	public float getPrintCollectedProgress(DictionaryWord simbolInPrintedWord) {
		DictionaryWordStatistics symbolStatistics = globalCollectedData.getSymbolStatistics(simbolInPrintedWord);
		return getPrintCollectedProgress(simbolInPrintedWord,symbolStatistics);
	}

	/**
	 * The typing count is passed to mapFloatClamped with the source range 0 to the level's limit
	 * and the target range 0 to 1. A word with no record gets 0.
	 */
	private float getTypingProgress(DictionaryWord simbolInPrintedWord, DictionaryWordStatistics symbolStatistics) {
		EnumSettings progressSetting=EnumSettings.starTypeLimitByHSK;
		int limit = getStarSettingLimitValue(progressSetting, simbolInPrintedWord.getWordHSK0To5());
		return symbolStatistics != null ? CalcUtils.mapFloatClamped(symbolStatistics.typePinyinExerciseSymbolEnteredCorrect, 0, limit, 0f, 1f) : 0;
	}

	/**
	 * The record must not be null; both callers check it before calling.
	 */
	private float getReadProgress(DictionaryWord simbolInPrintedWord, DictionaryWordStatistics symbolStatistics) {
		EnumSettings progressSetting=EnumSettings.starReadLimitByHSK;
		int limit = getStarSettingLimitValue(progressSetting, simbolInPrintedWord.getWordHSK0To5());
		return  CalcUtils.mapFloatClamped(symbolStatistics.viewCountReadingFrameWordSymbol, 0, limit, 0f, 1f);
	}
	private float getPrintCollectedProgress(DictionaryWord simbolInPrintedWord, DictionaryWordStatistics symbolStatistics) {
		EnumSettings progressSetting=EnumSettings.starPrintLimitByHSK;
		int limit = getStarSettingLimitValue(progressSetting, simbolInPrintedWord.getWordHSK0To5());
		return symbolStatistics != null ?  CalcUtils.mapFloatClamped(symbolStatistics.printedCollectedCount, 0, limit, 0f, 1f) : 0;
	}
	

	/**
	 * Each setting holds one limit per HSK level index. An index beyond the array uses the array's
	 * last entry as the default. A missing MixedInt gives 100. For example, with three entries and
	 * hsk 5, the third entry is used.
	 */
	public int getStarSettingLimitValue(EnumSettings progressSetting,int hsk) {
		MixedInt[] valueInt = apiPlayerApi.getSettings(progressSetting).valueInt;
		MixedInt limitMix = ArrayUtils.getOrDefaultArray(valueInt, hsk, ArrayUtils.lastOf(valueInt));
		return MixedInt.valueOrDefault(limitMix,100);
	}

	/**
	 * Exercise start and finish events go through totalStatisticData, so the current lection's
	 * data also counts them. Each event increments a counter and sets a timestamp from
	 * PlayerApi.getCurrentTimeMillis.
	 */
	public void randomSentenceExercisesStarted(ExercisesModeApi.ExercisesDifficuly dif) {
		totalStatisticData.action(StatisticOfRandomSentenceExercises.exerciseStartedCount, dif);
		totalStatisticData.actionSet(StatisticOfRandomSentenceExercises.exerciseStartDate, dif, PlayerApi.getCurrentTimeMillis());
	}

	public void randomSentenceExercisesFinished(ExercisesModeApi.ExercisesDifficuly dif) {
		totalStatisticData.action(StatisticOfRandomSentenceExercises.exercisePassCount, dif);
		totalStatisticData.actionSet(StatisticOfRandomSentenceExercises.lastExerciseFinishedDate, dif, PlayerApi.getCurrentTimeMillis());
	}

	public int count(StatisticOfRandomSentenceExercises type,
			Operation operation, int value) {
		return globalCollectedData.count(type, operation, value);
	}

	public void readSentenceExercisesStarted(ExercisesModeApi.ReadSentenceExercisesDifficuly dif) {
		totalStatisticData.action(StatisticOfSentenceReadingExercises.exerciseStartedCount, dif);
		totalStatisticData.actionSet(StatisticOfSentenceReadingExercises.exerciseStartDate, dif,PlayerApi.getCurrentTimeMillis());
	}

	public void readSentenceExercisesFinished(ExercisesModeApi.ReadSentenceExercisesDifficuly dif) {
		totalStatisticData.action(StatisticOfSentenceReadingExercises.exercisePassCount, dif);
		totalStatisticData.actionSet(StatisticOfSentenceReadingExercises.lastExerciseFinishedDate, dif, PlayerApi.getCurrentTimeMillis());
	}

	/**
	 * Ends a reading session. It flushes through both collect overloads and clears the cached
	 * lection, so the next reading event picks up whatever lection is current then.
	 */
	public void readStopped() {
		totalStatisticData.stop();
	}

	public ArrayList<DictionaryWord> getDictionaryWordsBasedOnStatisticWithCount(
			StatisticOfDictionaryWord type, Operation operation,
			int value) {
		ArrayList<DictionaryWord> dictionaryWordsBasedOnStatisticWithCount = LangHelper.newEmptyArrayList();
		getDictionaryWordsBasedOnStatisticWithCount(type,
				dictionaryWordsBasedOnStatisticWithCount, operation, value);
		return dictionaryWordsBasedOnStatisticWithCount;
	}

	/**
	 * Adds to the caller's collection without clearing it. The intermediate list of statistics
	 * records is returned to the pool after mapping.
	 */
	public void getDictionaryWordsBasedOnStatisticWithCount(
			StatisticOfDictionaryWord type, Collection<DictionaryWord> dictionaryWordToFill, Operation operation,
			int value) {
		ArrayList<DictionaryWordStatistics> dictionaryWordsBasedOnStatisticWithCount = globalCollectedData
				.collectNumeric(type, operation, value);
		ArrayUtils.mapInto(dictionaryWordsBasedOnStatisticWithCount, dictionaryWordToFill, apiWordsDatabaseApi.toTransformDictionaryWordStatisticsToDictionaryWord);
		LangHelper.releaseList(dictionaryWordsBasedOnStatisticWithCount);
	}
	public ArrayList<DictionaryWord> getDictionaryWordsBasedOnStatisticWithCount(
			StatisticOfDictionaryWord type, Operation operation,
			int value, Operation operation2,
			int value2) {
		ArrayList<DictionaryWord> dictionaryWordsBasedOnStatisticWithCount = LangHelper.newEmptyArrayList();
		getDictionaryWordsBasedOnStatisticWithCount(type, dictionaryWordsBasedOnStatisticWithCount, operation, value, operation2, value2);
		return dictionaryWordsBasedOnStatisticWithCount;
	}

	/**
	 * Same as the single-condition form, but collectNumeric gets two conditions, for example at
	 * least 1 and less than 5, to select a range.
	 */
	public void getDictionaryWordsBasedOnStatisticWithCount(
			StatisticOfDictionaryWord type, Collection<DictionaryWord> dictionaryWordToFill, Operation operation,
			int value, Operation operation2,
			int value2) {
		ArrayList<DictionaryWordStatistics> dictionaryWordsBasedOnStatisticWithCount = globalCollectedData
				.collectNumeric(type, operation, value, operation2, value2);
		ArrayUtils.mapInto(dictionaryWordsBasedOnStatisticWithCount, dictionaryWordToFill, apiWordsDatabaseApi.toTransformDictionaryWordStatisticsToDictionaryWord);
		LangHelper.releaseList(dictionaryWordsBasedOnStatisticWithCount);
	}

	public <O extends KeyGetter, S extends IClassWithVariableMethods, E extends Enum & GenericEmun<O> & ClassProvider> long getLong(
			O targetObject, E configPropertyValue) {
		return getGlobalStatistics().getLong(targetObject, configPropertyValue);
	}

	/**
	 * Stores the app, sets up the global data with it, then resolves the other APIs. setupDone
	 * relies on apiWordsDatabaseApi being set here.
	 */
	@Override
	public void setupApp(App app) {
		this.app = app;
		globalCollectedData.setupApp(app);
		this.apiPrintedSheetStoreApi = app.getApi(PrintedSheetStoreApi.class);
		this.apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
		this.apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
		this.apiPlayerApi = app.getApi(PlayerApi.class);
		GdxHelper.isDesktop();
	}

	@Override
	public void setupDone() {
		// Two tasks are queued on the heavy executor. The first loads the global data once the
		// word binaries are loaded. The second waits for both that load (isLoaded) and the
		// binaries, so the migration and the collect-mode pass always see the loaded records.
		final TaskExecutor heavy = LangHelper.pickHeavyExecutor();
		heavy.executeNamedWhenTrue(apiWordsDatabaseApi.isAllBinariesLoaded,"load globalCollectedData",new Runnable(){
			@Override
			public void run() {
				globalCollectedData.load(LangHelper.pickHeavyExecutor(),false);
			}
		});
		heavy.executeNamedWhenTrue(new HBooleanSum(isLoaded,apiWordsDatabaseApi.isAllBinariesLoaded),"load globalCollectedData",new Runnable() {
			@Override
			public void run() {
				migrateStatisticsDeprecatedFlags();
				setupTrainedWellSymbolToCollectMode();
			};
		});
	}

	/**
	 * Converts the boolean favorite flag on PackSize1 records to the star mode starFavoritesYellow
	 * and clears the flag, so running it again changes nothing. Each changed record is passed to
	 * recordUpdated.
	 */
	public void migrateStatisticsDeprecatedFlags(){
		final ArrayList<DictionaryWordStatistics> stats = globalCollectedData.getList(StatisticData.StatisticPackageType.PackSize1);
		for (int i=0,size=IArrayUtils.sizeOf(stats);i<size;i++) {
			final DictionaryWordStatistics sodwdc = stats.get(i);
			if (sodwdc.isStarSelectedFavoriteWord) {
				sodwdc.isStarSelectedFavoriteWord = false;
				sodwdc.starSelectedFavoriteWordMode = DictionaryWordFavoritesStateApi.StarState.starFavoritesYellow;
				globalCollectedData.recordUpdated(sodwdc);
			}
		}
	}

	/**
	 * The list is computed on the calling thread, which is the heavy executor when reached from
	 * setupDone. The flags and the Resources.hanzi count are then applied on the Gdx application
	 * thread, and the list is released there after use.
	 */
	public void setupTrainedWellSymbolToCollectMode() {
		final ArrayList<DictionaryWord> wordsReadyToSetStateAvailableToBeCollectedForPrint = getWordsReadyToSetStateAvailableToBeCollectedForPrint();
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				for (DictionaryWord i : wordsReadyToSetStateAvailableToBeCollectedForPrint) {
					setIsAvailableToBeCollected(i);
				}
				LangHelper.releaseList(wordsReadyToSetStateAvailableToBeCollectedForPrint);

				int printSymbolsWithStateReadyToBeCollected = getCollectedPrintSymbolsCount();
				Resources.hanzi.put(app, printSymbolsWithStateReadyToBeCollected);
			}
		});
	}

	/**
	 * The HTTP handling is delegated entirely to the global data; per-lection data is not served
	 * here.
	 */
	@Override
	public void processRequest(HttpRequest request) throws IOException {
		globalCollectedData.processRequest(request);
	}

	@Override
	public void processResponse(HttpResponse response, HtmlWriter response2) throws IOException {
		globalCollectedData.processResponse(response,response2);
	}

	/**
	 * Lets every StatisticData try a non-forced report on each frame. It saves all caches only
	 * when the frame id is a multiple of 350, for example frames 0, 350 and 700. Nothing happens
	 * while reporting is disabled.
	 */
	@Override
	public void render(float delta) {
		if (reportDisabled.isFalse()) {
			globalCollectedData.tryReportCollected(false);
			for (StatisticData s :lectionsIndividualStatisticData) {
				s.tryReportCollected(false);
			}
			if (Gdx.graphics.getFrameId() % 350 == 0) {
				globalCollectedData.saveFromCache();
				for (StatisticData s : lectionsIndividualStatisticData) {
					s.saveFromCache();
				}
			}
		}
	}

	/**
	 * Only raises the flag; the actual writing happens later in saveRunnable on the render thread.
	 */
	public void save() {
		synchronized (doSave) {
			doSave.setValue(true);
		}
	}

	/**
	 * The top character and the word below it are counted separately, one on the reading-frame
	 * symbol counter and one on the reading-frame word counter.
	 */
	public void topReadingCharacterSelected(Sentence model, DictionaryWord topCharacter, DictionaryWord bottomWords) {
		totalStatisticData.action(StatisticOfDictionaryWord.touchedCountReadingFrameSymbol, topCharacter);
		totalStatisticData.action(StatisticOfDictionaryWord.touchedCountReadingFrameWord, bottomWords);
	}

	public void grammaFocused(Sentence model, ZhGrammaGroup gramma) {
		System.out.println("grammaFocused:sentence, gramma " + gramma.getKey());
		totalStatisticData.collect(model, gramma);
	}

	public void bottomDictionaryWordPressed(DictionaryWord dictionaryWord) {
		totalStatisticData.action(StatisticOfDictionaryWord.touchedCountBottomDictionaryWord, dictionaryWord);
	}

	public void bottomDictionaryShowMoreWordPressed(DictionaryWord model2) {
		totalStatisticData.action(StatisticOfDictionaryWord.touchedCountBottomDictionaryWordShowMore, model2);
	}

	/**
	 * Records print statistics for a generated sheet. The bottom words are split into single
	 * symbols, and each main character gets a count for being printed plus the number of split
	 * symbols equal to it. For example, if the main character appears in two bottom words, it gets
	 * 2. Characters already printed on earlier sheets, excluding this sheet's main characters, get
	 * the same bottom-word count.
	 */
	public void sheetCreated(GeneratedPrintSheet result) {

		
		ArrayList<DictionaryWord> bottomWordsToSave = ArrayUtils.mapArrayToList(result.data.printedWordsData, DictionaryWord.wordByKey); 
		
		
		ArrayList<DictionaryWord> splitedWords = LangHelper.newEmptyArrayList();
		for (DictionaryWord i : bottomWordsToSave) {
			apiWordsDatabaseApi.splitToSingleSymbolsFromDictionary(i, splitedWords);
		}
		ArrayList<DictionaryWord> printedChars = LangHelper.newEmptyArrayList();
		ArrayUtils.mapArrayInto(result.data.printedMainSymbolsChars, printedChars, result.apiWordsDatabaseApi.toTransformKeyStringToDictionaryWord);
		// These sheet counters are written to the global data only, not through
		// totalStatisticData.
		globalCollectedData.action(StatisticOfDictionaryWord.PrintSheetMainTrainCharacterTopExercisePrintCount, printedChars);
		for (DictionaryWord i : printedChars) {
			int bottomWordCount = ArrayUtils.countEqualBy(splitedWords, i, DictionaryWord.keyComparator);
			if (bottomWordCount > 0) {
				globalCollectedData.action(StatisticOfDictionaryWord.PrintSheetMainTrainCharacterInBottomWordsPrintCount, i, bottomWordCount);
			}
		}
		ArrayList<DictionaryWord> hitWordOfPrintedSymbol = ArrayUtils.copyOf(splitedWords);
		ArrayList<String> alreadyPrintedOnSheetWords = LangHelper.newEmptyArrayList();
		apiPrintedSheetStoreApi.getPrintedChars(alreadyPrintedOnSheetWords);
		ArrayList<DictionaryWord> beforePrintedSymbol = ArrayUtils.mapToList(alreadyPrintedOnSheetWords,DictionaryWord.wordByKey);
		// Removes this sheet's main characters, so a character is not counted both as a main
		// character and as a previously printed one.
		ArrayUtils.removeAllEqual(beforePrintedSymbol, printedChars, DictionaryWord.keyComparator);
		for (DictionaryWord i : beforePrintedSymbol) {
			int bottomWordCount = ArrayUtils.countEqualBy(splitedWords, i, DictionaryWord.keyComparator);
			if (bottomWordCount > 0) {
				globalCollectedData.action(StatisticOfDictionaryWord.PrintSheetBeforePrintedCharacterInBottomWordsPrintCount, i, bottomWordCount);
			}
		}

		globalCollectedData.action(StatisticOfDictionaryWord.PrintSheetAsBottomPrintedWordCount, bottomWordsToSave);
		globalCollectedData.action(StatisticOfDictionaryWord.PrintSheetPrintedAsSingleSymbolInBottomWords, splitedWords);
		ArrayList<DictionaryWord> trainParts = LangHelper.newEmptyArrayList();
		result.fillTrainSymbolParts(trainParts);
		globalCollectedData.action(StatisticOfDictionaryWord.PrintSheetSymbolsPrintedAsATrainPartOfTheMainSymbol, trainParts);
		// Requests a save once all the counters are updated. The pooled lists are released only
		// after that, since the statistics calls read them.
		save();
		LangHelper.releaseLists(trainParts, printedChars, beforePrintedSymbol, alreadyPrintedOnSheetWords, bottomWordsToSave, 
				splitedWords, hitWordOfPrintedSymbol);
	}
	public void statisticsBottomDictionaryViewShown(Sentence model2, DictionaryWord bottomWords) {
		totalStatisticData.collect(model2, bottomWords);
	}

	/**
	 * Lection events go through totalStatisticData. When the lection being reported is also the
	 * cached current one, its own data is updated as well.
	 */
	public void lectionStarted(LectionSettings currentLection) {
		totalStatisticData.action(StatisticOfLection.lectionStarted, currentLection);
		totalStatisticData.actionSet(StatisticOfLection.lectionStartDate, currentLection,PlayerApi.getCurrentTimeMillis());
	}

	public void lectionFinished(LectionSettings currentLection) {
		totalStatisticData.action(StatisticOfLection.lectionPassCount, currentLection);
		totalStatisticData.actionSet(StatisticOfLection.lastLectionFinishedDate, currentLection,PlayerApi.getCurrentTimeMillis());
	}


	public Comparator<DictionaryWord> getComparator(StatisticOfDictionaryWord type) {
		return globalCollectedData.getComparator(type);
	}

	public Comparator<DictionaryWord> getComparatorReversed(StatisticOfDictionaryWord type) {
		return globalCollectedData.getComparatorReversed(type);
	}

	public Comparator<LectionSettings> getLectionComparator(StatisticOfLection type) {
		return globalCollectedData.getLectionComparator(type);
	}

	public StatisticData getGlobalStatistics() {
		return globalCollectedData;
	}

	public EachElementAction<DictionaryWord> getElementAction(StatisticOfDictionaryWord field) {
		return globalCollectedData.getElementAction(field);
	}
	public void typePinyinMakeSentenceCompleted(Sentence model) {
		// Prints "typePinyinMakeSentenceCompleted:model=" followed by the sentence, because the
		// pattern contains no ", " and replaceAll leaves it unchanged.
		System.out.println(String.format("typePinyinMakeSentenceCompleted:model".replaceAll(", ", "=%s, ") + "=%s", model));
		totalStatisticData.action(StatisticOfSentence.typePinyinExerciseSentenceCorrectCompleted, model);
	}
	public void combineSentenceFromWordsCompleted(Sentence model) {
		System.out.println(String.format("combineSentenceFromWordsCompleted:model".replaceAll(", ", "=%s, ") + "=%s", model));
		totalStatisticData.action(StatisticOfSentence.combineSentenceFromWordsCompleted, model);
	}

	public void grammaOpen(ZhGrammaGroup model) {
		System.out.println("grammaOpen:model " + model.getKey());
		totalStatisticData.action(StatisticOfGramma.grammaExpandToReadOpenCount, model);
	}

	/**
	 * Defaults the target size to twice the number of sentences, for example 6 words for 3
	 * sentences.
	 */
	public ArrayList<DictionaryWord> getUserInteractedWordsForExecrisesWordsList(
			ArrayList<Sentence> exercisesSentences) {
		return getUserInteractedWordsForExecrisesWordsList(exercisesSentences,IArrayUtils.sizeOf(exercisesSentences)*2);
	}

	public ArrayList<DictionaryWord> getUserInteractedWordsForExecrisesWordsList(
			ArrayList<Sentence> exercisesSentences, int size) {
		ArrayList<DictionaryWord> trainWords = LangHelper.newEmptyArrayList();
		getUserInteractedWordsForExecrisesWordsList(exercisesSentences, trainWords, size);
		return trainWords;
	}
	/**
	 * Splits all the sentences into single symbols, removes duplicates and old or name
	 * definitions, and adds every symbol that is ready to exercise. Symbols added this way that
	 * had not started training are marked as started. If the destination is still smaller than
	 * size, it is filled from the remaining symbols in subtlex order, skipping ones it already
	 * contains.
	 */
	public void getUserInteractedWordsForExecrisesWordsList(ArrayList<Sentence> exercisesSentences,List<DictionaryWord> destination,
			int size) {
		WordsDatabaseApi dbApi = apiWordsDatabaseApi;
		ArrayList<DictionaryWord> sentencesDw=LangHelper.newEmptyArrayList();
		for (int i=0,l=exercisesSentences.size();i<l;i++) {
			dbApi.splitToSingleSymbols(exercisesSentences.get(i).getChinese(), sentencesDw, false, true);
		}
		ArrayUtils.removeDuplicatesBy(sentencesDw, ArrayUtils.identityComparator);
		ArrayUtils.removeWhere(sentencesDw, DictionaryWord.oldDefinitionFilter);
		ArrayUtils.removeWhere(sentencesDw, DictionaryWord.nameDefinitionFilter);
		for (DictionaryWord dw : sentencesDw) {
			DictionaryWordStatistics symbolStatistics = getSymbolStatistics(dw);
			if (symbolStatistics != null) {
				if (isReadyToExercise(symbolStatistics)) {
					destination.add(dw);
					if (!symbolStatistics.isStartedToTrain) {
						globalCollectedData.startedToTrain(dw);
					}
				}
			}

		}
		final int destSize = IArrayUtils.sizeOf(destination);
		// The size check includes anything the caller already put in destination. If that is
		// already size or more, no filling happens.
		if (destSize<size) {
			ArrayUtils.sortWith(sentencesDw, DictionaryWord.subtlexComparator);
			// fill up with the remaining symbols until the requested size is reached
			for (int i=0;ArrayUtils.sizeOfCollection(destination) < size && ArrayUtils.isValidIndex(sentencesDw, i);i++) {
				if (!destination.contains(sentencesDw.get(i))) {
					destination.add(sentencesDw.get(i));
				}
			}
		}
		PoolLv1.release(sentencesDw);
	}

	/**
	 * Decides whether a word with a record is ready for exercises. A completed word never is, and
	 * a started word always is. Otherwise it needs to pass one of several interaction counts, each
	 * strictly above its threshold. For example, a word pressed in the bottom dictionary 4 times
	 * passes, because 4 is greater than 3, while 3 presses do not.
	 */
	private boolean isReadyToExercise(DictionaryWordStatistics symbolStatistics) {
		if (symbolStatistics.isTrainCompleted) {
			return false;
		}
		if (symbolStatistics.isStartedToTrain) {
			return true;
		}
		int touchedCountBottomDictionaryWordShowMoreMinLevel = 1;
		if (symbolStatistics.touchedCountBottomDictionaryWordShowMore > touchedCountBottomDictionaryWordShowMoreMinLevel) {
			return true;
		}
		int touchedCountBottomDictionaryWordMinLevel = 3;
		if (symbolStatistics.touchedCountBottomDictionaryWord > touchedCountBottomDictionaryWordMinLevel) {
			return true;
		}
		int touchedCountReadingFrameWordMinLevel = 4;
		if (symbolStatistics.touchedCountReadingFrameWord > touchedCountReadingFrameWordMinLevel) {
			return true;
		}
		int touchedCountReadingFrameSymbolMinLevel = 4;
		if (symbolStatistics.touchedCountReadingFrameSymbol > touchedCountReadingFrameSymbolMinLevel) {
			return true;
		}
		int isPressedWordOnSymbolEvaluateMinLevel = 10;
		if (symbolStatistics.viewCountReadingFrameWordSymbol > isPressedWordOnSymbolEvaluateMinLevel) {
			return true;
		}
		return false;
	}

	/**
	 * These wrappers write to the global data only. Events that should also reach the current
	 * lection's data must go through totalStatisticData.
	 */
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean action (
			 E type, V model) {
		return globalCollectedData.action(type, model);
	}
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean action (
			 E type, V model, int value) {
		return globalCollectedData.action(type, model, value);
	}
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet (
			 E type, V model, boolean value) {
		return globalCollectedData.actionSet(type, model, value);
	}
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet (
			 E type, V model, long value) {
		return globalCollectedData.actionSet(type, model, value);
	}
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> void action (
			 E type, List<V> value) {
		globalCollectedData.action(type, value);
	}
	public <V, E extends Enum & GenericEmun<V> & ClassProvider> boolean actionSet (
			 E type, V model, Enum value) {
		return globalCollectedData.actionSet(type, model, value);
	}

	/**
	 * Returns the records that match the statistic according to
	 * IClassWithVariableMethods.Methods.collectMatching, in a new list owned by the caller.
	 */
	public ArrayList<DictionaryWordStatistics> getStatistics(
			StatisticOfDictionaryWord sodw) {
		ArrayList<DictionaryWordStatistics> stats = LangHelper.newEmptyArrayList();
		IClassWithVariableMethods.Methods.collectMatching(sodw, stats, getGlobalStatistics().getStatisticValues(StatisticOfDictionaryWord.class));
		return stats;
	}

	/**
	 * Chooses the comparison by the statistic's field type. For a numeric field the value is boxed
	 * as a Long, so it matches only a Long filter; an Integer 1 never equals Long 1. For a boolean
	 * field the filter must be a Boolean. Any other field is compared as an enum with a null-safe
	 * equals.
	 */
	public ArrayList<DictionaryWordStatistics> getStatistics(
		StatisticOfDictionaryWord value, Object filter) {
		ArrayList<DictionaryWordStatistics> stats = LangHelper.newEmptyArrayList();
		ArrayList<DictionaryWordStatistics> allStatisticValues = getGlobalStatistics().getStatisticValues(StatisticOfDictionaryWord.class);
		if (ReflectHelper.isNumericPrimitive(value.getClazz())) {
			for (int ai=0,aiL=IArrayUtils.sizeOf(allStatisticValues);ai<aiL;ai++) {
				DictionaryWordStatistics s=allStatisticValues.get(ai);
				if (Long.valueOf(s.getLong(value)).equals(filter)) {
					stats.add(s);
				}
			}
		} else if (value.getClazz()==Boolean.TYPE){
			for (int ai=0,aiL=IArrayUtils.sizeOf(allStatisticValues);ai<aiL;ai++) {
				DictionaryWordStatistics s=allStatisticValues.get(ai);
				if (Boolean.valueOf(s.getBoolean(value)).equals(filter)) {
					stats.add(s);
				}
			}
		} else {
			for (int ai=0,aiL=IArrayUtils.sizeOf(allStatisticValues);ai<aiL;ai++) {
				DictionaryWordStatistics s=allStatisticValues.get(ai);
				if (LangHelper.equalsNullSafe(s.getEnum(value), filter)) {
					stats.add(s);
				}
			}
		}
		return stats;
	}

	public boolean assertIsLoaded() {
		return true;
	}
	
	public boolean isPlayerOwnSymbol(char c) {
		return false;
	}

}
