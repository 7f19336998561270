/*
 * Drives player state: setupApp looks up the APIs it uses, mirrors stored player preferences into
 * per-resource holders and counts app starts once print history loads; setupDone then loads price
 * settings on an executor and turns resource changes into notices. Action methods for lessons,
 * exercises, flash cards, purchases and gift symbols change resources and progress through those
 * APIs and announce each step with fireNotice, while consumeNotice reacts to notices from the
 * sources registered in setupApp. setupApp must run before setupDone, and price lookups need
 * staticSettings, which is set before isStaticSettingsLoaded turns true.
 */
package com.belraren.api;

import com.common.debug.ToolsAndSettings;
import com.belraren.HBooleanM;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.MixedInt;
import com.belraren.NamedHolder;
import com.belraren.NamedRunnable;
import com.belraren.OnTrueValueRun;
import com.belraren.ValueChange;
import com.belraren.api.bot.BotManager;
import com.belraren.api.bot.FireBaseScreenTest;
import com.belraren.api.bot.LectionPassTest;
import com.belraren.api.bot.UserBehaviorSimulationUIBasedApi;
import com.belraren.api.purchase.BillingApi;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.gen.Classes;
import com.belraren.gen.EnumSettings;
import com.belraren.gen.dataClasses.StatisticOfDictionaryWordDataClass;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Events;
import com.belraren.model.HSKLevel;
import com.belraren.model.LectionSettings;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;
import com.belraren.model.info.Settings;
import com.belraren.model.print.PrintData;
import com.belraren.model.shop.BlackboardShopSymbol;
import com.belraren.model.shop.ShopItem;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;
import com.belraren.screen.HanziScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ReadingScreen;
import com.belraren.screen.ReadingScreenDesktop;

import common.gdx.AppSettings;
import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.common.PersistancePreferences;
import common.gdx.api.common.TimeApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.SetupDoneListener;
import common.gdx.notice.Notice;
import common.gdx.utils.StringBuildHelper;
import common.serialize.StringKeyArrayMapStorable;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.KeyGetter;
import common.util.impl.ArrayMap;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.net.XmlWriter;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

@ApiRegister(priority = 3)
@Keep
@NameToClass
public class PlayerApi extends AppHandler implements AppSetupListener, SetupDoneListener, HttpHandler {

    /**
     * Refers to the object that GdxHelper.booleanFlags held when this class was initialized;
     * startFirebaseEmulation sets that flag through GdxHelper.
     */
    public static HBooleanM debugEmulationEnabled = GdxHelper.booleanFlags;
    /**
     * Flat list of pairs in which each HSK level is directly followed by the setting holding its
     * print price; getPrice reads the element after the symbol's level, so HSK3 resolves to
     * printSymbolHSK3.
     */
    public static final Object[] printSymbolsByHsk = new Object[]{
                HSKLevel.HSK1, EnumSettings.printSymbolHSK1,
                HSKLevel.HSK2, EnumSettings.printSymbolHSK2,
                HSKLevel.HSK3, EnumSettings.printSymbolHSK3,
                HSKLevel.HSK4, EnumSettings.printSymbolHSK4,
                HSKLevel.HSK5, EnumSettings.printSymbolHSK5,
                HSKLevel.HSK6, EnumSettings.printSymbolHSK6,
    };
    /**
     * Same pair layout, read by getCollectSymbolPrice for symbols that are not free to collect in
     * the current lesson.
     */
    public static final Object[] collectAdditionalSymbolsByHsk = new Object[]{
            HSKLevel.HSK1, EnumSettings.collectLectionAdditionalHSK1Symbol,
            HSKLevel.HSK2, EnumSettings.collectLectionAdditionalHSK2Symbol,
            HSKLevel.HSK3, EnumSettings.collectLectionAdditionalHSK3Symbol,
            HSKLevel.HSK4, EnumSettings.collectLectionAdditionalHSK4Symbol,
            HSKLevel.HSK5, EnumSettings.collectLectionAdditionalHSK5Symbol,
            HSKLevel.HSK6, EnumSettings.collectLectionAdditionalHSK6Symbol,
    };
    /**
     * Same pair layout, giving the base blackboard shop price that getBlackboardShopSymbolPrice
     * may then cap by stroke count.
     */
    public static final Object[] blackboardPurchaseByHsk = new Object[]{
            HSKLevel.HSK1, EnumSettings.blackboardShopPurchaseHSK1,
            HSKLevel.HSK2, EnumSettings.blackboardShopPurchaseHSK2,
            HSKLevel.HSK3, EnumSettings.blackboardShopPurchaseHSK3,
            HSKLevel.HSK4, EnumSettings.blackboardShopPurchaseHSK4,
            HSKLevel.HSK5, EnumSettings.blackboardShopPurchaseHSK5,
            HSKLevel.HSK6, EnumSettings.blackboardShopPurchaseHSK6,
    };
    /**
     * Each api field is filled from app.getApi in setupApp and is null before it runs; transient
     * excludes a field from Java's default serialization.
     */
    public transient FileResourcesLoadingApi apiFileResourcesLoadingApi;
    public transient TextToSpeechApi apiTextToSpeechApi;
    /**
     * Player resource preferences picked in setupApp; its change callback is routed into the
     * resource holders there, and setupDone reads its isLoaded flag to decide on the starting
     * cash.
     */
    public PersistancePreferences playerIntResourceStorage;
    public App app;
    public transient AudioPlayer apiAudioPlayer;
    public transient TimeApi apiTimeApi;
    public transient LectionPassTest apiLectionPassTest;
    public transient PrintedSheetStoreApi apiPrintedSheetStoreApi;
    public transient PrintingApi apiPrintingApi;
    public GetServerTimeApi apiGetServerTimeApi;
    public StatisticsWordsApi apiStatisticsWordsApi;
    public transient LectionsSentencesMenuDataApi apiLectionsSentencesMenuDataApi;
    public ScreenApi apiScreenApi;
    public WordsDatabaseApi apiWordsDatabaseApi;
    public transient ExercisesModeApi apiExercisesModeApi;
    public transient FlashCardGameApi apiFlashCardGameApi;
    /**
     * Filled by the background task started in setupDone and null until then; getSettingValue and
     * getSettings search it, so every price lookup depends on that load.
     */
    @Deprecated
    public Settings[] staticSettings;
    /**
     * Switches read by the UI: the loading popups open their screen by themselves, and the debug
     * mode of the desktop build.
     */
    public static final PlayerSettings settings = new PlayerSettings();
    /**
     * When set, the start skips reading the stored data (print history).
     */
    public static final Hboolean skipStoredDataLoading = new Hboolean(false);
    public static final Hboolean isTestGeneration = new Hboolean(false);
    /**
     * Set while the lesson editor screens are used.
     */
    public static final Hboolean editorMode = new Hboolean(false);

