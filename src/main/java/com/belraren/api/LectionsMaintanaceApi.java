/*
 * Keeps one saved maintenance record per lection, holding a free symbol and three additional
 * symbols to collect, each tied to a reading sentence. The symbols are picked from the lection's
 * unique characters. setupApp reads saved records in the background and links them to menu
 * lections by name once the menu is loaded. Once statistics and the dictionary are loaded as well,
 * it gives each menu lection a free symbol and schedules reassignSymbolsTask. Records are created
 * on demand through getStorage, and the shared obtainedSymbols set keeps symbols already given out
 * from later picks. Changes go through dataUpdated, which batches changed records and writes them
 * on a background executor, and player notices rerun the reassignment.
 */
package com.belraren.api;

import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.NamedRunnable;
import com.belraren.OnTrueValueRun;
import com.belraren.api.serialization.PlayerIdToStreamByFileHandle;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.gdx.GdxHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.gdx.utils.StringBuildHelper;
import common.serialize.SerializeHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.link.LinkHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**Maintains lection settings and the symbols and sentences to be collected in each lection. */
@Keep @ApiRegister
public class LectionsMaintanaceApi extends AppHandler implements AppSetupListener, HttpHandler {

    /**
     * Key extractor that setupApp hands to fillMapByKey, so loaded records are indexed in map by
     * the LectionSettings they were linked to.
     */
    public static final Callable.CRP<LectionSettings, LectionSettingsMaintainceSettings> toLectionSettings = new Callable.CRP<LectionSettings, LectionSettingsMaintainceSettings>() {
        @Override public LectionSettings call (LectionSettingsMaintainceSettings it) {
            return it.lectionSettings;
        }
    };

    /**
     * Set only in setupApp, so createCall hands null to any record created before setup has run.
     */
    public App                                                                                                   app;
    /**
     * Reads and writes lectionMaintanceData. It is built in the constructor and given the app in
     * setupApp before the background read is scheduled.
     */
    public final PlayerIdToStreamByFileHandle                                                                    lectionMaintaniceStreamProvider;
    /**
     * Collaborating APIs, all fetched from the app in setupApp; they stay null until then, and
     * most methods here dereference them.
     */
    public transient LectionsSentencesMenuDataApi                                                                apiLectionsSentencesMenuDataApi;
    public transient LectionsStudyProgressApi                                                                    apiLectionsStudyProgressApi;
    public transient FileResourcesLoadingApi                                                                     apiFileResourcesLoadingApi;
    public transient DictionaryWordFavoritesStateApi                                                             apiDictionaryWordFavoritesStateApi;
    public WordsDatabaseApi                                                                                      apiWordsDatabaseApi;
    public PlayerApi                                                                                             apiPlayerApi;
    public StatisticsWordsApi                                                                                    apiStatisticsWordsApi;
    /** Maintenance data of all lections, persisted through lectionMaintaniceStreamProvider. */
    public ArrayList<LectionSettingsMaintainceSettings>                                                          lectionMaintanceData = LangHelper
                                                                                                                         .newEmptyArrayList();
    /**
     * Set false each time reAssignObtainedMenuFreeSymbols schedules a pass and true as the last
     * step of reassignSymbolsTask. It therefore shows whether the latest scheduled reassignment
     * has finished.
     */
    public final Hboolean                                                                                        lectionsFreeSymbolsInitialized
                                                                                                                         = new Hboolean(false);
    /**
     * Starts with no holders. setupApp clears it and adds readRangeDone plus a holder that is set
     * once records are linked to lections. reAssignObtainedMenuFreeSymbols waits on it.
     */
    public final HBooleanSum                                                                                     isLectionslectionMaintaniceDataLoadedAndInitialized
                                                                                                                         = new HBooleanSum(new Holder[0]);
    /**
     * Set true after setupApp's initial free symbol pass over the grouped menu lections, or at
     * once when debug emulation skips that pass.
     */
    public final Hboolean                                                                                        onInitSetupFreeSymbolsDone;
    /**
     * Handed to SerializeHelper.readRanges as the flag for the read of saved records into
     * lectionMaintanceData, and reset to false on each setupApp.
     */
    public final Hboolean                                                                                        readRangeDone;
    /**
     * Index from lection to its record. setupApp fills it from loaded records, and getStorage adds
     * records that createCall makes for lections not yet present.
     */
    public HashMap<LectionSettings, LectionSettingsMaintainceSettings>                                           map                    = PoolLv1
                                                                                                                                         .obtainHashMap();
    /**
     * Reset to false in setupApp and given a name in the constructor.
     */
    public final Hboolean                                                                                        isDataReadDone         = new Hboolean(false);
    /**
     * Reassignment pass that reAssignObtainedMenuFreeSymbols schedules. It reads statistics, menu
     * lections and the favorites state, so it must run only after all of them are loaded.
     */
    public final Runnable                                                                                        reassignSymbolsTask    = new Runnable() {
                                                                                                                                            @Override public void run () {
                                                                                                                                                // Logs whether statistics are loaded at the moment
                                                                                                                                                // the pass starts.
                                                                                                                                                System.out.println(
                                                                                                                                                   "LectionsMaintanaceApi.setupApp(...).new Runnable() {...}.run() "
                                                                                                                                                      + apiStatisticsWordsApi.isLoaded);

                                                                                                                                                ArrayList <DictionaryWordStatistics> statisticsWordsForObtainedSymbols
                                                                                                                                                   = apiStatisticsWordsApi
                                                                                                                                                      .getStatistics(
                                                                                                                                                         StatisticOfDictionaryWord.isSymbolCollected);

                                                                                                                                                /* this is used to avoid obtained symbols in free symbols */
                                                                                                                                                for (DictionaryWordStatistics statsWord :
                                                                                                                                                   statisticsWordsForObtainedSymbols)
                                                                                                                                                    obtainedSymbols
                                                                                                                                                       .add(statsWord.Key);

                                                                                                                                                // Only the keys are kept, so the statistics list can
                                                                                                                                                // go back to the pool right after the copy.
                                                                                                                                                LangHelper.releaseList(statisticsWordsForObtainedSymbols);
                                                                                                                                                // This pass walks the HSK lections only, while
                                                                                                                                                // setupApp's initial pass walks
                                                                                                                                                // getGroupedMenuItemsList instead.
                                                                                                                                                ArrayList <LectionSettings> lections = apiLectionsSentencesMenuDataApi.getHSKLections()
                                                                                                                                                   .lections;
                                                                                                                                                // Keys met so far in this pass. When two lections
                                                                                                                                                // hold the same free symbol, the first in list order
                                                                                                                                                // keeps it. Example: lections A and B both hold "X":
                                                                                                                                                // add returns true for A and false for B, so only B
                                                                                                                                                // is reassigned.
                                                                                                                                                HashSet <String> usedKeys = LangHelper.newHashSet();
                                                                                                                                                for (LectionSettings lection : lections) {
                                                                                                                                                    DictionaryWord freeSymbol = lection
                                                                                                                                                       .getFreeSymbolToCollect();

                                                                                                                                                    /*
                                                                                                                                                  * If lection free symbol is
                                                                                                                                                  * already collected then clear
                                                                                                                                                  * word to make it poll next
                                                                                                                                                  * empty and fetch it. */
                                                                                                                                                    if (freeSymbol != null) {
                                                                                                                                                        if (usedKeys.add(freeSymbol.Key) == false)
                                                                                                                                                            freeSymbol = null;
                                                                                                                                                        // A lection that has not started also drops a symbol
                                                                                                                                                        // the favorites state disables by HSK or red star,
                                                                                                                                                        // while a started lection keeps it.
                                                                                                                                                        if (freeSymbol != null) if (lection.isStarted() == false
                                                                                                                                                           && apiDictionaryWordFavoritesStateApi
                                                                                                                                                              .isDisabledByHSKOrRedStar(freeSymbol))
                                                                                                                                                            freeSymbol = null;
                                                                                                                                                    }
                                                                                                                                                    // The && binds first, so a lection is reassigned
                                                                                                                                                    // when its symbol was dropped above, or when the
                                                                                                                                                    // symbol is collected and the lection has not
                                                                                                                                                    // started. The local null only triggers
                                                                                                                                                    // forceReAssignInitialFreeSymbol, which clears the
                                                                                                                                                    // stored slot itself.
                                                                                                                                                    if (freeSymbol == null
                                                                                                                                                       || apiStatisticsWordsApi.isSymbolCollected(
                                                                                                                                                          freeSymbol)
                                                                                                                                                         && lection.isStarted() == false) forceReAssignInitialFreeSymbol(
                                                                                                                                                       lection);
                                                                                                                                                }
                                                                                                                                                // The key set is only needed for this pass and goes
                                                                                                                                                // back to the pool here.
                                                                                                                                                PoolLv1.release(usedKeys);
                                                                                                                                                // Lets anything waiting on the flag know the pass is
                                                                                                                                                // over; reAssignObtainedMenuFreeSymbols cleared it
                                                                                                                                                // before scheduling.
                                                                                                                                                lectionsFreeSymbolsInitialized.setValue(true);
                                                                                                                                            }
                                                                                                                                        };
    /**
     * Single-slot runner. post stores a runnable and hands this task to executor only when the
     * slot is empty, so a post made while one is pending is dropped rather than queued.
     */
    public NamedRunnable                                                                                         task                   = new NamedRunnable(
                                                                                                                                                "") {
                                                                                                                                            public TaskExecutor                   executor;
                                                                                                                                            public final Holder <Runnable> task = new Holder<Runnable>();

                                                                                                                                            public void post (Runnable runnable) {
                                                                                                                                                if (task.isNull()) {
                                                                                                                                                    task.setValue(runnable);
                                                                                                                                                    executor
                                                                                                                                                       .executeNamed(this);
                                                                                                                                                }
                                                                                                                                            }

                                                                                                                                            // The slot is cleared only after the runnable
                                                                                                                                            // returns, so posts made during the run are dropped
                                                                                                                                            // too.
                                                                                                                                            @Override public void run () {
                                                                                                                                                task.getValue()
                                                                                                                                                   .run();
                                                                                                                                                task.setNull();
                                                                                                                                            }
                                                                                                                                        };

