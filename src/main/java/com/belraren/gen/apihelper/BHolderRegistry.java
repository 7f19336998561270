/*
 * Collects named boolean holder objects from the app's apis into one shared map, so a flag can be
 * found by a string key instead of by reaching into each api. loadFlags fills the public static
 * flags map under a lock on the class the first time it finds the map empty, and every call
 * returns that same map. Most entries come from instance fields of the objects that app.getApi
 * returns. A few come from static fields, which are read after a getApi call whose result is
 * discarded. The map keeps the holder references the fields had at fill time, so if an api later
 * assigns a new object to a field, the map still points to the old one.
 */
package com.belraren.gen.apihelper;

import com.api.PlatformApi;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.belraren.Hboolean;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AudioPlayer;
import com.belraren.api.FileResourcesLoadingApi;
import com.belraren.api.LectionsMaintanaceApi;
import com.belraren.api.LectionsSentencesExercisesGenerationApi;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.LoadingResourcesApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.PlayerStatisticApi;
import com.belraren.api.PrintingApi;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.bot.ActionsStatisticRecorder;
import com.belraren.api.bot.ClipboardConstantsProcessor;
import com.belraren.api.bot.LectionPassTest;
import com.belraren.api.bot.NoticeDebugPrint;
import com.belraren.api.bot.UserBehaviorSimulationApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.gen.classes.topbar.TopBarApi;

import common.gdx.api.graphics.GfxApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.util.lang.LangHelper;

import java.util.HashMap;

/*
Registry of named boolean holders collected from the app's apis.
*/
public class BHolderRegistry {
	//filled on the first call of loadFlags
	public static HashMap<String, Hboolean> flags = LangHelper.newHashMap();
	