    /**
     * autoLoadEnabled is a plain stored switch, while isDebugMode reads ToolsAndSettings.debugMode
     * on every call, so it follows later changes to that field.
     */
    public static class PlayerSettings {
        public boolean autoLoadEnabled = true;

        public boolean isAutoLoadEnabled() {
            return autoLoadEnabled;
        }

        public boolean isDebugMode() {
            return ToolsAndSettings.debugMode;
        }
    }
    /**
     * Created on the first free collect and then returned to every caller of getCollectSymbolPrice
     * for free symbols, so all of them share one instance.
     */
    public ResourcesValue zeroPrice;
    /**
     * Taken from Hboolean.obtain rather than constructed; the initializer block below gives it a
     * name.
     */
    public Hboolean isNeedToShowPrintSheetWithHSKWordsPinyin = Hboolean.obtain();

    {
        // Instance initializers run before any constructor body, so the flag carries its name from
        // the moment the object exists.
        isNeedToShowPrintSheetWithHSKWordsPinyin.name = "isNeedToShowPrintSheetWithHSKWordsPinyin";
    }

    /**
     * Order matters here: apiFileResourcesLoadingApi must be set before playerIntResourceStorage
     * is read from it, and playerIntResourceStorage before the preference listener is attached at
     * the end.
     */
    @Override
    public void setupApp(App app) {
        apiFlashCardGameApi = app.getApi(FlashCardGameApi.class);
        apiAudioPlayer = app.getApi(AudioPlayer.class);
        apiExercisesModeApi = app.getApi(ExercisesModeApi.class);
        apiTimeApi = app.getApi(TimeApi.class);
        apiLectionsSentencesMenuDataApi = app.getApi(LectionsSentencesMenuDataApi.class);
        apiFileResourcesLoadingApi = app.getApi(FileResourcesLoadingApi.class);
        apiUserBehaviorSimulationUIBasedApi = app.getApi(UserBehaviorSimulationUIBasedApi.class);
        apiLectionPassTest = app.getApi(LectionPassTest.class);
        // Registers these sources for notice handling; consumeNotice below tests for notice types
        // from exactly these classes, including this class's own EventsId.
        consumeEventsFor(app, ScreenApi.class, PrintingApi.class, AudioPlayer.class, PlayerApi.class, LectionsStudyProgressApi.class);
        apiGetServerTimeApi = app.getApi(GetServerTimeApi.class);
        apiPrintedSheetStoreApi = app.getApi(PrintedSheetStoreApi.class);
        apiPrintingApi = app.getApi(PrintingApi.class);
        apiTextToSpeechApi = app.getApi(TextToSpeechApi.class);
        this.app = app;
        // Needs apiFileResourcesLoadingApi, assigned above.
        playerIntResourceStorage = apiFileResourcesLoadingApi.getPreferences(
                FileResourcesLoadingApi.ContentType.playerResourcePreferences);
        apiLectionsMaintanaceApi = app.getApi(LectionsMaintanaceApi.class);
        apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
        apiScreenApi = app.getApi(ScreenApi.class);
        apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
        apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
        apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
        // The print history finishing its load is taken as the moment of an app start; the
        // listener then updates the start counters and checks the stored version code.
        apiPrintedSheetStoreApi.isPrintedHistoryLoaded.addListener(new OnTrueValueRun() {
            @Override
            public void run() {
                // Removing itself first makes the counting happen once per setup, even if the flag
                // turns true again later.
                apiPrintedSheetStoreApi.isPrintedHistoryLoaded.removeListener(this);
                // Stores the number of printed sheets, sizeOf giving the count of the loaded
                // history.
                int size = IArrayUtils.sizeOf(apiPrintedSheetStoreApi.getPrintHistory());
                Resources.printHistory.put(app, size);
                int serverDay = getServerDay();
                // Counters change only with a positive server day. Example: stored session day 100
                // and server day 101 store 101, add one to the distinct-day count and one to the
                // start count; a second start on day 101 adds only to the start count. The
                // first-start day is written only while it is still 0.
                if (serverDay > 0) {
                    int sessionDay = Resources.currentSessionServerDay.get();
                    Resources.currentSessionServerDay.put(app, serverDay);
                    if (sessionDay != serverDay) {
                        Resources.playerStartedAppServerDayCount.increment(app);
                    }
                    Resources.playerStartedAppCount.increment(app);
                    if (Resources.appFirstStartServerDay.get(app) == 0) {
                        Resources.appFirstStartServerDay.put(app, serverDay);
                    }
                }
                // A stored version of 0 means no version was ever saved, so defaults are set up
                // first; any difference, including that first case, stores the new code and fires
                // versionUpdateDetected with the old one. Example: stored 0 and build 42 give
                // initDefaultValues, store 42 and a notice carrying 0.
                int newVersionCode = AppSettings.getVersionCode();
                int oldVersionCode = Resources.settingsForUpdateCheckVersion.get();
                if (oldVersionCode == 0) {
                    Resources.initDefaultValues();
                }
                if (newVersionCode != oldVersionCode) {
                    Resources.settingsForUpdateCheckVersion.put(newVersionCode);
                    fireNotice(EventsId.versionUpdateDetected, oldVersionCode);
                }
            }
        });
        PersistancePreferences playerIntResourceStorage = this.playerIntResourceStorage;
        // Maps a changed preference key to its Resources constant by name and pushes the new value
        // into that resource's holder; the holder's own listener from createFactory writes back to
        // the resource only when old and new values are different references.
        Callable.CP3 listener = new Callable.CP3<String, Object, Object>() {
            @Override
            public void call(String name, Object oldValue, Object newValue) {
                Resources resource = getResource(name);
                Holder playerResourceHolder = getResourceHolder(resource);
                playerResourceHolder.setValue(newValue);
            }
        };
        // Assigning prefs.onChange replaces whatever callback was installed there before.
        StringKeyArrayMapStorable prefs = playerIntResourceStorage.prefs;
        prefs.onChange = listener;
        // Replay the already stored values through the new listener
        ArrayMap<String, Object> map = prefs.map;
        // map is null when no preferences are stored, and then nothing is replayed; the null old
        // value marks each replayed key as a first value.
        if (map != null) {
            for (String key : map.keySet()) {
                ((Callable.CP3) prefs.onChange).call(key, null, prefs.map.get(key));
            }
        }
    }

    /**
     * False until the settings task in setupDone has assigned staticSettings; code that prices
     * items can wait on it.
     */
    public final Hboolean isStaticSettingsLoaded = new Hboolean(false);

    {
        isStaticSettingsLoaded.name = "isStaticSettingsLoaded";
    }