    /** Initializes the free symbol of each lection */
    public final EachElementAction <LectionSettings>                                                             initialSetupNextSymbolToBeCollected
                                                                                                                         = new EachElementAction<LectionSettings>() {
                                                                                                                                   // Used by setupApp's initial pass through
                                                                                                                                   // forEachIndexed; it returns false for each lection.
                                                                                                                                   @Override public boolean run (LectionSettings lection,
                                                                                                                                      int positionId) {
                                                                                                                                       initializeFreeSymbol(
                                                                                                                                          lection);
                                                                                                                                       return false;
                                                                                                                                   }
                                                                                                                               };

    /**
     * Same initialization as initialSetupNextSymbolToBeCollected, but it takes the lection from a
     * maintenance record instead of a menu item.
     */
    public final EachElementAction <LectionSettingsMaintainceSettings>                                           initialSetupNextSymbolToBeCollected1
                                                                                                                         = new EachElementAction<LectionSettingsMaintainceSettings>() {
                                                                                                                                   @Override public boolean run (LectionSettingsMaintainceSettings maintanceSettings,
                                                                                                                                      int positionId) {
                                                                                                                                       LectionSettings lection = maintanceSettings.lectionSettings;
                                                                                                                                       initializeFreeSymbol(
                                                                                                                                          lection);
                                                                                                                                       return false;
                                                                                                                                   }
                                                                                                                               };

    /**
     * Orders lections by the lectionStartDate in their records, passing the values to compareLongs
     * as (o2, o1), which reverses what (o1, o2) would give. getStorage creates a record for a
     * lection that has none, so comparing can add records to lectionMaintanceData.
     */
    public final Comparator <LectionSettings>                                                                    comparatorByLectionStartDate
                                                                                                                         = new Comparator<LectionSettings>() {
                                                                                                                                   public int compare (LectionSettings o1, LectionSettings o2) {
                                                                                                                                       LectionSettingsMaintainceSettings maintaniceO1 = getStorage(
                                                                                                                                                                                                   o1);
                                                                                                                                       long thisVal = maintaniceO1.lectionStartDate;
                                                                                                                                       LectionSettingsMaintainceSettings maintaniceO2 = getStorage(
                                                                                                                                                                                                   o2);
                                                                                                                                       long anotherVal = maintaniceO2.lectionStartDate;
                                                                                                                                       return ((CalcUtils.compareLongs(anotherVal, thisVal)));
                                                                                                                                   }
                                                                                                                               };

    /**
     * Factory behind getStorage for lections without a record. The lock on lectionMaintanceData
     * makes reading the size and appending one step, so a new id equals the list size at that
     * moment. Example: with 5 records held, the next new record gets id 5 and lands at index 5.
     */
    public final Callable.CRP <LectionSettingsMaintainceSettings, LectionSettings> createCall  = new Callable.CRP<LectionSettingsMaintainceSettings, LectionSettings>() {

                                                                                                        @Override public LectionSettingsMaintainceSettings call (LectionSettings it) {
                                                                                                           synchronized (lectionMaintanceData) {
                                                                                                               LectionSettingsMaintainceSettings value = new LectionSettingsMaintainceSettings(it);
                                                                                                               value.setupApp(app);
                                                                                                               value.id = lectionMaintanceData.size();
                                                                                                               lectionMaintanceData.add(value);
                                                                                                               return value;
                                                                                                           }
                                                                                                       }
                                                                                                   };

