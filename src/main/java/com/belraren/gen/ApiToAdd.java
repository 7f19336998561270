/*
 * Lists API, bot, audio and UI helper classes as enum constants, each named exactly like the class
 * it stands for. getApiClass turns a constant into a new object of that class through its
 * no-argument constructor. Nothing here caches the result, so every call gives a separate object.
 * To add an entry, add both a constant and a matching case. A constant without a case falls
 * through to the trailing return null.
 */
package com.belraren.gen;

import com.badlogic.gdx.notification.ScheduledNotificationsApi;
import com.sydevo.packed.GifPlayerPreloader;
import com.belraren.api.AllScreensHttpAdapter;
import com.belraren.api.AnalyticsApi;
import com.belraren.api.AudioPlayer;
import com.belraren.api.ExercisesModeApi;
import com.belraren.api.FileResourcesLoadingApi;
import com.belraren.api.FlashCardGameApi;
import com.belraren.api.GetServerTimeApi;
import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.LectionsSentencesExercisesGenerationApi;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.LoadingResourcesApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.PlayerStatisticApi;
import com.belraren.api.PopupScreenFilter;
import com.belraren.api.PrintedSheetGenerationApi;
import com.belraren.api.PrintedSheetStoreApi;
import com.belraren.api.PrintingApi;
import com.belraren.api.PurchasePresentsObtainSymbolsApi;
import com.belraren.api.ReadingLectionApi;
import com.belraren.api.RewardsApi;
import com.belraren.api.WordsApiHelper;
import com.belraren.api.bot.ActionsRecorderTimeMoneyReadSymbols;
import com.belraren.api.bot.ActionsStatisticRecorder;
import com.belraren.api.bot.ClipboardConstantsProcessor;
import com.belraren.api.bot.ExcercisesGenrationStatisticAndReport;
import com.belraren.api.bot.LectionFocusedScreenShotMaker;
import com.belraren.api.bot.LectionPassTest;
import com.belraren.api.bot.NoticeDebugPrint;
import com.belraren.api.bot.ReportEventForChart;
import com.belraren.api.bot.StatistiObserverAndReport;
import com.belraren.api.bot.UserBehaviorSimulationApi;
import com.belraren.api.bot.UserBehaviorSimulationUIBasedApi;
import com.belraren.api.check.AssignedSymbolAndSentenceCheck;
import com.belraren.api.debug.DebugHoldersApi;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.audio.AudioAutoPlay;
import com.belraren.audio.common.AudioResourcesManager;
import com.belraren.gen.classes.combine.CombineWordsApi;
import com.belraren.gen.classes.combine.EnterWordTypingPinyinApi;
import com.belraren.gen.classes.topbar.TopBarApi;

/**
 * The constant order sets values() and ordinal(). The switch matches by constant, so reordering
 * does not change which class each constant creates.
 */
public enum ApiToAdd
{
	FileResourcesLoadingApi,
	PlayerApi,
	AnalyticsApi,
	ClipboardConstantsProcessor,
	ExcercisesGenrationStatisticAndReport,
	LectionFocusedScreenShotMaker, 
	NoticeDebugPrint,
	ReportEventForChart, 	
	StatistiObserverAndReport,
	UserBehaviorSimulationApi,
	UserBehaviorSimulationUIBasedApi,

	/**
	 * From here through WordsApiHelper, the classes come from com.belraren.api and its check,
	 * debug, statisic and support subpackages.
	 */
	AssignedSymbolAndSentenceCheck,
	DebugHoldersApi,
	ExercisesModeApi,
	FlashCardGameApi,
	GetServerTimeApi,
	LectionsMaintanaceApi,
	LectionsSentencesExercisesGenerationApi,
	LectionsSentencesMenuDataApi,
	LectionsStudyProgressApi,
	LoadingResourcesApi,
	PlayerStatisticApi,
	PopupScreenFilter,
	PrintedSheetGenerationApi,
	PrintedSheetStoreApi,
	PrintingApi,
	PurchasePresentsObtainSymbolsApi,
	ReadingLectionApi,
	RewardsApi,
	DictionaryWordFavoritesStateApi, 
	StatisticsWordsApi, 
	PinyinTextInputData,
	WordsApiHelper,
	
	/**
	 * The first three classes live under com.belraren.gen.classes beside the UI frames, and
	 * ScheduledNotificationsApi comes from com.badlogic.gdx.notification.
	 */
	CombineWordsApi, 
	EnterWordTypingPinyinApi,
	TopBarApi,
	ScheduledNotificationsApi,
	