    /**
     * Needs setupApp to have run, since it reads playerIntResourceStorage and the resource
     * holders' app.
     */
    @Override
    public void setupDone() {
        // Set to false before the task starts so the flag reads false for as long as this load is
        // running.
        isStaticSettingsLoaded.setValue(false);
        //Async
        {
            // Runs on a heavy-work executor, so the caller does not wait; staticSettings is
            // assigned before the flag turns true, so anyone reacting to the flag finds it filled.
            LangHelper.pickHeavyExecutor().executeNamed(new NamedRunnable("PlayerStaticSettings") {
                @Override
                public void run() {
                    staticSettings = ToolsAndSettings.loadDataArray("1499275331", "Settings", Settings.class);
                    isStaticSettingsLoaded.setValue(true);
                }
            });
        }
        // Compared by identity with Boolean.FALSE, so a null isLoaded takes the else branch.
        // Starting cash is granted only when storage was not loaded and hardCash is 0: a fresh
        // install gets 150, while a restored balance of 40 stays 40.
        if (Boolean.FALSE == playerIntResourceStorage.isLoaded) {
            int newGamePlayerHardMoneyAmount = 150;
            if (Resources.hardCash.get() == 0) {
                Log.log("PlayerApi.setupDone() ADD 150");
                Resources.hardCash.add(newGamePlayerHardMoneyAmount);
            } else {
                Log.log("PlayerApi.setupDone() Resources.hardCash " + Resources.hardCash.get(app));
            }
        } else {
            Log.log("PlayerApi.setupDone() playerIntResourceStorage EXISTS " + Resources.hardCash.get(app));
        }
        // Each listener turns a changed holder value into a notice carrying the new int; o != n
        // compares references, so only a different MixedInt object fires.
        Resources.hardCash.getHolder(app).addListener(new ValueChange<MixedInt>() {
            @Override
            public void onChange(MixedInt o, MixedInt n) {
                if (o != n) {
                    fireNotice(EventsId.ResourceHardCashChange, n.getValue());
                }
            }
        });
        Resources.hanzi.getHolder(app).addListener(new ValueChange<MixedInt>() {
            @Override
            public void onChange(MixedInt o, MixedInt n) {
                if (o != n) {
                    fireNotice(EventsId.ResourceHanziCountChange, n.getValue());
                }
            }
        });
        Resources.printHistory.getHolder(app).addListener(new ValueChange<MixedInt>() {
            @Override
            public void onChange(MixedInt o, MixedInt n) {
                if (o != n) {
                    fireNotice(EventsId.ResourcePrintSheetsCountChange, n.getValue());
                }
            }
        });
        // started goes out after the listeners are attached, then the gift-flag check is queued
        // until word statistics load.
        fireNotice(EventsId.started);
        setPresentReceivedFlagAsync();
    }

    /**
     * Notice types sent with fireNotice; consumeNotice in this class reacts to
     * ResourceHanziCountChange, and the others are for subscribers of this handler.
     */
    public enum EventsId {
        none,
        noResourceToObtainItem,
        printSymbolCollectedWhileReading,
        printSymbolFromBlackboardPurchased,
        lectionStarted,
        lectionFinished,
        ProcessingSavePrintSheetStart,
        ProcessingSavePrintSheetDone,
        ResourceHardCashChange, ResourceHanziCountChange,
        ResourceHardCashStartPurchase,
        ResourceHardCashPurchaseDone,
        started,
        needConfirmToStartLection,
        lectionScreenRequested,
        printSymbolsPresentReceived,
        ResourcePrintSheetsCountChange, exercisesScreenRequested, randomSentenceExercisesStarted, randomSentenceExercisesFinished, readSentencesExerciseStarted, readSentencesExerciseFinished, versionUpdateDetected, flashCardGameFinished, flashCardGameStarted
    }

    /**
     * Makes the holder for one resource, named after the enum constant; each change with a new
     * reference is written back into the resource for this app, which is how writes through a
     * holder reach storage.
     */
    public Callable.CRP<NamedHolder, Resources> createFactory = new Callable.CRP<NamedHolder, Resources>() {
        @Override
        public NamedHolder call(final Resources resource) {
            NamedHolder holder = new NamedHolder();
            holder.name = resource.name();
            holder.addListener(new ValueChange<Object>() {
                @Override
                public void onChange(Object o, Object n) {
                    if (o != n) {
                        resource.setValue(app, n);
                    }
                }
            });
            return holder;
        }
    };

    /**
     * Once true, the reading TTS hint is skipped; cleared on each lesson start and by
     * showTestMessage, and set when music playback is requested or the hint is shown.
     */
    public boolean hintAboutUseAudioShown = false;

    /**
     * Low-stroke and digit symbols share one flat price; other symbols price by HSK level.
     * Example: a 2-stroke symbol costs printSymbolNumbersAndLowStrokes, an 8-stroke HSK2 symbol
     * costs printSymbolHSK2.
     */
    private int getSymbolPrintPrice(DictionaryWord symbol) {
        if (symbol.Strokes <= 3) {
            return getSettingValue(EnumSettings.printSymbolNumbersAndLowStrokes);
        }
        if (symbol.isDigitSymbol()) {
            return getSettingValue(EnumSettings.printSymbolNumbersAndLowStrokes);
        }
        return getPrice(symbol, printSymbolsByHsk);
    }

    /**
     * Tracks which activity is running; the start methods set it and lectionFinishedReading clears
     * it, while the listener only prints each new mode.
     */
    public final Holder<LectionMode> currentLectionMode = (Holder) new Holder<LectionMode>().addListener(new ValueChange<LectionMode>() {
        @Override
        public void onChange(LectionMode o, LectionMode n) {
            System.out.println("PlayerApi.enclosing_method() " + n);
        }
    });

    /**
     * The game is started before the notice, so the notice carries
     * apiFlashCardGameApi.flashCardGame as it stands after the start; neither this method nor
     * finishFlashCardGame sets currentLectionMode.
     */
    public void startFlashCardGame() {
        apiFlashCardGameApi.startFlashCardGame();
        fireNotice(EventsId.flashCardGameStarted, apiFlashCardGameApi.flashCardGame);
    }

    public void finishFlashCardGame() {
        fireNotice(EventsId.flashCardGameFinished, apiFlashCardGameApi.flashCardGame);
    }

    public enum LectionMode {
        ReadingAndExercises, ExercisesGeneratedRandomSentence, ExercisesReadSentence, ExercisesFlashCards,
    }
    /**
     * The mode is set before exercises are generated, statistics record the start with the current
     * difficulty, then the screen request carrying the exercises goes out ahead of the started
     * notice.
     */
    public void startRandomSentenceExercises() {
        PlayerApi api = this;
        Holder<LectionMode> mode = api.currentLectionMode;
        mode.setValue(LectionMode.ExercisesGeneratedRandomSentence);
        ArrayList<Sentence> exercises = api.apiExercisesModeApi.generateExercises();
        ExercisesModeApi.ExercisesDifficuly exercisesDifficuly = api.apiExercisesModeApi.exercisesDifficulty.getValue();
        api.apiStatisticsWordsApi.randomSentenceExercisesStarted(exercisesDifficuly);

        api.fireNotice(EventsId.exercisesScreenRequested, exercises);
        api.fireNotice(EventsId.randomSentenceExercisesStarted, exercisesDifficuly);

    }