	/**
	 * The app must be non-null for the first, filling call, because every entry dereferences it. A
	 * call made after the map is filled returns at once without touching app.
	 */
	public static HashMap<String, Hboolean> loadFlags(App app) {
		// Locking on the class object makes concurrent first calls wait, so only one thread runs
		// the fill. The other threads see the finished map when they get the lock.
		synchronized (BHolderRegistry.class) {
			// The fill runs only while the map has no entries, so anything put into the public map
			// beforehand makes the whole fill be skipped. If a getApi call or a field read throws
			// partway, the entries already added stay in the map. The map is then no longer empty,
			// and later calls return that partial map without retrying. If getApi returns null for
			// an instance-field entry, the field access throws NullPointerException. A null field
			// value is stored as a null entry, since HashMap accepts null values.
			if (flags.isEmpty()) {
				//the api is requested, but the flag itself is static
				app.getApi(ActionsStatisticRecorder.class);
				// Keys take the form of the api's simple class name, a dot and a flag name. Each
				// put is independent, so if a key were repeated, only the later holder would
				// remain.
				flags.put("ActionsStatisticRecorder.enabled", ActionsStatisticRecorder.statisticsFlag);
				// Each entry calls getApi again instead of keeping one reference, and each
				// returned api is used only for the single field read on that line.
				flags.put("AdsSourceApi.sourceApiVideoAvailable", app.getApi(AdsSourceApi.class).sourceApiVideoAvailable);
				flags.put("AdsSourceApi.videoAvailable", app.getApi(AdsSourceApi.class).videoAvailable);
				flags.put("AdsSourceApi.videoLectionStartedFlagForVideoAds", app.getApi(AdsSourceApi.class).videoLectionStartedFlagForVideoAds);
				flags.put("AdsSourceApi.lectionVideoAvailable", app.getApi(AdsSourceApi.class).lectionVideoAvailable);
				flags.put("AdsSourceApi.interstitialAvailable", app.getApi(AdsSourceApi.class).interstitialAvailable);
				flags.put("AdsSourceApi.adMobExecuted", app.getApi(AdsSourceApi.class).adMobExecuted);
				flags.put("AdsSourceApi.isAdsSourceApiSetupDone", app.getApi(AdsSourceApi.class).isAdsSourceApiSetupDone);
				flags.put("AdsSourceApi.bannerLoaded", app.getApi(AdsSourceApi.class).bannerLoaded);
				flags.put("AdsSourceApi.bannerApiSetupDone", app.getApi(AdsSourceApi.class).bannerApiSetupDone);
				flags.put("AdsSourceApi.bannerVisible", app.getApi(AdsSourceApi.class).bannerVisible);
				flags.put("AdsSourceApi._bannerVisibleFlag", app.getApi(AdsSourceApi.class)._bannerVisibleFlag);
				flags.put("AdsSourceApi.videoStarted", app.getApi(AdsSourceApi.class).videoStarted);
				flags.put("AudioPlayer.isPlaying", app.getApi(AudioPlayer.class).isPlaying);
				flags.put("AudioPlayer.isPlayingOrSpeaking", app.getApi(AudioPlayer.class).isPlayingOrSpeaking);
				app.getApi(ClipboardConstantsProcessor.class);
				// As with the ActionsStatisticRecorder entry, the stored value is a static field;
				// the getApi call on the line before it has its result discarded.
				flags.put("ClipboardConstantsProcessor.enabled", ClipboardConstantsProcessor.clipboardFlag);
				flags.put("FileResourcesLoadingApi.restoreDataPackChecked", app.getApi(FileResourcesLoadingApi.class).restoreDataPackChecked);
				flags.put("FileResourcesLoadingApi.unpackingMainFile", app.getApi(FileResourcesLoadingApi.class).unpackingMainFile);
				flags.put("FileResourcesLoadingApi.restoreDataPackFileDetected", app.getApi(FileResourcesLoadingApi.class).restoreDataPackFileDetected);
				flags.put("FileResourcesLoadingApi.writeRangeInProgress", app.getApi(FileResourcesLoadingApi.class).writeRangeInProgress);
				flags.put("FileResourcesLoadingApi.restartRequired", app.getApi(FileResourcesLoadingApi.class).restartRequired);
				flags.put("GfxApi.multithreadingIsAllowed", app.getApi(GfxApi.class).multithreadingIsAllowed);
				flags.put("LectionPassTest.registered", app.getApi(LectionPassTest.class).registered);
				flags.put("LectionsMaintanaceApi.lectionsFreeSymbolsInitialized", app.getApi(LectionsMaintanaceApi.class).lectionsFreeSymbolsInitialized);
				flags.put("LectionsMaintanaceApi.isLectionslectionMaintaniceDataLoadedAndInitialized", app.getApi(LectionsMaintanaceApi.class).isLectionslectionMaintaniceDataLoadedAndInitialized);
				flags.put("LectionsMaintanaceApi.isDataReadDone", app.getApi(LectionsMaintanaceApi.class).isDataReadDone);
				flags.put("LectionsMaintanaceApi.readRangeDone", app.getApi(LectionsMaintanaceApi.class).readRangeDone);
				flags.put("LectionsMaintanaceApi.onInitSetupFreeSymbolsDone", app.getApi(LectionsMaintanaceApi.class).onInitSetupFreeSymbolsDone);
				flags.put("LectionsMaintanaceApi.isSaving", app.getApi(LectionsMaintanaceApi.class).isSaving);
				flags.put("LectionsSentencesExercisesGenerationApi.skipGenerateExercise", app.getApi(LectionsSentencesExercisesGenerationApi.class).skipGenerateExercise);
				flags.put("LectionsSentencesMenuDataApi.isLectionsExercisesPreloaded", app.getApi(LectionsSentencesMenuDataApi.class).isLectionsExercisesPreloaded);
				flags.put("LectionsSentencesMenuDataApi.isMenuDataLoaded", app.getApi(LectionsSentencesMenuDataApi.class).isMenuDataLoaded);
				flags.put("LectionsStudyProgressApi.lectionStarted", app.getApi(LectionsStudyProgressApi.class).lectionStarted);
				flags.put("LoadingResourcesApi.allFontsLoaded", app.getApi(LoadingResourcesApi.class).allFontsLoaded);
				flags.put("LoadingResourcesApi.secondSymbolLoaded", app.getApi(LoadingResourcesApi.class).secondSymbolLoaded);
				flags.put("LoadingResourcesApi.mainMenuShown", app.getApi(LoadingResourcesApi.class).mainMenuShown);
				flags.put("LoadingResourcesApi.menuFontsLoaded", app.getApi(LoadingResourcesApi.class).menuFontsLoaded);
				app.getApi(NoticeDebugPrint.class);
				// The key ends in "enabled", but lookups by it return the debugLock holder.
				flags.put("NoticeDebugPrint.enabled", NoticeDebugPrint.debugLock);
				flags.put("PinyinTextInputData.isLoaded", app.getApi(PinyinTextInputData.class).isLoaded);
				flags.put("PlatformApi.disableToasts", app.getApi(PlatformApi.class).disableToasts);
				flags.put("PlatformApi.networkConnected", app.getApi(PlatformApi.class).networkConnected);
				app.getApi(PlayerApi.class);
				// The first PlayerApi key reads a static field, while the three keys after it read
				// instance fields of the api that getApi returns.
				flags.put("PlayerApi.isTestGeneration", PlayerApi.isTestGeneration);
				flags.put("PlayerApi.isNeedToShowPrintSheetWithHSKWordsPinyin", app.getApi(PlayerApi.class).isNeedToShowPrintSheetWithHSKWordsPinyin);
				flags.put("PlayerApi.isStaticSettingsLoaded", app.getApi(PlayerApi.class).isStaticSettingsLoaded);
				flags.put("PlayerApi.isLoadingWhilePrintSheetGenerating", app.getApi(PlayerApi.class).isLoadingWhilePrintSheetGenerating);
				flags.put("PlayerStatisticApi.startStatistic", app.getApi(PlayerStatisticApi.class).startStatistic);
				flags.put("PrintingApi.generatingModel", app.getApi(PrintingApi.class).generatingModel);
				flags.put("PrintingApi.generatingUi", app.getApi(PrintingApi.class).generatingUi);
				flags.put("PrintingApi.printDataSetupDone", app.getApi(PrintingApi.class).printDataSetupDone);
				flags.put("PrintingApi.printSymbolsSetupDone", app.getApi(PrintingApi.class).printSymbolsSetupDone);
				flags.put("PrintingApi.preCacheDone", app.getApi(PrintingApi.class).preCacheDone);
				flags.put("PrintingApi.whenEnoughOfSymbols", app.getApi(PrintingApi.class).whenEnoughOfSymbols);
				flags.put("PrintingApi.whenAtLeastOneSymbol", app.getApi(PrintingApi.class).whenAtLeastOneSymbol);
				flags.put("ScreenApi.isTaskRunning", app.getApi(ScreenApi.class).isTaskRunning);
				flags.put("ShaderManager.isShadersCreated", app.getApi(ShaderManager.class).isShadersCreated);
				flags.put("StatisticsWordsApi.isLoaded", app.getApi(StatisticsWordsApi.class).isLoaded);
				flags.put("StatisticsWordsApi.reportDisabled", app.getApi(StatisticsWordsApi.class).reportDisabled);
				flags.put("StatisticsWordsApi.doSave", app.getApi(StatisticsWordsApi.class).doSave);
				flags.put("TextToSpeechApi.isPlaying", app.getApi(TextToSpeechApi.class).isPlaying);
				flags.put("TextToSpeechApi.isRecording", app.getApi(TextToSpeechApi.class).isRecording);
				flags.put("TextToSpeechApi.isChinseTTSLanguageMissing", app.getApi(TextToSpeechApi.class).isChinseTTSLanguageMissing);
				flags.put("TextToSpeechApi.isTTSGoogleApplicationMissing", app.getApi(TextToSpeechApi.class).isTTSGoogleApplicationMissing);
				flags.put("TextToSpeechApi.isEnabled", app.getApi(TextToSpeechApi.class).isEnabled);
				flags.put("TextToSpeechApi.isSetupDone", app.getApi(TextToSpeechApi.class).isSetupDone);
				// The key and the field name differ here: a lookup by
				// "TopBarApi.isScreenCaptureShown" returns the resourcesVisible holder.
				flags.put("TopBarApi.isScreenCaptureShown", app.getApi(TopBarApi.class).resourcesVisible);
				app.getApi(UserBehaviorSimulationApi.class);
				flags.put("UserBehaviorSimulationApi.enabled", UserBehaviorSimulationApi.botDisabled);
				flags.put("WordsDatabaseApi.menuScreenShown", app.getApi(WordsDatabaseApi.class).menuScreenShown);
				flags.put("WordsDatabaseApi.grammaContentTransformed", app.getApi(WordsDatabaseApi.class).grammaContentTransformed);
				flags.put("WordsDatabaseApi.isDictionarySingleSymbolFirstBinaryLoaded", app.getApi(WordsDatabaseApi.class).isDictionarySingleSymbolFirstBinaryLoaded);
				flags.put("WordsDatabaseApi.isDictionaryWordsBinariesLoaded", app.getApi(WordsDatabaseApi.class).isDictionaryWordsBinariesLoaded);
				flags.put("WordsDatabaseApi.isAllBinariesLoaded", app.getApi(WordsDatabaseApi.class).isAllBinariesLoaded);
				flags.put("WordsDatabaseApi.setupStrokesForLongWordsCalculated", app.getApi(WordsDatabaseApi.class).setupStrokesForLongWordsCalculated);
				flags.put("WordsDatabaseApi.setupIsHowToDrawAnimatedImageCalculated", app.getApi(WordsDatabaseApi.class).setupIsHowToDrawAnimatedImageCalculated);
			}
			
			// Returns the shared static map itself, not a copy. Changes a caller makes to it are
			// seen by every later caller and by any code that reads flags directly. The lock is
			// released when this return completes.
			return flags;
		}
	}
}