    /**
     * Filter that getAvailableSymbols uses to drop words the statistics already mark as collected.
     */
    public final EachElementAction <DictionaryWord>                                                              isSymbolCollected
                                                                                                                         = new EachElementAction<DictionaryWord>() {
                                                                                                                                   @Override public boolean run (DictionaryWord word,
                                                                                                                                      int positionId) {
                                                                                                                                       return apiStatisticsWordsApi.isSymbolCollected(word);
                                                                                                                                   }
                                                                                                                               };

    /** Symbols already assigned or collected; they are excluded when picking new symbols */
    public final HashSet <String>                                                                                obtainedSymbols        = LangHelper
                                                                                                                                         .newHashSet();

    /**
     * The stream provider stores LectionSettingsMaintainceSettings under the lectionPreferences
     * content type. The names given below label the readiness flags.
     */
    public LectionsMaintanaceApi() {
        this.lectionMaintaniceStreamProvider = (PlayerIdToStreamByFileHandle) new PlayerIdToStreamByFileHandle(LectionsMaintanaceApi.class,
                                                                                  LectionSettingsMaintainceSettings.class, FileResourcesLoadingApi.ContentType.lectionPreferences, "lectionMaintanice",
                                                                                  20, 10000)
           .setFilesSequenceSaveMore(true);
        this.onInitSetupFreeSymbolsDone = new Hboolean(false);
        this.isDataReadDone.name = "isDataReadDone";
        this.readRangeDone = new Hboolean(false);
        this.readRangeDone.name = "readRangeDone";
        isLectionslectionMaintaniceDataLoadedAndInitialized.name = "isLectionslectionMaintaniceDataLoadedAndInitialized";
    }

    /**
     * Searches only the reading-exercise subset of sentences, so both startFromId and the returned
     * value are positions in that filtered list, not in sentences. On a match it stores the
     * sentence's Chinese text and id in collectiblesInfo and queues the parent record for saving.
     */
    private int assignSentence (SentenceCollectibleSymbolInfo collectiblesInfo, ArrayList <Sentence> sentences,
                                  int startFromId) {
        String chinese = collectiblesInfo.getSymbolText();
        System.out
           .println("LectionsMaintanaceApi.assignSentence() " + chinese + " startFromId " + startFromId + " " + collectiblesInfo);
        // An empty symbol returns -1 before any search and leaves the slot's sentence fields as
        // they were.
        if (StringHelper.isEmpty(chinese)) return -1;
        // keepIf works on the list that cloneArrayList returns, which is released to the pool
        // right after the search.
        ArrayList <Sentence> items = LangHelper.cloneArrayList(sentences);
        ArrayUtils.keepIf(items, Sentence.READING_EXERCISE_FILTER);
        ObjectsCall <Sentence, String> containsChinese = Sentence.CHINESE_CONTAINS;
        Sentence sentence = null;
        int sentenceIndex = -1;
        // Takes the first reading sentence at or after startFromId that contains the symbol.
        // Returns its index in the filtered list, or -1 when none does or when startFromId is
        // past the end.
        for (int i = startFromId, n = IArrayUtils.sizeOf(items); i < n; i++) {
            if (containsChinese.compare(items.get(i), chinese)) {
                sentence = items.get(i);
                sentenceIndex = i;
                break;
            }
        }
        PoolLv1.release(items);
        int sentenceId;
        if (sentence != null) {
            // The stored symbolSentenceId is the sentence's own id, unlike the returned value,
            // which is a position in the filtered list.
            sentenceId = sentence.getId();
            collectiblesInfo.sentenceToCollectSymbolFrom = sentence.getChinese();
            collectiblesInfo.symbolSentenceId = sentenceId;
            // dataUpdated is reached through the parent record's own api field with no null check,
            // so the info must belong to a record whose fields are set up.
            collectiblesInfo.parent.apiLectionsMaintanaceApi.dataUpdated(collectiblesInfo.parent, false);
            collectiblesInfo.parent.apiLectionsMaintanaceApi.dataUpdated(collectiblesInfo.parent, false);
        } else {
            sentenceId = -1;
        }
        return sentenceIndex;
    }

    /**
     * Three-argument form that always asks the four-argument form to drop symbols the favorites
     * state disables by HSK or red star.
     */
    private ArrayList <DictionaryWord> getAvailableSymbols (HashSet <String> noCollectSymbols, LectionSettings settings,
                                                              boolean availableOnly) {

        return getAvailableSymbols(noCollectSymbols, settings, true, availableOnly);
    }

    private HSKLevel getInitializeSymbolHSKMinLevel (final LectionMenuType levelType) {
        HSKLevel minLevel = HSKLevel.HSK1;
        // menu type ordinal 4 starts at HSK3, ordinal 3 at HSK2
        switch (levelType.ordinal()) {
        case 4:
            minLevel = HSKLevel.HSK3;
            break;
        case 3:
            minLevel = HSKLevel.HSK2;
            break;
        default:
            break;
        }
        // Any ordinal other than 3 or 4, for example 0 or 5, keeps HSK1.
        return minLevel;
    }

    /**
     * Looks up the registered instance through the App's API registry.
     */
    public static LectionsMaintanaceApi getInstance () {
        return App.findApi(LectionsMaintanaceApi.class);
    }