    /**
     * Statistics and the exercises API are told first, then the menu screen is queued and the
     * finished notice carries the difficulty in effect at the end.
     */
    public void randomExerciseSentencesFinished() {
        PlayerApi api = this;
        ExercisesModeApi.ExercisesDifficuly exercisesDifficuly = api.apiExercisesModeApi.exercisesDifficulty.getValue();
        api.apiStatisticsWordsApi.randomSentenceExercisesFinished(exercisesDifficuly);
        api.apiExercisesModeApi.exercisesFinished();
        api.apiScreenApi.addScreenTask(true,true, MenuLectionsListScreen.class, null);
        api.fireNotice(EventsId.randomSentenceExercisesFinished, exercisesDifficuly);
    }
    /**
     * Same finishing order as randomExerciseSentencesFinished, using the reading difficulty and
     * chapter finish.
     */
    public void readSentenceExercisesFinished() {
        PlayerApi api = this;
        ExercisesModeApi.ReadSentenceExercisesDifficuly exercisesDifficuly = api.apiExercisesModeApi.readingSentencesDifficulty.getValue();
        api.apiStatisticsWordsApi.readSentenceExercisesFinished(exercisesDifficuly);
        api.apiExercisesModeApi.readSentencesChapterFinished();
        api.apiScreenApi.addScreenTask(true,true, MenuLectionsListScreen.class, null);
        api.fireNotice(EventsId.readSentencesExerciseFinished, exercisesDifficuly);
    }

    /**
     * Acts only while the gift flag is false, and sets the flag before marking symbols so a
     * repeated call skips the gift. Each given symbol is forced to collected with origin
     * ThreeSymbolPresent, then the print quick-select and the notice follow.
     */
    public void receivedPresentedSymbols(ArrayList<DictionaryWord> symbols) {
        Boolean received = (Boolean) getResourceHolder(Resources.firstThreeSymbolsPresentReceived).getValue();
        {
            boolean firstThreeSymbolsPresentReceived = Resources.firstThreeSymbolsPresentReceived.isTrue(app);
        }
        if (Resources.firstThreeSymbolsPresentReceived.isFalse(app)) {
            setPresentReceivedFlag();
            for (DictionaryWord symbol : symbols) {
                apiStatisticsWordsApi.forceSetPrintSymbolCollected(symbol, StatisticData.CollectedOrigin.ThreeSymbolPresent);
            }
            apiPrintingApi.printSymbolsQuickSelectToPrint();
            fireNotice(EventsId.printSymbolsPresentReceived);
        }
    }

    /**
     * Records the server day of receipt along with the flag.
     */
    private void setPresentReceivedFlag() {
        Resources.firstThreeSymbolsPresentReceived.setTrue(app);
        Resources.lastPresentReceivedDay.put(app, getServerDay());
    }

    /**
     * Waits on a single-thread executor until word statistics are loaded, then marks the gift as
     * received when at most 5 present symbols are left to collect, so a player who already holds
     * nearly all of them is not offered it. Called from setupDone and on each hanzi count change.
     */
    private void setPresentReceivedFlagAsync() {
        LangHelper.singleExecutor.executeWhenTrue(apiStatisticsWordsApi.isLoaded, new NamedRunnable("firstThreeSymbolsPresentReceived unset") {
            @Override
            public void run() {
                if (!PlayerApi.this.isPresentSymbolsToCollect()) {
                    setPresentReceivedFlag();
                }
            }
        });
    }

    /**
     * More than 5 uncollected symbols are needed: 6 gives true, 5 gives false.
     */
    private boolean isPresentSymbolsToCollect() {
        int notCollectedSymbolsCount = getNotCollectedPresentSymbolsCount();
        return notCollectedSymbolsCount > 5;
    }

    /**
     * Character pools for the gift: getSymbolsToPresent draws from the first for one symbol and
     * from the second for the rest, and getNotCollectedPresentSymbolsCount counts over both.
     */
    public String symbols = StringHelper.normalize("一二三");
    public String symbols2 = StringHelper.normalize("四五六七八九下七习十气子儿飞");

    /**
     * Adds the lengths of both pools and subtracts the characters that isSymbolCollected accepts
     * in each. Example: pools of 3 and 14 characters with 12 collected leave 5. Null pools count
     * as empty.
     */
    public int getNotCollectedPresentSymbolsCount() {

        String s1 = StringHelper.nullToEmpty(symbols);
        String s2 = StringHelper.nullToEmpty(symbols2);
        String h[] = new String[]{s1, s2};
        int count = 0;
        int length = ArrayUtils.lengthOfArray(h);

        for (int i1 = 0; i1 < length; i1++) {
            String i = h[i1];
            count += ArrayUtils.lengthOf(i);
        }
        count -= StringHelper.countMatching(isSymbolCollected, s1);
        count -= StringHelper.countMatching(isSymbolCollected, s2);
        return count;
    }

    /**
     * Predicate for countMatching: looks up each character as a one-character string in the word
     * statistics; the index argument is not used.
     */
    public EachElementAction<Character> isSymbolCollected = new EachElementAction<Character>() {
        @Override
        public boolean run(Character element, int iter) {
            return PlayerApi.this.apiStatisticsWordsApi.isSymbolCollected(String.valueOf(element));
        }
    };

    /**
     * Returns an empty string once the gift was received, otherwise a comma-separated list of
     * characters not yet collected.
     */
    public String getSymbolsToPresent() {
        if (Resources.firstThreeSymbolsPresentReceived.isFalse(app)) {
        } else {
            return "";
        }
        HashSet h = LangHelper.newHashSet();
        apiStatisticsWordsApi.getGlobalStatistics().getSum(StatisticOfDictionaryWord.isSymbolCollected);
        String s = StringHelper.nullToEmpty(symbols);
        String s2 = StringHelper.nullToEmpty(symbols2);
        DictionaryWordStatistics statistics = null;
        for (int i = 5; statistics == null && i >= 0 && h.size() < 1; i--) {
        {
            int randomRange = CalcUtils.randomRange(0, ArrayUtils.lengthOf(s));
        {
            char c = ArrayUtils.charAtOr(randomRange, s, ' ');
            statistics = apiStatisticsWordsApi.getSymbolStatistics(c);
            if (statistics == null || !statistics.isSymbolCollected) {
                h.add(c);
            }
        }
        }
        }
        // Up to 21 draws from the second pool, stopping as soon as the set holds 3; the set drops
        // repeats and a collected character is not added, so fewer than 3 may come back.
        for (int k = 20; h.size() < 3 && k >= 0; k--) {
            int randomRange;
            {
                randomRange = CalcUtils.randomRange(0, ArrayUtils.lengthOf(s2));
            }
            char c = ArrayUtils.charAtOr(randomRange, s2, ' ');
            StatisticOfDictionaryWordDataClass symbolStatistics = apiStatisticsWordsApi.getSymbolStatistics(c);
            if ((symbolStatistics == null || !symbolStatistics.isSymbolCollected)) {
                h.add(c);
            }
        }
        // Pooled builder, cleared because it may still hold text from its last user.
        StringBuildHelper strs1 = StringBuildHelper.acquire();
        strs1.clear();
        Iterator i = h.iterator();
        // Writes a comma, plus the builder's separator when one is set, between items only.
        // Example: three items and no separator give a,b,c; HashSet iteration order, not draw
        // order, decides the sequence.
        while (i.hasNext()) {
        {
            Object i1 = i.next();
            strs1.appendObject(i1);
        }
            if (i.hasNext()) {
            {
                strs1.builder.append(',');
                Object o = strs1.separator;
                if (o != null) {
                    strs1.builder.append(o);
                }
            }
            }
        }
        String s3 = strs1.toString();
        {
            // The set goes back to the pool only after the string has been built from it.
            PoolLv1.release(h);
        }
        return s3;
    }