	/**
	 * This group mixes packages, including com.belraren.audio and com.belraren.api.bot.
	 */
	GifPlayerPreloader, 
	AudioPlayer, 
	AudioResourcesManager, 
	AllScreensHttpAdapter, 
	ActionsRecorderTimeMoneyReadSymbols, 
	ActionsStatisticRecorder, 
	LectionPassTest, 
	AudioAutoPlay;	
	 
	/**
	 * Despite the name, this returns a new instance, not a Class object. For example, calling
	 * PlayerApi.getApiClass() twice gives two distinct PlayerApi objects. The return type is
	 * Object, so callers cast it to the concrete type, and a wrong cast fails at runtime with
	 * ClassCastException.
	 */
	public Object getApiClass() {
		switch (this) {
		// Each case label is the enum constant, while the name after new is the imported class
		// with the same spelling. This compiles because Java resolves a name after new as a type
		// and a case label as the enum constant.
		case FileResourcesLoadingApi: return new FileResourcesLoadingApi();
		case PlayerApi: return new PlayerApi();
		case AnalyticsApi: return new AnalyticsApi();
		case ClipboardConstantsProcessor: return new ClipboardConstantsProcessor();
		case ExcercisesGenrationStatisticAndReport: return new ExcercisesGenrationStatisticAndReport();
		case LectionFocusedScreenShotMaker: return new LectionFocusedScreenShotMaker();
		case NoticeDebugPrint: return new NoticeDebugPrint();
		case ReportEventForChart: return new ReportEventForChart();
		case StatistiObserverAndReport: return new StatistiObserverAndReport();
		case UserBehaviorSimulationApi: return new UserBehaviorSimulationApi();
		case UserBehaviorSimulationUIBasedApi: return new UserBehaviorSimulationUIBasedApi();
		case AssignedSymbolAndSentenceCheck: return new AssignedSymbolAndSentenceCheck();
		case DebugHoldersApi: return new DebugHoldersApi();
		case ExercisesModeApi: return new ExercisesModeApi();
		case FlashCardGameApi: return new FlashCardGameApi();
		case GetServerTimeApi: return new GetServerTimeApi();
		case LectionsMaintanaceApi: return new LectionsMaintanaceApi();
		case LectionsSentencesExercisesGenerationApi: return new LectionsSentencesExercisesGenerationApi();
		case LectionsSentencesMenuDataApi: return new LectionsSentencesMenuDataApi();
		case LectionsStudyProgressApi: return new LectionsStudyProgressApi();
		case LoadingResourcesApi: return new LoadingResourcesApi();
		case PlayerStatisticApi: return new PlayerStatisticApi();
		case PopupScreenFilter: return new PopupScreenFilter();
		case PrintedSheetGenerationApi: return new PrintedSheetGenerationApi();
		case PrintedSheetStoreApi: return new PrintedSheetStoreApi();
		case PrintingApi: return new PrintingApi();
		case PurchasePresentsObtainSymbolsApi: return new PurchasePresentsObtainSymbolsApi();
		case ReadingLectionApi: return new ReadingLectionApi();
		case RewardsApi: return new RewardsApi();
		case DictionaryWordFavoritesStateApi: return new DictionaryWordFavoritesStateApi();
		case StatisticsWordsApi: return new StatisticsWordsApi();
		case PinyinTextInputData: return new PinyinTextInputData();
		case WordsApiHelper: return new WordsApiHelper();
		case CombineWordsApi: return new CombineWordsApi();
		case EnterWordTypingPinyinApi: return new EnterWordTypingPinyinApi();
		case TopBarApi: return new TopBarApi();
		case ScheduledNotificationsApi: return new ScheduledNotificationsApi();
		case GifPlayerPreloader: return new GifPlayerPreloader();
		case AudioPlayer: return new AudioPlayer();
		case AudioResourcesManager: return new AudioResourcesManager();
		case AllScreensHttpAdapter: return new AllScreensHttpAdapter();
		case ActionsRecorderTimeMoneyReadSymbols: return new ActionsRecorderTimeMoneyReadSymbols();
		case ActionsStatisticRecorder: return new ActionsStatisticRecorder();
		case LectionPassTest: return new LectionPassTest();
		case AudioAutoPlay: return new AudioAutoPlay();
		}
		// Java needs this return because a switch over enum constants without a default is not
		// treated as exhaustive. Every current constant returns above, so this line is reached
		// only by a constant added without a case.
		return null;
	}
	 
}