    /**
     * Fills an empty slot only. It takes the first matching word out of availableSymbols and
     * records its key in obtainedSymbols, so later lists leave it out. It then sets the key as the
     * slot's text and queues the parent for saving. Returns true only when a symbol was set; a
     * slot that already holds one is left as is and gives false.
     */
    private boolean initializeSymbol (HSKLevel initSymbolHSKMinLevel, SentenceCollectibleSymbolInfo colectiblesInfo,
                                      ArrayList <DictionaryWord> availableSymbols) {
        if (colectiblesInfo.isSymbolEmpty()) {
            DictionaryWord symbol = getSymbolToAssign(initSymbolHSKMinLevel, availableSymbols);
            if (symbol != null) {
                obtainedSymbols.add(symbol.Key);
                String text;
                colectiblesInfo.symbolToCollect.setText(text = symbol.Key);
                if (colectiblesInfo.parent != null) colectiblesInfo.parent.apiLectionsMaintanaceApi.dataUpdated(colectiblesInfo.parent,
                                                                                                                  false);
                System.out.println("LectionsMaintanaceApi.initializeSymbol() " + symbol.Key);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps an existing symbol or picks one, then looks for a sentence from fromSentencePosition.
     * While no sentence is found, it clears the slot and tries another symbol, up to 5 more times.
     * Every retry gets a different word because each pick is removed from availableSymbols, and
     * rejected words stay in obtainedSymbols. Returns the filtered-list position of the sentence,
     * or -1.
     */
    private int reAssignSymbolAndSentece (SentenceCollectibleSymbolInfo collectiblesInfo, HSKLevel hskLevel,
                                            ArrayList <Sentence> sentences, ArrayList <DictionaryWord> availableSymbols,
                                            int fromSentencePosition) {
        initializeSymbol(hskLevel, collectiblesInfo, availableSymbols);
        // Nothing to search for when no symbol could be set, for example when availableSymbols
        // holds no word for this level.
        if (collectiblesInfo.isSymbolEmpty()) return -1;
        int sentenceId = assignSentence(collectiblesInfo, sentences, fromSentencePosition);
        boolean assignSentenceSuccessfull = sentenceId >= 0;
        int attemps = 5;
        while (assignSentenceSuccessfull == false && attemps > 0) {
            // The slot is cleared in full, collected flag included, so the next initializeSymbol
            // sees it as empty and picks anew. If the list has no match left, the slot stays empty
            // and assignSentence returns -1 for the rest of the attempts.
            collectiblesInfo.isSymbolCollectedDuriongLection.setValue(false);
            collectiblesInfo.symbolToCollect.setNull();
            collectiblesInfo.sentenceToCollectSymbolFrom = null;
            collectiblesInfo.symbolSentenceId = -1;
            initializeSymbol(hskLevel, collectiblesInfo, availableSymbols);
            sentenceId = assignSentence(collectiblesInfo, sentences, fromSentencePosition);
            assignSentenceSuccessfull = sentenceId >= 0;
            attemps--;
        }
        return sentenceId;
    }

    /** Assign next purchase required symbol which is presented in sentencesLesson */
    public void assignPurchaseSymbolsAndSentences (LectionSettings lectionSettings, ArrayList <Sentence> sentences) {
        TimeLog.Event logEvent = TimeLog.begin("assignPurchaseSymbolsAndSentences", lectionSettings.name);
        LectionSettingsMaintainceSettings maintanceSettings = getStorage(lectionSettings);
        {
            initializeFreeSymbol(lectionSettings);
            // The free symbol's sentence is searched from position 0, and its result sets where
            // the search for the additional symbols begins.
            int freeSentenceId = assignSentence(maintanceSettings.freeSymbol, sentences, 0);
            // Pool for the three additional slots, limited to symbols the statistics mark
            // available to be collected. The free symbol is already in obtainedSymbols, so none of
            // these repeats it.
            ArrayList <DictionaryWord> availableSymbols = getAvailableSymbols(this.obtainedSymbols, lectionSettings, true);

            // With no available symbols, the three additional slots keep whatever they held.
            if (!ArrayUtils.isNullOrEmptyCollection(availableSymbols)) {
                // Each additional slot, at HSK2, HSK3 and HSK4, is searched from one past the
                // furthest position so far, so found sentences appear in order. Example: free
                // found at 3 starts additional1 at 4. Additional1 found at 7 gives max(4, 7) + 1 =
                // 8 for additional2. Additional2 not found gives max(8, -1) + 1 = 9 for
                // additional3. A missing free sentence (-1) starts the search at 1.
                int additionalSentenceId1 = Math.max(0, freeSentenceId);
                additionalSentenceId1 += 1;
                additionalSentenceId1 = Math.max(additionalSentenceId1,
                                                    reAssignSymbolAndSentece(maintanceSettings.additionalSymbol1, HSKLevel.HSK2, sentences, availableSymbols,
                                                                               additionalSentenceId1));
                additionalSentenceId1 += 1;
                additionalSentenceId1 = Math.max(additionalSentenceId1,
                                                    reAssignSymbolAndSentece(maintanceSettings.additionalSymbol2, HSKLevel.HSK3, sentences, availableSymbols,
                                                                               additionalSentenceId1));
                additionalSentenceId1 += 1;
                reAssignSymbolAndSentece(maintanceSettings.additionalSymbol3, HSKLevel.HSK4, sentences, availableSymbols,
                                           additionalSentenceId1);
            }
            LangHelper.releaseList(availableSymbols);

        }
        TimeLog.end(logEvent);
    }

    /**
     * A finish and the present rerun the free symbol reassignment, which waits for the same data as at setup.
     */
    @Override public void consumeNotice (Notice notice) {
        super.consumeNotice(notice);
        // Event ids outside these cases do nothing beyond the super call.
        switch (notice.getEnumArg(PlayerApi.EventsId.class)) {
        case lectionFinished:
            LectionSettings lectionSettings = (LectionSettings)notice.getFirstArg();
            reAssignObtainedMenuFreeSymbols();
            break;
        case printSymbolsPresentReceived:
            reAssignObtainedMenuFreeSymbols();
            // the reassignment keeps a started lection's symbol: the current one is checked as below
        case printSymbolCollectedWhileReading:
            // The lection's collected free symbol gives way to a new one, so no lection start finds it collected.
            LectionSettings current = apiLectionsStudyProgressApi.currentLection();
            if (current != null && getStorage(current).freeSymbol.isSymbolCollected()) forceReAssignInitialFreeSymbol(current);
            break;
        }
    }

    /**
     * Records changed since the last flush. It is a set, so a record updated several times before
     * the delayed save is written once.
     */
    public HashSet <LectionSettingsMaintainceSettings> updatedDataSet                = LangHelper.newHashSet();
    /**
     * True from the first dataUpdated until a save task finishes writing.
     */
    public final Hboolean                              isSaving                      = new Hboolean(false);


    /**
     * Queues the record and posts a flush after a delay of 1000, or 0 when onlyAddToList is true.
     * The flush drains every queued record, including ones added by other calls during the delay,
     * and writes them in one task. A flush that finds the set already drained by an earlier flush
     * passes an empty list to writeRange.
     */
    public void dataUpdated (LectionSettingsMaintainceSettings lectionSettings, boolean onlyAddToList) {
        isSaving.setValue(true);
        // Added with synchronization because dataUpdated is also called from executor tasks, such
        // as the deferred setAvailableToBeCollected run in initializeFreeSymbol.
        IArrayUtils.addSynchronized(updatedDataSet, lectionSettings);
        GdxHelper.postDelayed(onlyAddToList ? 0 : 1000, new Runnable() {
            @Override public void run () {
                final ArrayList <LectionSettingsMaintainceSettings> updatedList = LangHelper.newEmptyArrayList();
                // Draining empties the set, so records updated after this point wait for the next
                // posted flush.
                ArrayUtils.drainInto(updatedList, updatedDataSet);
                {
                    NamedRunnable task = new NamedRunnable("Save lectionMaintanceData") {
                        @Override public void run () {
                            // writeRange receives the whole data list plus the changed subset;
                            // updatedList goes back to the pool only after the write returns.
                            apiFileResourcesLoadingApi.writeRange(lectionMaintaniceStreamProvider, lectionMaintanceData,
                                                                  updatedList);
                            LangHelper.releaseList(updatedList);
                            isSaving.setValue(false);
                        }
                    };
                    LangHelper.backupSingleExecutor.executeNamed(task);
                }

            }
        });
    }

    /**
     * getStorage makes a fresh record when the lection has none, so the lookup then searches that
     * new record.
     */
    public SentenceCollectibleSymbolInfo findBySentence (final Sentence selectedSentence, LectionSettings currentLection) {
        final LectionSettingsMaintainceSettings maintanceSettings = getStorage(currentLection);
        return maintanceSettings.findSymbolForSentence(selectedSentence);
    }

    public SentenceCollectibleSymbolInfo findBySymbol (final String symbol, LectionSettings currentLection) {
        return getStorage(currentLection).findSymbolByText(symbol);
    }

    /** Try find collected symbols info. Maybe null, but this is not normal. */
    public SentenceCollectibleSymbolInfo findSentenceCollectibleSymbolInfo (final DictionaryWord symbol,
                                                                              LectionSettings lesson, boolean failOnNull) {
        // With failOnNull a missing entry fails validateWithMessage; without it, null is returned
        // to the caller.
        LectionSettingsMaintainceSettings maintanceSettings = getStorage(lesson);
        SentenceCollectibleSymbolInfo collectibleInfo = maintanceSettings.findSymbolByText(symbol.Key);
        if (failOnNull) {
            LangHelper.validateWithMessage(collectibleInfo != null,
                                             "CollectableSymbols not found for " + symbol + " Seems it is no assigned yet.");
        }
        return collectibleInfo;
    }

    /**
     * Clears every field of the free slot, the collected-during-lection flag included, so
     * initializeFreeSymbol sees an empty slot and picks a new symbol. The old symbol stays in
     * obtainedSymbols and is not picked again.
     */
    public void forceReAssignInitialFreeSymbol (LectionSettings lection) {
        SentenceCollectibleSymbolInfo freeSymbol = getStorage(lection).freeSymbol;
        freeSymbol.isSymbolCollectedDuriongLection.setValue(false);
        freeSymbol.symbolToCollect.setNull();
        freeSymbol.sentenceToCollectSymbolFrom = null;
        freeSymbol.symbolSentenceId = -1;
        initializeFreeSymbol(lection);
    }

    /**
     * Debug listing of the current lection's slots. Each entry is its 1-based position, a colon,
     * the symbol text, "id:", the sentence id and a space. Example: two slots give "1:<text>id:12
     * 2:<text>id:-1 ", where -1 is what a cleared slot holds.
     */
    public String getAssignedSymbols () {
        LectionSettings currentLection = apiLectionsStudyProgressApi.currentLection();
        LectionSettingsMaintainceSettings maintaniceSettings = getStorage(currentLection);
        SentenceCollectibleSymbolInfo[] symbols = maintaniceSettings.values;
        StringBuildHelper builder = StringBuildHelper.acquire();
        {
            for (int i = 0, n = ArrayUtils.lengthOfArray(symbols); i < n; i++) {
                SentenceCollectibleSymbolInfo symbolInfo = symbols[i];
                int symbolId = i + 1;
                builder.appendTwo(symbolId + "", ":");
                builder.appendFour(symbolInfo.getSymbolText(), "id:", symbolInfo.symbolSentenceId, " ");
            }
        }
        return builder.toString();
    }

    /** @return return Assigned symbol */
    public String getFreeSymbol (LectionSettings lection) {
        return getStorage(lection).freeSymbol.getSymbolText();
    }

    /**
     * Every slot lookup comes through here, so any lection gets a record on first use. createCall
     * appends that record to lectionMaintanceData, which the save and the HTTP table read.
     */
    public LectionSettingsMaintainceSettings getStorage (LectionSettings lesson) {
        return LinkHelper.getOrComputeSync(map, lesson, createCall);
    }

    /** Removes and returns the first symbol matching the HSK level, or null if there is none */
    public DictionaryWord getSymbolToAssign (HSKLevel hskLevel, ArrayList <DictionaryWord> symbolsToGet) {
        ObjectsCall <DictionaryWord, HSKLevel> levelMatcher = DictionaryWord.hskLevelAtLeastMatcher;
        DictionaryWord symbol = null;
        for (int i = 0, n = IArrayUtils.sizeOf(symbolsToGet); i < n; i++) {
            if (levelMatcher.compare(symbolsToGet.get(i), hskLevel)) {
                // Removing the pick means one list never gives out the same word twice, which the
                // callers rely on when they share a list across slots or retries.
                symbol = symbolsToGet.remove(i);
                break;
            }
        }
        if (symbol != null) {
            return symbol;
        }
        return null;
    }

    /** Validate initialSymbol not empty and setup populated with symbol. */
    public void initializeFreeSymbol (LectionSettings lection) {
        LectionSettingsMaintainceSettings maintanceSettings = getStorage(lection);
        final SentenceCollectibleSymbolInfo info = maintanceSettings.freeSymbol;
        // Read before anything changes, because a symbol collected during the current lection is
        // kept by the check below.
        boolean wasInitiallyCollected = info.isSymbolCollectedDuriongLection.isTrue();
        // The && binds first, so the symbol is repicked when the slot is empty, or when its symbol
        // is collected but not during this lection. Example: a symbol collected elsewhere is
        // replaced, while one collected during this lection is kept.
        if (info.isSymbolEmpty() || wasInitiallyCollected == false && info.isSymbolCollected()) {
            // First pool: lection symbols not disabled by HSK or red star and not yet obtained or
            // collected, without the available-to-be-collected filter.
            ArrayList <DictionaryWord> availableSymbols = getAvailableSymbols(obtainedSymbols, lection, false);
            {
                final HSKLevel hskLevel = getInitializeSymbolHSKMinLevel(lection.levelType);
                // Tries the menu type's minimum level first, then HSK1 in the same pool; a failed
                // attempt removes nothing from the list.
                if (initializeSymbol(hskLevel, info, availableSymbols) == false) {
                    initializeSymbol(HSKLevel.HSK1, info, availableSymbols);
                }
                // Still empty, so the pool is rebuilt to also keep symbols disabled by HSK or red
                // star, and HSK1 is tried once more.
                if (StringHelper.isEmpty(info.getSymbolText())) {
                    LangHelper.releaseList(availableSymbols);
                    availableSymbols = getAvailableSymbols(obtainedSymbols, lection, false, false);

                    boolean nullOrEmpty = ArrayUtils.isNullOrEmptyCollection(availableSymbols);
                    initializeSymbol(HSKLevel.HSK1, info, availableSymbols);
                    info.getSymbolText();
                }
                LangHelper.releaseList(availableSymbols);
            }
        }
        // The text goes into obtainedSymbols on every call, including when the slot kept its
        // earlier symbol.
        String symbolText = info.getSymbolText();
        obtainedSymbols.add(symbolText);
        final DictionaryWord initialSymbol = info.getDictionaryWord();
        // Cleared on every call, so a symbol kept because it was collected during the lection can
        // be replaced by the next call.
        info.isSymbolCollectedDuriongLection.setValue(false);
        // Marking the word available to be collected needs loaded statistics. Until they load, the
        // work is deferred to a heavy executor, and pendingIsAvailableToBeCollected records that
        // it is still due.
        if (initialSymbol != null) {
            if (info.parent.apiStatisticsWordsApi.isLoaded.isTrue()) {
                info.parent.apiStatisticsWordsApi.setIsAvailableToBeCollected(initialSymbol);
                info.parent.apiLectionsMaintanaceApi.dataUpdated(info.parent, false);
            } else {
                info.pendingIsAvailableToBeCollected = true;
                TaskExecutor pickHeavyExecutor = LangHelper.pickHeavyExecutor();
                pickHeavyExecutor.executeWhenTrue(info.parent.apiStatisticsWordsApi.isLoaded, new NamedRunnable(
                   "setAvailableToBeCollected", initialSymbol) {

                    @Override public void run () {
                        info.parent.apiStatisticsWordsApi.setIsAvailableToBeCollected(initialSymbol);
                        info.parent.apiLectionsMaintanaceApi.dataUpdated(info.parent, false);
                    }
                });
            }
        }
    }

    /**
     * HTMLReflectHelper dispatches commands from the request onto this instance.
     */
    @Override public void processRequest (HttpRequest request) throws IOException {
        HTMLReflectHelper.handleCommand(this, request);
    }

    /**
     * Renders lectionMaintanceData as a transposed table: each header path is a row, each record a
     * column, and column 0 holds the path names. Values are read by reflection path and printed
     * with deepToString, and a path the record class lacks shows as "*" followed by the path.
     */
    @Override public void processResponse (HttpResponse response, HtmlWriter hw) throws IOException {

        List <LectionSettingsMaintainceSettings> lections = this.lectionMaintanceData;
        {
            final String [] rowHeaders = new String[] {

               "id", "lectionName", "lectionStartDate", "lectionStarted", "lectionPassCount", "lastLectionFinishedDate",
               "lectionCurrentReadPage", "collect", "completedExercisesIds", "symbol0.symbolToCollect.getText",
               "symbol0.isSymbolCollectedDuriongLection", "symbol0.sentenceToCollectSymbolFrom",
               "symbol0.symbolSentenceId", "symbol0.pendingIsAvailableToBeCollected", "symbol0.lectionCollectedFreeSymbols",
               "symbol0.lectionCollectedSymbols", "additionalSymbol1.symbolToCollect.getText",
               "additionalSymbol1.isSymbolCollectedDuriongLection", "additionalSymbol1.sentenceToCollectSymbolFrom",
               "additionalSymbol1.symbolSentenceId", "additionalSymbol1.pendingIsAvailableToBeCollected",
               "additionalSymbol1.lectionCollectedFreeSymbols", "additionalSymbol1.lectionCollectedSymbols",

               "additionalSymbol2.symbolToCollect.getText", "additionalSymbol2.isSymbolCollectedDuriongLection",
               "additionalSymbol2.sentenceToCollectSymbolFrom", "additionalSymbol2.symbolSentenceId",
               "additionalSymbol2.pendingIsAvailableToBeCollected", "additionalSymbol2.lectionCollectedFreeSymbols",
               "additionalSymbol2.lectionCollectedSymbols",

               "additionalSymbol3.symbolToCollect.getText", "additionalSymbol3.isSymbolCollectedDuriongLection",
               "additionalSymbol3.sentenceToCollectSymbolFrom", "additionalSymbol3.symbolSentenceId",
               "additionalSymbol3.pendingIsAvailableToBeCollected", "additionalSymbol3.lectionCollectedFreeSymbols",
               "additionalSymbol3.lectionCollectedSymbols", };
            // Rows by path, columns by record plus the name column; with the 37 paths and 2
            // records this is a 37 by 3 array.
            String[][] tableData = new String[rowHeaders.length][lections.size() + 1];
            // Both start at 0, so this loop fills column 0 with the path names, one per row.
            int col = 0, row = col;
            for (String f : rowHeaders) {
                tableData[row++][col] = f;
            }

            for (int lectionId = 0, n = IArrayUtils.sizeOf(lections); lectionId < n; lectionId++) {
                // Record i goes to column i + 1 because column 0 holds the names.
                col = lectionId + 1;
                LectionSettingsMaintainceSettings model = lections.get(lectionId);
                for (int jj = 0, lengthOfRowHeader = ArrayUtils.lengthOfArray(rowHeaders); jj < lengthOfRowHeader; jj++) {
                    String fieldNmae = rowHeaders[jj];
                    String value;
                    // The member is looked up first so a missing path is marked instead of read.
                    if (ReflectHelper.findMemberByPath(model.getClass(), fieldNmae) != null) {
                        Object fieldByPath = ReflectHelper.getFieldByPath(model, fieldNmae);
                        value = ArrayUtils.deepToString(fieldByPath);
                        tableData[jj][col] = value;
                    } else {
                        value = "*" + fieldNmae;
                        tableData[jj][col] = value;
                    }
                }
            }
            // The first path row, "id", becomes the table header: the cell "id" followed by each
            // record's id.
            hw.tableWithHeaders(tableData[0]);
            // Starts at 1 because row 0 was already written as the header.
            for (int jj = 1, lengthOfRowHeader = ArrayUtils.lengthOfArray(tableData); jj < lengthOfRowHeader; jj++) {
                String [] rowData = tableData[jj];
                hw.openRow();
                for (String value : rowData) {
                    hw.writeCell(value);
                }
                hw.closeRow();
            }
            hw.closeTable();
        }
    }

    /** Reassigns the lections' free symbols once menu, maintenance data, statistics and dictionary are loaded. */
    public void reAssignObtainedMenuFreeSymbols () {
        // Cleared before scheduling, so lectionsFreeSymbolsInitialized stays false until
        // reassignSymbolsTask ends again.
        lectionsFreeSymbolsInitialized.setValue(false);
        // Menu data, the combined loaded flag, statistics, the dictionary's single-symbol data and
        // app.whenCreated are joined into one AND flag. executeWhen runs reassignSymbolsTask on
        // LangHelper.singleExecutor once that flag is true.
        LangHelper.singleExecutor.executeWhen(HBooleanSum.createAnd("LectionsMaintainceApi.whenDone", apiLectionsSentencesMenuDataApi.isMenuDataLoaded, 
                                                                        isLectionslectionMaintaniceDataLoadedAndInitialized, 
                                                                        apiStatisticsWordsApi.isLoaded, 
                                                                        apiWordsDatabaseApi.isDictionarySingleSymbolFirstBinaryLoaded,
                                                                        app.whenCreated), "reAssignInitialFreeSymbols", true, 0L, reassignSymbolsTask);
    }

    @Override public void setupApp (final App app) {
        this.apiDictionaryWordFavoritesStateApi        = app.getApi(DictionaryWordFavoritesStateApi.class);
        this.apiFileResourcesLoadingApi                = app.getApi(FileResourcesLoadingApi.class);
        // Registers for PlayerApi events, which arrive in consumeNotice.
        this.consumeEventsFor(app, PlayerApi.class);
        this.apiLectionsSentencesMenuDataApi           = app.getApi(LectionsSentencesMenuDataApi.class);
        this.apiLectionsStudyProgressApi               = app.getApi(LectionsStudyProgressApi.class);
        this.apiLectionsSentencesMenuDataApi           = app.getApi(LectionsSentencesMenuDataApi.class);
        this.apiPlayerApi                              = app.getApi(PlayerApi.class);
        this.apiStatisticsWordsApi                     = app.getApi(StatisticsWordsApi.class);
        this.apiWordsDatabaseApi                     = app.getApi(WordsDatabaseApi.class);
        this.app = app;
        lectionMaintaniceStreamProvider.setupApp(app);

        // Reset so a repeated setupApp starts with an empty list and unset flags; clearHolders
        // drops holders from an earlier run before new ones are added below.
        isLectionslectionMaintaniceDataLoadedAndInitialized.clearHolders();
        isLectionslectionMaintaniceDataLoadedAndInitialized.setValue(false);
        isDataReadDone.setValue(false);
        lectionMaintanceData.clear();
        
        readRangeDone.setValue(false);
        // The combined flag depends on both the read and the linking step, and addNewHolder
        // supplies the holder the linking listener sets.
        isLectionslectionMaintaniceDataLoadedAndInitialized.addHolder(readRangeDone);
        final Hboolean whenLectionFieldSetupDone = isLectionslectionMaintaniceDataLoadedAndInitialized.addNewHolder();
        // Linking needs both the saved records and the menu lections, because records are matched
        // to lections by lectionName.
        HBooleanSum isMenuAndSettingsLoaded = HBooleanSum.createAnd("LectionsMaintaniceApi.isMenuAndSettingsLoaded", readRangeDone, apiLectionsSentencesMenuDataApi.isMenuDataLoaded);
        
        {
            isMenuAndSettingsLoaded.addListener(new OnTrueValueRun() {
                @Override public void run () {
                    /** Below link field to LectionSettings. */
                    for (LectionSettingsMaintainceSettings maintance : lectionMaintanceData) {
                        final LectionSettings selectedMapReference = apiLectionsSentencesMenuDataApi.getLection(maintance.lectionName);
                        maintance.lectionSettings = selectedMapReference;
                        // Records loaded from storage get the app here, while new ones get it in
                        // createCall.
                        maintance.setupApp(app);
                        final HashSet <String> collectedSymbols = LectionsMaintanaceApi.this.obtainedSymbols;
                        // The free symbol text is added as is, while additional symbols are added
                        // only when their slot holds one.
                        collectedSymbols.add(maintance.freeSymbol.getSymbolText());
                        if (!maintance.additionalSymbol1.isSymbolEmpty())
                            collectedSymbols.add(maintance.additionalSymbol1.getSymbolText());

                        if (!maintance.additionalSymbol2.isSymbolEmpty())
                            collectedSymbols.add(maintance.additionalSymbol2.getSymbolText());

                        if (!maintance.additionalSymbol3.isSymbolEmpty())
                            collectedSymbols.add(maintance.additionalSymbol3.getSymbolText());
                    }
                    // The map is filled only after every record is linked, because
                    // toLectionSettings reads the field set just above.
                    ArrayUtils.fillMapByKey(lectionMaintanceData, map, toLectionSettings);
                    // Completes the second holder, which together with readRangeDone lets the
                    // combined loaded flag turn true.
                    whenLectionFieldSetupDone.setValue(true);
                }
            });

            {
                // Reading starts only after app.whenSetupDone, on fallbackLoadExecutor. The ranges
                // are then read into lectionMaintanceData on a heavy executor, with readRangeDone
                // handed over as the completion flag.
                NamedRunnable runnable = new NamedRunnable("lectionMaintaniceStreamProvider prepeare") {
    
                    @Override public void run () {
                        TaskExecutor pickHeavyExecutor = LangHelper.pickHeavyExecutor();
                        SerializeHelper.readRanges(lectionMaintaniceStreamProvider, pickHeavyExecutor, lectionMaintanceData, null
                                                   , readRangeDone);
                    }
                };
                LangHelper.fallbackLoadExecutor.executeWhenTrue(app.whenSetupDone, runnable);
            }

        }
        
        // Reset before scheduling the initial pass, which sets it again when done.
        onInitSetupFreeSymbolsDone.setValue(false);
        // The initial pass needs linked records, loaded statistics and the dictionary's
        // single-symbol data, and it runs on LangHelper.singleExecutor, the executor the
        // reassignment below also uses.
        LangHelper.singleExecutor.executeWhenAllTrue(whenLectionFieldSetupDone, apiStatisticsWordsApi.isLoaded,
                                                         apiWordsDatabaseApi.isDictionarySingleSymbolFirstBinaryLoaded,
                                                         new NamedRunnable("initializeFreeSymbolToCollect") {
                                                             @Override public void run () {
                                                                 // In debug emulation no symbols are assigned; only
                                                                 // the done flag is set.
                                                                 if (PlayerApi.debugEmulationEnabled.isTrue()) {
                                                                     onInitSetupFreeSymbolsDone.setValue(true);
                                                                     return;
                                                                 }

                                                                 final ArrayList <LectionSettings> groupedMenuItemsList = LectionsMaintanaceApi.this.apiLectionsSentencesMenuDataApi
                                                                    .getGroupedMenuItemsList();
                                                                 ArrayUtils.forEachIndexed(groupedMenuItemsList, 
                                                                                                initialSetupNextSymbolToBeCollected);
                                                                 // The grouped list goes back to the pool once every
                                                                 // lection has been handled.
                                                                 LangHelper.releaseList(groupedMenuItemsList);
                                                                 onInitSetupFreeSymbolsDone.setValue(true);
                                                             }
                                                         });

        // The reassignment waits on these same conditions plus menu data, readRangeDone and
        // app.whenCreated.
        reAssignObtainedMenuFreeSymbols();
    }

    /** Validate all symbol sequence is set and up to date for current lesson */
    public void validateAllCollectibleData (LectionSettings lectionData, ArrayList <Sentence> sentencesLesson) {
        LectionSettingsMaintainceSettings maintanceSettings = getStorage(lectionData);
        // The free slot is checked with validate true; for the three additional slots, an empty
        // slot ends validateSymbolSetupCorrect at once.
        validateSymbolSetupCorrect(true, sentencesLesson, null, maintanceSettings.freeSymbol);
        validateSymbolSetupCorrect(false, sentencesLesson, null, maintanceSettings.additionalSymbol1);
        validateSymbolSetupCorrect(false, sentencesLesson, null, maintanceSettings.additionalSymbol2);
        validateSymbolSetupCorrect(false, sentencesLesson, null, maintanceSettings.additionalSymbol3);
    }

    public void validateSymbolSetupCorrect (boolean validate, final ArrayList <Sentence> sourceSentences,
                                              final Sentence selectedSentence, final SentenceCollectibleSymbolInfo info) {
        String symbolText = info.getSymbolText();
        // Unless validate is set, an empty symbol returns before any lookup.
        if (validate == false) if (StringHelper.isEmpty(symbolText)) return;
        String sentenceToCollectSymbolFrom = info.sentenceToCollectSymbolFrom;
        DictionaryWord dictWord = info.getDictionaryWord();
        boolean symbolCollected = info.isSymbolCollected();
        if (symbolCollected) {
            LectionSettings lection = info.parent.lectionSettings;
        }

        if (selectedSentence != null) {
            Sentence lessonSentence = ArrayUtils
               .findEqual(apiLectionsStudyProgressApi.getCurrentLectionData().dataWithExercises, selectedSentence);
        }

        if (sourceSentences != null && sentenceToCollectSymbolFrom != null) {
            ArrayList <Sentence> readingSentences = LangHelper.cloneArrayList(sourceSentences);
            ArrayUtils.keepIf(readingSentences, Sentence.READING_EXERCISE_FILTER);
            Sentence findAssignedSentence = ArrayUtils.findByMappedValue(readingSentences, sentenceToCollectSymbolFrom, 
                                                                 Sentence.CHINESE_GETTER);
            PoolLv1.release(readingSentences);
        }
    }
    
    /**
     * Splits the lection's unique symbol string into single-character keys. When
     * filterBySelectionFlag is set, it drops those the favorites state disables by HSK or red
     * star.
     */
    private ArrayList <DictionaryWord> getAvailableSymbols (HashSet <String> noCollectSymbols, LectionSettings settings,
                                                              boolean filterBySelectionFlag, boolean availableOnly) {
        ArrayList <String> arrayUnique = StringHelper.splitChars(settings.lectionUniqueSymbols);
        if (filterBySelectionFlag) ArrayUtils.removeWhere(arrayUnique, apiDictionaryWordFavoritesStateApi.isDisabledByHSKOrRedStarString);
        return getAvailableSymbols(noCollectSymbols, availableOnly, arrayUnique);
    }

    /** Maps the symbols to dictionary words, drops excluded and collected ones, sorts and shuffles them in small batches */
    private ArrayList <DictionaryWord> getAvailableSymbols (HashSet <String> noCollectSymbols, boolean availableOnly, ArrayList <String> arrayUnique) {
        // Excluded keys are removed before the dictionary lookup, so only keys that can still be
        // picked get mapped.
        ArrayUtils.removeAllIfPresent(arrayUnique, noCollectSymbols);
        ArrayList <DictionaryWord> wrds = ArrayUtils.mapToList(arrayUnique, apiWordsDatabaseApi.toTransformKeyStringToDictionaryWord);
        // Keys the transform maps to null are removed here.
        ArrayUtils.removeNulls(wrds);
        ArrayUtils.keepIf(wrds, DictionaryWord.animatedImageFilter);
        ArrayUtils.removeWhere(wrds, isSymbolCollected);
        // availableOnly further keeps words the statistics mark available to be collected.
        // initializeFreeSymbol passes false and assignPurchaseSymbolsAndSentences passes true.
        if (availableOnly) {
            ArrayUtils.keepIf(wrds, apiStatisticsWordsApi.getElementAction(StatisticOfDictionaryWord.isAvailableToBeCollected));
        }
        // Sorts with the reversed viewCountReadingFrameWordSymbol comparator and breaks ties by
        // word id; the batch shuffle below only loosens this order locally.
        ArrayUtils.sortThenBy(wrds, apiStatisticsWordsApi.getComparatorReversed(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol), DictionaryWord.idComparator);

        {
            /** shuffle to get data in random order */
            Random q = CalcUtils.random;
            // Walks the sorted list in consecutive batches, each sized by CalcUtils.randomRange(2,
            // 4), and shuffles inside each batch, so words swap only with near neighbours.
            // Example: 7 words with sizes 3, 2, 3 give batches 0-2, 3-4 and 5-6; the last batch is
            // cut short at the list end by Math.min.
            for (int amt = 0, batchStart = 0, n = IArrayUtils.sizeOf(wrds); batchStart < n; batchStart = batchStart + amt) {
                // shuffle each small batch in place
                amt = CalcUtils.randomRange(2, 4);
                int m = IArrayUtils.sizeOf(wrds);
                int batchEnd = Math.min(m, batchStart + amt);
                for (int j = batchStart; j < batchEnd; j++) {
                    // Each position in the batch swaps with an index that randomRangeUsing draws
                    // from the batch bounds; a draw equal to j leaves the word in place.
                    int rand = CalcUtils.randomRangeUsing(q, batchStart, batchEnd);
                    if (j != rand) {
                        DictionaryWord oldWord = wrds.get(j);
                        wrds.set(j, wrds.get(rand));
                        wrds.set(rand, oldWord);
                    }
                }
            }
            ArrayList <DictionaryWord> temp = LangHelper.newEmptyArrayList();
            PoolLv1.release(temp);
        }
        // The key list goes back to the pool here, and only the word list is returned; the callers
        // release it.
        PoolLv1.release(arrayUnique);
        return wrds;

    }

}