    /**
     * Only checks the amount and never deducts; on a shortfall it fires noResourceToObtainItem
     * with the item.
     */
    public boolean canBuy(ResourcesValue obtainItemCurrency, Object item) {
        boolean enoughHardCash = obtainItemCurrency.isPlayerHasEnoungh();

        if (enoughHardCash) {
            return true;
        } else {
            fireNotice(EventsId.noResourceToObtainItem, item);
            return false;
        }
    }

    /**
     * A null symbol is ignored. With enough cash the price is taken first, then the progress API
     * marks the symbol, and the notice depends on that call returning true. On a shortfall only
     * noResourceToObtainItem is fired.
     */
    public void collectPrintSymbol(DictionaryWord symbol) {
        if (symbol == null) {
            return;
        }
        ResourcesValue collectSymbolPrice = getCollectSymbolPrice(symbol);
        if (collectSymbolPrice.isPlayerHasEnoungh()) {
            collectSymbolPrice.subFromPlayer();
            if (apiLectionsStudyProgressApi.setPrintSymbolCollected(symbol)) {
                fireNotice(EventsId.printSymbolCollectedWhileReading, symbol);
            }
        } else {
            fireNotice(EventsId.noResourceToObtainItem, symbol);
        }
    }

    /**
     * Debug commands reachable by name from the debug page, each passing an HSK level and a count:
     * 1 and 1, 2 and 10, 3 and 100.
     */
    public void _debugAddRandomSymbol() {
        _debugAddRandomSymbol(1, 1);
    }

    public void _debugAddRandomSymbolx10() {
        _debugAddRandomSymbol(2, 10);
    }

    public void _debugAddRandomSymbolx100() {
        _debugAddRandomSymbol(3, 100);
    }

    /**
     * Runs on the main thread. Symbols of the level are drawn at random without putting them back
     * until count of them were marked collected or none are left. Example: size 10 and nextDouble
     * 0.37 remove index 3; a single remaining element is removed at 0.
     */
    public void _debugAddRandomSymbol(final int hsk, final int count) {
        GdxHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ArrayList hsk7symbols = LangHelper.newEmptyArrayList();
                PlayerApi.this.apiWordsDatabaseApi.getSymbolsHSK(hsk, hsk7symbols);
                ArrayList added = LangHelper.newEmptyArrayList();
                while (!hsk7symbols.isEmpty() && added.size() < count) {
                    Random random = CalcUtils.random;
                    Object picked = null;
                    int size = hsk7symbols.size();
                    if (size != 0) {
                        picked = hsk7symbols.remove(size == 1 ? 0 : (int) (random.nextDouble() * size));
                    }
                    DictionaryWord i = (DictionaryWord) picked;
                    // Only symbols for which the forced collect returns true count toward the
                    // requested number.
                    boolean collected = PlayerApi.this.apiStatisticsWordsApi.forceSetPrintSymbolCollected(i, StatisticData.CollectedOrigin.DebugObtained);
                    if (collected) {
                        IArrayUtils.addIfAbsent(added, i);
                    }
                }
                // Both lists come from the pool and are returned to it here.
                PoolLv1.release(hsk7symbols);
                PoolLv1.release(added);
            }
        });
    }

    /**
     * True from startProcessingSavePrintSheet until the reset posted by
     * finishProcessingSavePrintSheet runs.
     */
    public final Hboolean isLoadingWhilePrintSheetGenerating = new Hboolean(false);

    /**
     * Returns a derived flag that follows the resource holder. Example: with i = 1 it turns true
     * once printHistory reaches 1.
     */
    public Hboolean notifyIfValueEqualsOrMore(final Resources resource, final int i) {
        Holder<MixedInt> value = getResourceHolder(resource);
        Hboolean r = Hboolean.compareWith(value, Operation.EQUALS_OR_MORE_THEN, i);
        return r;
    }

    /**
     * Returns the cached holder or makes one through createFactory on first use; T is chosen by
     * the caller and is not checked.
     */
    public <T> Holder<T> getResourceHolder(Resources resource) {
        return LinkHelper.getOrComputeSync(holdersMap, resource, createFactory);
    }

    /**
     * One holder per Resources constant, added as each is first requested.
     */
    public HashMap<Resources, NamedHolder> holdersMap = LangHelper.newHashMap();

    /**
     * Matches a Resources constant against a preference key by its name.
     */
    public Resources getResource(String name) {
        return ArrayUtils.findFirstInArray(Resources.values(), name,KeyGetter.KEY_EQUALS);
    }

    /**
     * Finds the settings entry for the enum in staticSettings and reads the first of its int
     * values; needs the settings load from setupDone to be done.
     */
    public int getSettingValue(EnumSettings enumSettings) {
        return IArrayUtils.firstOfArray(
                ArrayUtils.findInArray(staticSettings, enumSettings, Settings.enumIdComparator).valueInt).readValue();
    }

    public Settings getSettings(EnumSettings enumSettings) {
        return ArrayUtils.findInArray(staticSettings, enumSettings, Settings.enumIdComparator);
    }

    /**
     * Only starts billing after the notice; the cash is added later by itemPurchaseConfirmed.
     */
    public void shopItemStartPurchaseClick(ShopItem item) {
        fireNotice(EventsId.ResourceHardCashStartPurchase, item);
        App.findApi(BillingApi.class).purchase(item);
    }

    /**
     * Adds the item's value to hard cash, then fires the done notice with both the item and the
     * amount.
     */
    public void itemPurchaseConfirmed(ShopItem item) {
        ResourcesValue obtainItemCurrency = new ResourcesValue(Resources.hardCash, item.value.readValue());
        obtainItemCurrency.addToPlayer();
        fireNotice(PlayerApi.EventsId.ResourceHardCashPurchaseDone, item, obtainItemCurrency);
    }

    public ResourcesValue getBackBoardShopSymbolPrice(DictionaryWord symbol) {
        int price = getBlackboardShopSymbolPrice(symbol);
        return new ResourcesValue(Resources.hardCash, price);
    }

    /**
     * Digits have their own price. Otherwise the HSK price is capped: 5 or fewer strokes by the
     * 5-stroke limit, 3 or fewer by both limits. Example: HSK4 price 300, 3-stroke limit 50 and
     * 5-stroke limit 80 give 50 for a 3-stroke symbol, 80 for a 4-stroke one and 300 for 6
     * strokes.
     */
    private int getBlackboardShopSymbolPrice(DictionaryWord symbol) {
        if (symbol.isDigitSymbol()) {
            return getSettingValue(EnumSettings.blackboardShopPurchaseNumbers);
        }
        int price = getPrice(symbol, blackboardPurchaseByHsk);
        if (symbol.Strokes <= 3) {
            price = limitPriceDown(price, EnumSettings.blackboardShopPurchase3StrokeLimitPrice);
        }
        if (symbol.Strokes <= 5) {
            price = limitPriceDown(price, EnumSettings.blackboardShopPurchase5StrokeLimitPrice);
        }
        return price;
    }

    /**
     * Uses the setting that follows the symbol's HSK level in the given pair array.
     */
    private int getPrice(DictionaryWord symbol, Object[] array) {
        HSKLevel hskLevel = symbol.getHSKLevel();
        EnumSettings nextElement = (EnumSettings) ArrayUtils.getAfter(hskLevel, array);
        return getSettingValue(nextElement);
    }

    /**
     * Lowers the price to the limit but never raises it: limit 50 with price 300 gives 50, limit
     * 80 with price 30 gives 30.
     */
    private int limitPriceDown(int price, EnumSettings settings) {
        int limit = getSettingValue(settings);
        return Math.min(limit, price);
    }

    /**
     * On desktop with no current lesson the price is a fixed 125 hard cash. Symbols marked free
     * for the current lesson get the shared zeroPrice; others cost the collect setting for their
     * HSK level.
     */
    public ResourcesValue getCollectSymbolPrice(DictionaryWord symbol) {
        LectionSettings lection = apiLectionsStudyProgressApi.currentLection();
        if (lection == null && GdxHelper.isDesktop()) {
            return new ResourcesValue(Resources.hardCash, 125);
        }
        boolean isFreeCollectible = apiLectionsMaintanaceApi.findSentenceCollectibleSymbolInfo(symbol, lection, true).isFreeCollectible;
        if (isFreeCollectible) {
            if (this.zeroPrice == null) {
                this.zeroPrice = new ResourcesValue(Resources.hardCash, 0);
            }
            return this.zeroPrice;
        }
        int value = getSettingValue((EnumSettings) ArrayUtils.getAfter(symbol.getHSKLevel(), collectAdditionalSymbolsByHsk));
        return new ResourcesValue(Resources.hardCash, value);
    }

    public LectionsMaintanaceApi apiLectionsMaintanaceApi;

    /**
     * Sums the per-symbol print prices in hard cash; an empty cart costs 0, and prices 10, 10 and
     * 40 give 60.
     */
    public ResourcesValue getPrintSymbolsPrice(ArrayList<DictionaryWord> cartSymbols) {
        int count = 0;

        for (DictionaryWord e1 : cartSymbols) {
            int symbolPrintPrice = getSymbolPrintPrice(e1);
            count += symbolPrintPrice;
        }
        return new ResourcesValue(Resources.hardCash, count);
    }

    /**
     * Maps a Resources constant to its current holder value for the debug table.
     */
    public Callable.CRP<Object, Resources> toTransformGetHolderValue = new Callable.CRP<Object, Resources>() {
        @Override
        public Object call(Resources resource) {
            return resource.getHolder(app).getValue();
        }
    };

    /**
     * Hands the request to HTMLReflectHelper with this object; the command names written in
     * processResponse match methods of this class.
     */
    @Override
    public void processRequest(HttpRequest s) throws IOException {
        HTMLReflectHelper.handleCommand(this, s);
    }

    @Override
    public void processResponse(HttpResponse request, HtmlWriter writer) throws IOException {
        // Command buttons for the debug page, such as _debugAddRandomSymbol and
        // startLectionPassTest, named after methods of this class.
        writer.writeCommands(true, "refresh",
                "AppForMarketScreenshotBotCapture",
                "UserBehaviorSimulationUIBasedApi",
                "startFirebaseEmulation", "showTestMessage",
                "_debugAddRandomSymbol", "_debugAddRandomSymbolx10", "_debugAddRandomSymbolx100",
                "startLectionPassTest"
        );
        // Names and values come from the same Resources.values() order, so position iter pairs
        // each name with its value.
        List keys = ArrayUtils.mapArrayToList(Resources.values(), LangHelper.enumNameFn);
        ArrayList values = ArrayUtils.mapArrayToList(Resources.values(), toTransformGetHolderValue);
        XmlWriter table = writer.openTable();
        table.attribute("border", "1");
        table.attribute("cellspacing","0");
        table.attribute("cellpadding","2");
        {
            int iter = 0;
            for (Object key : keys) {
                writer.openRow();
                writer.writeHeaderCell(key);
                writer.writeCell(ArrayUtils.deepToString(ArrayUtils.getAt(iter,values)));
                iter ++;
                writer.closeRow();
            }
        }
        writer.closeTable();
        // Labels and values alternate; the row of equals signs only separates the groups.
        writer.writeVarargTable(
                "isChinseTTSLanguageMissing", apiTextToSpeechApi.isChinseTTSLanguageMissing,
                "isTTSGoogleApplicationMissing", apiTextToSpeechApi.isTTSGoogleApplicationMissing,
                "hintShown", hintAboutUseAudioShown,
                "isStastedLectionPassTest", BotManager.testModeEnabled,
                "============", "===========",
                "isPrintedHistoryLoaded", apiPrintedSheetStoreApi.isPrintedHistoryLoaded,
                "notifyIfValueEqualsOrMore.printHistory): 1",  Hboolean.atLeast(PlayerApi.getInstance().getResourceHolder(
                        Resources.printHistory), 1),
                "whenScreenIs(HanziScreen.class)", Hboolean.equalTo(apiScreenApi.currentScreenClass, HanziScreen.class)
        );
        // Both lists are pooled and released once the page is written.
        PoolLv1.release(keys);
        PoolLv1.release(values);
    }

    public transient UserBehaviorSimulationUIBasedApi apiUserBehaviorSimulationUIBasedApi;

    /**
     * Debug command that switches off statistics reporting while store screenshots are captured.
     */
    public void AppForMarketScreenshotBotCapture() {
        apiStatisticsWordsApi.reportDisabled.setValue(true);
    }

    public void UserBehaviorSimulationUIBasedApi() {
        apiUserBehaviorSimulationUIBasedApi.register();
    }

    /**
     * The notice goes out first; clearing the loading flag is posted to run later on the app loop
     * rather than here.
     */
    public void finishProcessingSavePrintSheet(PrintData printData) {
        fireNotice(EventsId.ProcessingSavePrintSheetDone, printData);
        GdxHelper.postRunnable(new Runnable() {
            @Override
            public void run() {
                isLoadingWhilePrintSheetGenerating.setValue(false);
            }
        });
    }

    /**
     * The flag is set before the notice, so listeners already see the loading state.
     */
    public void startProcessingSavePrintSheet(PrintData printData) {
        isLoadingWhilePrintSheetGenerating.setValue(true);
        fireNotice(EventsId.ProcessingSavePrintSheetStart, printData);
    }

    /**
     * Static bridges to the private gift-flag methods for callers that hold an instance.
     */
    public static void setPresentReceivedFlagFor(PlayerApi api) {
        api.setPresentReceivedFlag();
    }

    public static boolean isPresentSymbolsToCollectFor(PlayerApi api) {
        return api.isPresentSymbolsToCollect();
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static PlayerApi getInstance() {
        return App.findApi(PlayerApi.class);
    }

    /**
     * Linear search by class identity; returns null when no Classes entry has that screen.
     */
    public static Classes getClassesForScreen(Class screenClass) {
        for (Classes classes : Classes.values()) {
            if (classes.screenClass == screenClass) {
                return classes;
            }
        }
        return null;
    }

    public long getServerTime() {
        return apiGetServerTimeApi.getServerTime();
    }

    /**
     * Server day used by the start counters and as the gift receipt day.
     */
    public int getServerDay() {
        return apiGetServerTimeApi.getServerDay();
    }

    /**
     * The finished notice and mode reset happen only when the progress API reports the finish; the
     * menu screen is queued in every case.
     */
    public void lectionFinishedReading(LectionSettings selectedLection) {
        if (apiLectionsStudyProgressApi.lectionFinishedReading(selectedLection)) {
            fireNotice(PlayerApi.EventsId.lectionFinished, selectedLection);
            currentLectionMode.setNull();
        }
        apiScreenApi.addScreenTask(true,true, MenuLectionsListScreen.class,null);
    }

    public LectionsStudyProgressApi apiLectionsStudyProgressApi;

    /**
     * Sets the shared debug flag, then runs the tests with win screenshots only when the menu
     * screen is showing.
     */
    public void startFirebaseEmulation() {
        GdxHelper.booleanFlags.setValue(true);

        boolean withWinScreenshots = apiScreenApi.currentScreenClass.getValue() == MenuLectionsListScreen.class;
        FireBaseScreenTest.startTests(withWinScreenshots, false);
    }

    /**
     * The base handler runs first. A hanzi count change re-checks the gift flag, a stored sheet
     * marks the go-to-sheet popup as shown, a reading screen schedules the TTS hint after 5000 ms,
     * music playback marks the hint as not needed, and a completed exercise plays its sentence
     * when that setting is on.
     */
    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.isType(EventsId.ResourceHanziCountChange)) {
            setPresentReceivedFlagAsync();
        }
        if (notice.isType(PrintingApi.EventId.SheetGeneratedAndStored)) {
            Resources.firstPrintSheetGoToScreenSuggestionPopupShown.setTrue();
        }
        if (notice.hasArg(ScreenApi.EventsId.screenShown, ReadingScreen.class)
                || notice.hasArg(ScreenApi.EventsId.screenShown, ReadingScreenDesktop.class)) {
            showHint(5000, TopHintMessageEventsId.showHintAboutTTSSoundDuringReading);
        }
        if (notice.isType(AudioPlayer.EventsId.MusicPlayRequested)) {
            hintAboutUseAudioShown = true;
        }
        if (notice.isType(LectionsStudyProgressApi.EventsId.exerciseCompleted)
                && Resources.settingsPlayVoiceAudioWhenExerciseCompleted.isTrue()) {
            Sentence sentence = (Sentence) notice.getArg(0);
            apiAudioPlayer.play(TextToSpeechApi.VoiceType.RANDOM_MALE_FEMALE, sentence, 1f);
        }
    }

    /**
     * The TTS reading hint shows at most once per lesson and only while the stored counter is 5 or
     * less; each showing adds one, so from 0 it can appear for counter values 0 through 5. It is
     * skipped when Chinese TTS or the TTS app is missing. Other hints simply fire after the delay.
     */
    public void showHint(int millis, final TopHintMessageEventsId hint) {
        if (hint == TopHintMessageEventsId.showHintAboutTTSSoundDuringReading) {
            if (!hintAboutUseAudioShown) {
                int newValue = Resources.hintWhileReadingAboutSoundTTS.get(app);
                if (newValue > 5) {
                } else {
                    boolean chinseTTSLanguageMissing = apiTextToSpeechApi.isChinseTTSLanguageMissing.isTrue();
                    boolean isTTSGoogleApplicationMissing = apiTextToSpeechApi.isTTSGoogleApplicationMissing.isTrue();
                    if (chinseTTSLanguageMissing || isTTSGoogleApplicationMissing) {
                    } else {
                        Resources.hintWhileReadingAboutSoundTTS.increment(app);
                        hintAboutUseAudioShown = true;
                        GdxHelper.postDelayed(millis, new Runnable() {
                            @Override
                            public void run() {
                                // After the delay the lesson and screen are checked again, since
                                // the player may have left reading; the hint carries the first
                                // exercise sentence.
                                ReadingLectionData lection = apiLectionsStudyProgressApi.getCurrentLectionData();
                                if (lection != null) {
                                    Sentence sentence = lection.dataWithExercises.get(0);
                                    boolean verified = ReflectHelper.isTypeCompatible(apiScreenApi.currentScreenClass.getValue(), ReadingScreen.class);
                                    {
                                        if (verified) {
                                            hintMessageEvents.fire(hint, sentence);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        } else {
            GdxHelper.postDelayed(millis, new Runnable() {
                @Override
                public void run() {
                    hintMessageEvents.fire(hint);
                }
            });
        }

    }

    /**
     * fire only forwards to the base Events implementation.
     */
    public final Events hintMessageEvents = new Events() {

        @Override
        public void fire(final Enum<?> e, final Object[] datas) {
            super.fire(e, datas);
        }
    };

    /**
     * Hint ids with the text shown for each; none carries an empty string.
     */
    public enum TopHintMessageEventsId {
        none(""),
        showHintAboutTTSSoundDuringReading("Touch the screen for listening to voice speech."),
        showTestMessage("Touch the screen for listening to voice speech."),
        hintWordMarkedWithFavirotesYellowStar("Marked as favorite word to learn."),
        hintWordMarkedWithDisabledRedStar("Marked as learned word."),
        hintWordsMarkedWithDisabledBrownStar("HSK words marked as learned."),
        hintWordsMarkedWithDisabledSingleWordChangeBrownStar("Word belongs to learned HSK."),
        ;

        TopHintMessageEventsId(String string) {
            this.text = string;
        }

        public final String text;
    }

    /**
     * With confirmation requested and needed, only needConfirmToStartLection is fired and nothing
     * starts. Otherwise startLection decides; on success the mode, screen request, hint reset and
     * started notice follow in that order.
     */
    public void startLectionReading(final LectionSettings lection, boolean withConfirmation) {

        LectionsStudyProgressApi lectionsProgress = apiLectionsStudyProgressApi;
        if (withConfirmation && isNeedConfirmToStartLection(lection)) {
            fireNotice(PlayerApi.EventsId.needConfirmToStartLection, lection);
        } else {
            boolean hasResourceToStart = lectionsProgress.startLection(lection);
            if (hasResourceToStart) {
                currentLectionMode.setValue(LectionMode.ReadingAndExercises);
                fireNotice(PlayerApi.EventsId.lectionScreenRequested, lection);
                hintAboutUseAudioShown = false;
                fireNotice(PlayerApi.EventsId.lectionStarted, lection);//Fire Last
            } else {
                fireNotice(PlayerApi.EventsId.noResourceToObtainItem, lection);
            }

        }
    }

    /**
     * No confirmation for a lesson with no price, a free one or one already started. For a paid,
     * unstarted lesson it asks only when a different lesson is stored as purchased. Example: with
     * A purchased, starting paid B asks, while starting A or having nothing purchased does not.
     */
    private boolean isNeedConfirmToStartLection(LectionSettings lection) {
        {
            ResourcesValue priceToStartLection = apiLectionsStudyProgressApi.getPriceToStartLection(lection);
            if (priceToStartLection == null) {
                return false;
            }
            if (priceToStartLection.isFree()) {
                return false;
            }
            if (apiLectionsStudyProgressApi.isStarted(lection)) {
                return false;
            }
        }
        Holder havePurchasedLection = apiLectionsStudyProgressApi.playerPurchasedLection;
        if (havePurchasedLection.isNull()) {
        } else {
            Object purchasedCurrentLection = havePurchasedLection.getValue();
            if (purchasedCurrentLection == lection) {
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Debug command: clears the hint flag and shows the test hint after 1000 ms through the plain
     * delayed path of showHint.
     */
    private void showTestMessage() {
        hintAboutUseAudioShown = false;
        showHint(1000, TopHintMessageEventsId.showTestMessage);
    }

    /**
     * Null sentences are ignored; plays only when the focus audio setting is on.
     */
    public void playAudioOneSentenceFocused(Sentence sentence) {
        if (sentence != null) {
            if (Resources.settingsPlayAudioWhenSentenceFocused.isTrue()) {
                apiAudioPlayer.play(TextToSpeechApi.VoiceType.RANDOM_MALE_FEMALE, sentence, 1f);
            } else {
            }
        }
    }

    /**
     * Already collected symbols are left alone with no notice. Otherwise the price is taken, the
     * symbol is marked with origin BlackboardShop and the purchase notice carries the word; on a
     * shortfall the notice carries the shop symbol.
     */
    public void purchaseBlackboardSymbol(BlackboardShopSymbol symbol) {
        ResourcesValue obtainItemCurrency = getBackBoardShopSymbolPrice(symbol.symbol);
        boolean s = this.apiStatisticsWordsApi.isSymbolCollected(symbol.symbol);
        if (s) {
        } else {
            {
                Resources.hardCash.get(app);
            }
            if (obtainItemCurrency.isPlayerHasEnoungh()) {
                obtainItemCurrency.subFromPlayer();
                apiStatisticsWordsApi.forceSetPrintSymbolCollected(symbol.symbol, StatisticData.CollectedOrigin.BlackboardShop);
                fireNotice(EventsId.printSymbolFromBlackboardPurchased, symbol.symbol);
                {
                    Resources.hardCash.get(app);
                }
            } else {
                fireNotice(PlayerApi.EventsId.noResourceToObtainItem, symbol);
                {
                    Resources.hardCash.get(app);
                }
            }
        }
    }

    /**
     * Sets the mode, reads sentences and difficulty, prepares the reading page, records the start
     * in statistics, then requests the screen before the started notice.
     */
    public void startReadSentenceExercises() {
        {
            PlayerApi api = this;
            api.currentLectionMode.setValue(LectionMode.ExercisesReadSentence);
            ArrayList<Sentence> sentence = apiExercisesModeApi.getReadingSentences();
            ExercisesModeApi.ReadSentenceExercisesDifficuly readingSentencesDifficulty = api.apiExercisesModeApi.readingSentencesDifficulty.getValue();
            apiExercisesModeApi.setupCurrentReadingPage();
            api.apiStatisticsWordsApi.readSentenceExercisesStarted(readingSentencesDifficulty);
            api.fireNotice(EventsId.exercisesScreenRequested, sentence);
            api.fireNotice(EventsId.readSentencesExerciseStarted, readingSentencesDifficulty);
        }
    }

    /**
     * The start is handed to GdxHelper.postWhen with a flag that is true while the menu screen is
     * current; the menu is requested afterwards only when that flag is false. The started notice
     * uses the random-exercise difficulty.
     */
    public void startDebugSentenceExercises(final Sentence sentence) {
        Hboolean onMenuAndSentence = Hboolean.equalTo(apiScreenApi.currentScreenClass, MenuLectionsListScreen.class);
        GdxHelper.postWhen(1000L, onMenuAndSentence, new Runnable() {
            @Override
            public void run() {
                String modelString = sentence.toModelString();
                System.out.println("PlayerApi.startDebugSentenceExercises() " + modelString);
                currentLectionMode.setValue(LectionMode.ExercisesGeneratedRandomSentence);
                ArrayList<Sentence> exercises = apiExercisesModeApi.startDebugSentenceExercises(sentence);
                fireNotice(EventsId.exercisesScreenRequested, exercises);
                ExercisesModeApi.ExercisesDifficuly exercisesDifficuly = apiExercisesModeApi.exercisesDifficulty.getValue();
                fireNotice(EventsId.randomSentenceExercisesStarted, exercisesDifficuly);
            }
        });
        if (onMenuAndSentence.isFalse()) {
            apiScreenApi.addScreenTask(true,true, MenuLectionsListScreen.class,null);
        }

    }

    /**
     * Debug page command that delegates to BotManager.
     */
    public void startLectionPassTest() {
        BotManager.startLectionPassTest();
    }
}
