/*
 * Tracks a learner's progress through lections: starting and paying for a lection, reacting when
 * reading frames, exercise frames and final frames get focus, marking exercises completed, and
 * collecting print symbols. setupApp must run first, because it fills every api field and
 * mainPreferences and subscribes this handler to ScreenApi and PlayerApi notices. After that, most
 * methods hand storage to LectionsMaintanaceApi, reading state to ReadingLectionApi or
 * ExercisesModeApi, and word statistics to StatisticsWordsApi, then broadcast EventsId notices
 * through fireNotice. Shared state lives in the currentLection, focusedSentence, lectionStarted
 * and playerPurchasedLection holders and in two lists of started exercise models. As an
 * HttpHandler it also renders a debug page of the current lection's sentences and of test
 * exercises that can be opened in a test screen.
 */
package com.belraren.api;

import com.api.PlatformApi;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.Timer;
import com.common.debug.DebugUtils;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.IntHolder;
import com.belraren.MixedInt;
import com.belraren.StringHolder;
import com.belraren.ValueChange;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.gen.EnumSettings;
import com.belraren.gen.classes.combine.ActionModel;
import com.belraren.gen.classes.combine.CombineWordsActionModel;
import com.belraren.gen.classes.keyboard.actionModel.KeyboardTypePinyinActionModel;
import com.belraren.gen.dataClasses.StatisticOfDictionaryWordDataClass;
import com.belraren.model.AutoPlayFilterMode;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.model.info.Settings;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;
import com.belraren.screen.ReadingScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen;

import common.gdx.GdxHelper;
import common.gdx.api.common.PersistancePreferences;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.creation.CreateActor;
import common.gdx.notice.Notice;
import common.gdx.utils.StringBuildHelper;
import common.serialize.StringKeyArrayMapStorable;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

@ApiRegister
@Keep
@NameToClass
public class LectionsStudyProgressApi extends AppHandler implements AppSetupListener, HttpHandler {

    /**
     * Flat key/value pairs: each LectionMenuType is followed by the EnumSettings that holds its
     * prices. getPriceToStartLection takes the element after the lection's level type, so
     * Intermediate resolves to lectionPriceIntermediate. Keep the pairs adjacent, or the lookup
     * returns the wrong element.
     */
    public static final Object[] lectionLevelPrices = new Object[]{
            LectionMenuType.Begginer, EnumSettings.lectionPriceBegginer,
            LectionMenuType.Intermediate, EnumSettings.lectionPriceIntermediate,
            LectionMenuType.Advanced, EnumSettings.lectionPriceAdvanced
    };
    /**
     * Every api field is assigned in setupApp. Fields marked transient are skipped by Java
     * serialization; the others are not.
     */
    public transient ExercisesModeApi apiExercisesModeApi;
    public transient FileResourcesLoadingApi apiFileResourcesLoadingApi;
    /**
     * Holds the same lookup result as apiLectionsSentencesMenuDataApi, because setupApp fills both
     * from app.getApi(LectionsSentencesMenuDataApi.class).
     */
    public LectionsSentencesMenuDataApi apiLectionsDataApi;
    public LectionsMaintanaceApi apiLectionsMaintanaceApi;
    public transient LectionsSentencesMenuDataApi apiLectionsSentencesMenuDataApi;
    public PlatformApi apiPlatformApi;
    public PlayerApi apiPlayerApi;
    public transient ReadingLectionApi apiReadingLectionApi;
    public transient ScreenApi apiScreenApi;
    public StatisticsWordsApi apiStatisticsWordsApi;
    public WordsDatabaseApi apiWordsDatabaseApi;
    public App app;
    public PersistancePreferences mainPreferences;

    public enum EventsId {
        none,
        contentEditedByEditorFullViewRefreshRequest,
        contentEditedNeedResave,
        currentLectionUpdate,
        exerciseCompleted,
        exerciseFocused,
        readingDisableScroll,
        readingEnableScroll,
        readingFocused,
        scrollToSentence,
        finalFrameFocused,
        lectionExercisesGenerated,
        completedCombineSenteceExercise,
        combineSenteceExerciseSelectedCorrectWord,
        combineSenteceExerciseSelectedWrondWord,
        combineSenteceExerciseNothingSelected,
        combineSenteceExerciseAlreadyCompleted,
        startLectionLoading,
        showTypePinyinHintWhileTyping
    }

    @Deprecated
    public final IntHolder currentPage;
    /**
     * Exercise models handed out by obtainExerciseModel, kept in step with startedSentencesModel.
     * findExerciseModel searches this list by linked sentence, releaseExerciseModel removes
     * entries and returns them to the pool, and startLection clears both lists.
     */
    public ArrayList<ActionModel> startedControlExercisesModel;
    public ArrayList<Sentence> startedSentencesModel;
    public final Holder<Sentence> focusedSentence;
    /**
     * True when the lection's uncapped pass count is five or more, so a lection passed 7 times
     * qualifies.
     */
    public final EachElementAction<LectionSettings> isLectionCompletedFiveOrMoreTimes;
    /**
     * Compares enum ordinals, so the declaration order of LectionMenuType decides which level
     * counts as equal or higher.
     */
    public final ObjectsCall<LectionSettings, LectionMenuType> isLectionLevelTypeIsEqualsOrHigherThenLectionMenuTypeParam;
    /**
     * Orders lections by their current start price, ascending by CalcUtils.compareInts. Only
     * lections not yet started can be compared, since getPriceToStartLection returns null for a
     * started one.
     */
    public final Comparator<LectionSettings> comparatorByLectionCurrentPrice;
    /**
     * Repeating hint timer. Each run fires showTypePinyinHintWhileTyping and then schedules itself
     * again 30 seconds later, so hints keep coming until cancelHint stops the task.
     */
    public Timer.Task typePinyinHint;
    public final Holder<LectionSettings> playerPurchasedLection;
    public final Hboolean lectionStarted;
    public final Holder<LectionSettings> currentLection;
    public LectionsStudyProgressApi() {
        currentPage = new IntHolder();
        startedControlExercisesModel =  LangHelper.newEmptyArrayList();
        startedSentencesModel =  LangHelper.newEmptyArrayList();
        focusedSentence = new Holder();
        isLectionCompletedFiveOrMoreTimes = new EachElementAction<LectionSettings>() {
            @Override
            public boolean run(LectionSettings sender, int index) {
                return getLectionPassCount(sender,false) >= 5;
            }
        };
        isLectionLevelTypeIsEqualsOrHigherThenLectionMenuTypeParam = new ObjectsCall<LectionSettings, LectionMenuType>() {
            @Override
            public boolean compare(LectionSettings first, LectionMenuType other) {
                return first.levelType.ordinal() >= other.ordinal();
            }
        };
        comparatorByLectionCurrentPrice = new Comparator<LectionSettings>() {
            @Override
            public int compare(LectionSettings o1, LectionSettings o2) {
                return CalcUtils.compareInts(getPriceToStartLection(o1).value.getValue(), getPriceToStartLection(o2).value.getValue());
            }
        };

        typePinyinHint = new Timer.Task(){
            @Override
            public void run() {
                System.out.println(" ");
                System.out.println("UserBehaviorSimulationUIBasedApi. executed collectActionsTask");
                // libGDX Timer runs its tasks on the application thread; this call asserts that
                // before the notice goes to listeners.
                GdxHelper.checkMainThread();
                LectionsStudyProgressApi.this.fireNotice(EventsId.showTypePinyinHintWhileTyping);
                // Rescheduling from inside run is what makes the hint repeat.
                Timer.schedule(typePinyinHint,30);
            }
        };
        playerPurchasedLection = new Holder<LectionSettings>();
        lectionStarted =  new Hboolean(false);
        currentLection =  new Holder<LectionSettings>();
    }

    /**
     * Debug command offered on the HTML page by processResponse. It clears any pending hint, fires
     * the first hint after 1 second, and the task then repeats every 30 seconds.
     */
    private void _testTypePinyinHint() {
        cancelHint();
        System.out.println("LectionsStudyProgressApi.typePinyinHint scheduled");
        Timer.schedule(typePinyinHint,1);
    }

    /**
     * Asserts that a price setting holds exactly five MixedInt entries, all present and all
     * positive. This matches getPriceToStartLection, which indexes these entries by a pass count
     * capped at 5.
     */
    private boolean assertVariables(EnumSettings e, Settings settings) {
        LangHelper.validate(settings.valueInt != null);
        LangHelper.validateWithMessage(ArrayUtils.lengthOfArray(settings.valueInt) == 5,
                "" + " size is " + ArrayUtils.lengthOfArray(settings.valueInt) + " type: " + e);
        LangHelper.validate(IArrayUtils.firstOfArray(settings.valueInt) != null);
        LangHelper.validate(IArrayUtils.firstOfArray(settings.valueInt).readValue() > 0);
        MixedInt[] valueInt = settings.valueInt;
        // The inline bounds check yields null only for arrays shorter than two entries, which the
        // size check above has already rejected.
        LangHelper.validate((valueInt.length > 1 ? valueInt[1] : null).readValue() > 0);
        LangHelper.validate(ArrayUtils.getArrayAt(2, settings.valueInt).readValue() > 0);
        LangHelper.validate(ArrayUtils.getArrayAt(3, settings.valueInt).readValue() > 0);
        LangHelper.validate(ArrayUtils.getArrayAt(4, settings.valueInt).readValue() > 0);
        return true;
    }

    /**
     * Cancels only a scheduled task, so calling this when no hint is pending does nothing.
     */
    private void cancelHint() {
        if (typePinyinHint.isScheduled()) {
            typePinyinHint.cancel();
        }
    }

    /**
     * Resolves the lection whose name is stored under the currentLection preference key among the
     * desktop menu items. When no name is stored, it uses the fixed default name passed to
     * getOrDefault.
     */
    private LectionSettings getCurrentDebugLection() {
        PersistancePreferences pr = this.mainPreferences;
        LectionSettings debug = LectionsSentencesMenuDataApi.findLectionByName(
                pr.prefs.getOrDefault(FileResourcesLoadingApi.MainPreferencesKeys.currentLection.name(), "HSK2 Word List & Lessons")
                , this.apiLectionsDataApi.getDesktopMenuItems());
        return debug;
    }

    /**
     * Each entry is a raw model string. When it is chosen, showTestFrame parses it into a Sentence
     * through CreateActor.parseValue. The HTML page identifies entries by String.hashCode, so if
     * two entries share a hash, the first one in the list wins.
     */
    private ArrayList<String> getTestExercises() {
        ArrayList<String> list = LangHelper.newEmptyArrayList();

        list.add("file,\u4f69\u5fb7\u7f57\u8fdf\u5230\u4e86-XNDAzMzkzMzA1Mg.xls,52");
        list.add("file,lection01.Greetings.xls,11");
        list.add(",\u5f88\u4e45\u5f88\u4e45\u4ee5\u524d\uff0c\u8001\u9f20\u4eec\u56e0\u6df1\u53d7\u732b\u7684\u4fb5\u88ad\uff0c\u611f\u5230\u5341\u5206\u82e6\u607c\u3002@typePinyin@\u5f88\u4e45\u5f88\u4e45\u4ee5\u524d\uff0c\u8001\u9f20#\u56e0\u6df1\u53d7##\u4fb5\u88ad\uff0c\u611f\u5230\u5341\u5206\u82e6\u607c\u3002@\u4eec,\u732b,\u7684@A long, long time ago, mice were very distressed because they were attacked by cats.");
        list.add(",\u4e24\u4e2a\u597d\u670b\u53cb\u5728\u6c99\u6f20\u4e2d\u884c\u8fdb\uff0c\u5e72\u6e34\u5a01\u80c1\u7740\u4ed6\u4eec\u7684\u751f\u547d\u3002@typePinyin@\u4e24\u4e2a###\u5728\u6c99\u6f20##\u8fdb\uff0c\u5e72\u6e34\u5a01#\u7740\u4ed6#\u7684\u751f\u547d\u3002@\u80c1,\u597d\u670b\u53cb,\u4eec,\u4e2d\u884c@Two good friends marched in the desert, thirst threatened their lives.");
        list.add(",\u534a\u5706\u7684\u6865\u6d1e\u548c\u6c34\u91cc\u7684\u5012\u5f71\u8fde\u8d77\u6765\uff0c\u597d\u50cf\u4e00\u4e2a\u5927\u6708\u4eae\u3002@typePinyin@###\u6865\u6d1e\u548c\u6c34\u91cc###\u8fde\u8d77#\uff0c\u597d\u50cf\u4e00\u4e2a\u5927\u6708\u4eae\u3002@\u7684,\u5012\u5f71,\u534a\u5706,\u6765@The semicircular bridge hole is connected with the reflection in the water, like a big moon.");
        list.add(",\u6211\u60f3\u548c\u59b3\u4e00\u8d77\u53bb\u770b\u7535\u5f71\u5427\uff1f@typePinyin@\u6211\u60f3\u548c#\u4e00\u8d77\u53bb\u770b##\u5427\uff1f@\u5f71,\u59b3,\u7535@I want to go to the movies with you, right?");
        list.add(",\u6eaa\u91cc\u6da8\u6ee1\u4e86\u6625\u6c34\u3002@typePinyin@\u6eaa###\u4e86\u6625\u6c34\u3002@\u91cc,\u6da8\u6ee1@The stream is full of spring water.");
        list.add(",\u8fd9\u65f6\u6709\u53ea\u72d0\u72f8\u8dd1\u4e86\u8fc7\u6765\u3002@typePinyin@\u8fd9#\u6709##\u72f8\u8dd1\u4e86\u8fc7#\u3002@\u65f6,\u53ea,\u72d0,\u6765@At this moment a fox ran over.");
        list.add(",\u4e0e\u4e2d\u8d8a\u8fb9\u754c\u7684\u5fb7\u5929\u7011\u5e03\uff0c\u8d35\u5dde\u7701\u9ec4\u679c\u6811\u7011\u5e03\u540c\u90fd\u662f\u4e3a\u4e2d\u56fd\u4e09\u5927\u7011\u5e03\u3002@typePinyin@\u4e0e\u4e2d\u8d8a#\u754c\u7684\u5fb7\u5929\u7011#\uff0c########\u540c\u90fd\u662f\u4e3a\u4e2d\u56fd\u4e09\u5927\u7011#\u3002@\u8fb9,\u8d35\u5dde\u7701,\u9ec4\u679c\u6811\u7011\u5e03,\u5e03@With the Detian Waterfall on the border between China and Vietnam and Huangguoshu Water");
        list.add(",\u4ed9\u4eba\u6307\u8def\"\u5c31\u66f4\u6709\u8da3\u4e86\uff01@typePinyin@\"\u4ed9\u4eba##\"\u5c31\u66f4\u6709\u8da3\u4e86\uff01@\u6307\u8def@\"Fairy Guides\" is even more interesting!");
        list.add(",\u4e0b\u9762\u6ca1\u6709\u6865\u7905\uff0c\u53ea\u6709\u4e00\u4e2a\u62f1\u5f62\u7684\u5927\u6865\u6d1e\uff0c\u6a2a\u8de8\u5728\u4e09\u5341\u4e03\u7c73\u591a\u5bbd\u7684\u6cb3\u9762\u4e0a\u3002@typePinyin@\u4e0b\u9762\u6ca1\u6709\u6865#\uff0c\u53ea\u6709\u4e00#\u62f1\u5f62#\u5927\u6865\u6d1e\uff0c\u6a2a\u8de8\u5728\u4e09\u5341\u4e03\u7c73\u591a\u5bbd#\u6cb3\u9762\u4e0a\u3002@\u7684,\u4e2a,\u7905@There is no bridge pier below, only an arched bridge hole spanning the river over 37 meters");

        list.add("\u5927\u592b");

        list.add(",\u597d\u7684\u3002\u5982\u679c\u6211\u660e\u5929\u665a\u4e0a\u4e0d\u8981\u52a0\u73ed\u3002@typePinyin@\u597d\u7684\u3002#\u679c\u6211#\u5929#\u4e0a\u4e0d\u8981\u52a0\u73ed\u3002@\u5982,\u660e,\u665a@Ok. If i don't work overtime tomorrow night.");
        list.add("file:HuangshanStrangeStones.xls,1");
        list.add("file:HuangshanStrangeStones.xls,4");
        return list;
    }

    /**
     * False when the word is null or StatisticsWordsApi has no statistics entry for it; otherwise
     * returns the entry's stored flag.
     */
    private boolean isAvailableToBeCollected(final DictionaryWord dictionaryWord) {
        if (dictionaryWord == null) {
            return false;
        }
        StatisticOfDictionaryWordDataClass dw = apiStatisticsWordsApi.getSymbolStatistics(dictionaryWord);
        if (dw == null)
            return false;
        return dw.isAvailableToBeCollected;
    }

    /**
     * Finds the first run of consecutive words whose joined pinyin starts with seq. Words are
     * taken from the front of splittedSelection and their pinyin is appended to a builder. The run
     * grows while the builder is still a prefix of seq, and it is returned at the word where the
     * builder first covers all of seq. A mismatch empties both the builder and the run, and the
     * mismatching word is not retried as a new start. Example: for words A, B, C, where A is a
     * prefix of seq, A+B is not, and C alone covers seq, the result is [C]. An empty seq returns
     * the first word.
     */
    private ArrayList<DictionaryWord> keepMatchWords(ArrayList<DictionaryWord> splittedSelection, String seq) {
        // The builder comes from a pool; the finally block returns it on every exit path,
        // including the early match return.
        StringBuildHelper sb = PoolLv2.get(StringBuildHelper.class);
        ArrayList<DictionaryWord> newList = LangHelper.newEmptyArrayList();

        try {

            while (!ArrayUtils.isNullOrEmptyCollection(splittedSelection)) {
                // Removing from index 0 consumes the caller's list, so after the call it holds
                // only the words that were not examined.
                DictionaryWord word = splittedSelection.remove(0);
                sb.appendSequence(word.Pinyin);

                // the collected pinyin already starts with the whole pattern
                boolean mergedMatch = false;
                // Full match: the builder is at least as long as seq and its first seq.length()
                // characters equal seq.
                if (sb.builder.length() >= seq.length()) {
                    mergedMatch = true;
                    for (int i = 0; i < seq.length(); i++) {
                        if (sb.builder.charAt(i) != seq.charAt(i)) {
                            mergedMatch = false;
                            break;
                        }
                    }
                }
                if (mergedMatch) {
                    newList.add(word);
                    return newList;
                }

                // the collected pinyin is still a prefix of the pattern
                boolean success = false;
                // Partial match: the whole builder is still a prefix of seq, so the run can keep
                // growing.
                if (sb.builder.length() <= seq.length()) {
                    success = true;
                    int length = sb.builder.length();
                    for (int i = 0; i < length; i++) {
                        if (sb.builder.charAt(i) != seq.charAt(i)) {
                            success = false;
                            break;
                        }
                    }
                }
                if (!success) {
                    sb.clear();
                    newList.clear();
                } else {
                    newList.add(word);
                }
            }
            // The input ran out before seq was fully covered, so any partial run is dropped and an
            // empty list is returned.
            newList.clear();
            return newList;
        } finally {
            PoolLv2.free(sb);
        }
    }

    /**
     * Looks the instance up in the App api registry rather than creating one.
     */
    public static LectionsStudyProgressApi getInstance() {
        return App.findApi(LectionsStudyProgressApi.class);
    }

    private void setupTrainedWellSymbolToCollectMode() {
        apiStatisticsWordsApi.setupTrainedWellSymbolToCollectMode();
    }

    /**
     * Parses the raw test string into a Sentence and queues the test screen, passing "Link1" and
     * the parsed model as the screen arguments.
     */
    private void showTestFrame(String modelRaw) {
        Sentence model = (Sentence) CreateActor.parseValue(Sentence.class, modelRaw);
        apiScreenApi.addScreenTask(true, true, TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen.class,
                new Object[]{"Link1", model});
    }

    private void validateSymbolsToPickup(LectionSettings settings, ArrayList<Sentence> list) {
        apiLectionsMaintanaceApi.validateAllCollectibleData(settings, list);
    }

    /**
     * Collects symbol0 from the current lection's storage through PlayerApi when it holds a
     * symbol. Returns whether a symbol was collected.
     */
    public boolean collectFreePrintSymbol() {
        LectionSettings settings = currentLection.getValue();
        SentenceCollectibleSymbolInfo symbolData = apiLectionsMaintanaceApi.getStorage(settings).symbol0;
        if (!symbolData.isSymbolEmpty()) {

            DictionaryWord symbolToCollect = symbolData.getDictionaryWord();

            this.apiPlayerApi.collectPrintSymbol(symbolToCollect);

            return true;
        }
        return false;
    }

    /**
     * Each combine-sentence callback fires its notice with the exercise's sentence, the model and
     * the symbol, in that order, so listeners read the arguments by position.
     */
    public void combineSenteceExerciseAlreadyCompleted(DictionaryWord symbolToCollect
            , CombineWordsActionModel model) {
        fireNotice(EventsId.combineSenteceExerciseAlreadyCompleted, model.getValue(), model, symbolToCollect);
    }

    public void combineSenteceExerciseNothingSelected(DictionaryWord symbolToCollect
            , CombineWordsActionModel model) {
        fireNotice(EventsId.combineSenteceExerciseNothingSelected, model.getValue(), model, symbolToCollect);
    }

    public void combineSenteceExerciseSelectedCorrectWord(DictionaryWord symbolToCollect
            , CombineWordsActionModel model) {
        fireNotice(EventsId.combineSenteceExerciseSelectedCorrectWord, model.getValue(), model, symbolToCollect);
    }

    /**
     * The wrong-word notice omits the symbol, so its listeners receive only the sentence and the
     * model.
     */
    public void combineSenteceExerciseSelectedWrondWord(DictionaryWord symbolToCollect
            , CombineWordsActionModel model) {
        fireNotice(EventsId.combineSenteceExerciseSelectedWrondWord, model.getValue(), model);
    }

    public void completedCombineSenteceExercise(CombineWordsActionModel actionModel) {
        fireNotice(EventsId.completedCombineSenteceExercise, actionModel);
    }

    /**
     * Two independent reactions follow. A ScreenApi event at ordinal 4 whose screen class is
     * compatible with ReadingScreen stops reading statistics. On desktop, a PlayerApi
     * ResourceHanziCountChange defers re-validation of collectible data for every HSK lection.
     */
    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.getEnumArg(ScreenApi.EventsId.class).ordinal() == 4) {
            Class screenClass = (Class) notice.getRawArg(0);
            if (ReflectHelper.isTypeCompatible(screenClass, ReadingScreen.class)) {
                this.apiStatisticsWordsApi.readStopped();
            }
        }
        switch (notice.getEnumArg(PlayerApi.EventsId.class)) {
            case ResourceHanziCountChange:
                if (GdxHelper.isDesktop()) {

                    // The work is posted through GdxHelper.postWhen, gated on
                    // LectionsMaintanaceApi.lectionsFreeSymbolsInitialized. The loop rereads each
                    // lection's sentences and passes them to validateAllCollectibleData.
                    GdxHelper.postWhen(1000, this.apiLectionsMaintanaceApi.lectionsFreeSymbolsInitialized, new Runnable() {
                        @Override
                        public void run() {
                            for (LectionSettings lectionSettings :
                                    LectionsStudyProgressApi.this.apiLectionsSentencesMenuDataApi.getHSKLections().lections) {

                                ArrayList<Sentence> list =
                                        LectionsStudyProgressApi.this.apiLectionsDataApi.getData(lectionSettings);
                                validateSymbolsToPickup(lectionSettings, list);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    public LectionSettings currentLection() {
        return currentLection.getValue();
    }

    /**
     * Desktop only. Gathers the words flagged available to be collected, loads their dictionary
     * words, sorts them with the HSK comparator, and writes both counts into a pooled builder.
     */
    public void debugShowSymbolsStatisticsToast() {
        if (!GdxHelper.isDesktop()) {
            return;
        }
        StatisticsWordsApi instance = this.apiStatisticsWordsApi;

        instance.getGlobalStatistics().getStatisticValues(StatisticOfDictionaryWord.class);
        PlayerApi.getInstance();

        ArrayList isAvailableToBeCollected =
                instance.getStatistics(StatisticOfDictionaryWord.isAvailableToBeCollected);
        ArrayUtils.forEachIndexed(isAvailableToBeCollected, DictionaryWordStatistics.dictionaryWordLoader);
        ArrayUtils.sortWith(isAvailableToBeCollected, DictionaryWordStatistics.hskComparator);

        ArrayList<DictionaryWord> statisticList = instance.getWordsReadyToSetStateAvailableToBeCollectedForPrint();

        StringBuildHelper sb = StringBuildHelper.acquire();
        sb.appendThree("isAvailableToBeCollected ", isAvailableToBeCollected.size(), " ");
        sb.appendThree("statisticList ", statisticList.size(), " ");
    }

    /**
     * Only a gained focus changes state: it records the sentence and fires exerciseFocused. For an
     * exercise not yet completed, it also disables reading scroll and starts the exercise.
     * setExcerciseCompleted re-enables the scroll.
     */
    public void exerciseFocused(boolean focus, Sentence sentence) {
        if (focus && sentence.isExercise()) {
            System.out.println("LectionsStudyProgressApi.exerciseFocused() MODEL= " + sentence.toModelString());
        }

        if (!focus) {
            return;
        }
        focusedSentence.setValue(sentence);
        fireNotice(EventsId.exerciseFocused, sentence);

        if (!isExcerciseCompleted(sentence)) {
            fireNotice(EventsId.readingDisableScroll);
            startExcercise(sentence);
        }
    }

    public void exerciseGenerated(LectionSettings lection, ArrayList<Sentence> dataWithExercises) {
        fireNotice(EventsId.lectionExercisesGenerated, lection, dataWithExercises);
    }

    /**
     * On focus it tells ReadingLectionApi, cancels any pending pinyin hint, records the sentence
     * and fires finalFrameFocused, even for a null sentence or one that is not a final frame.
     * Reading scroll is disabled only for a real final frame.
     */
    public void finalReadingFrameFocused(boolean focus, Sentence sentence) {
        if (!focus) {
            return;
        }
        apiReadingLectionApi.finalFrameFocused(sentence);
        cancelHint();
        focusedSentence.setValue(sentence);
        fireNotice(EventsId.finalFrameFocused, sentence);

        if (sentence == null || !sentence.isFinalFrame()) {
            return;
        }
        System.out.println(String.format("finalFrameFocused:focus, model"
                .replaceAll(", ", "=%s, ")
                + "=%s",
                focus, sentence));

        fireNotice(EventsId.readingDisableScroll);
    }

    /**
     * Matches the sentence against the value each started model is linked to, read through
     * LinkHelper.modelGetter.
     */
    public ActionModel findExerciseModel(final Sentence sentence) {
        return ArrayUtils.findByMappedValue(startedControlExercisesModel, sentence, LinkHelper.modelGetter);
    }

    /**
     * setExcerciseCompleted reads model.getValue(), so the sentence must already have a started
     * model from obtainExerciseModel.
     */
    public void forceCompleteExercise(Sentence sentence) {
        ActionModel model = findExerciseModel(sentence);
        setExcerciseCompleted(model);
    }

    /**
     * A sentence without a type is treated as reading. Final frames are checked before the ordinal
     * switch. Ordinal 1 goes to readingFocused, ordinals 2 and 3 go to exerciseFocused, and any
     * other ordinal fails as not implemented.
     */
    public void frameFocused(boolean focus, Sentence sentence) {
        SentenceQuestType type = LangHelper.firstNonNull(sentence.getType(), SentenceQuestType.reading);
        if (type.isFinalFrame) {
            finalReadingFrameFocused(focus, sentence);
            return;
        }
        switch (type.ordinal()) {
            case 1:
                readingFocused(focus, sentence);
                break;
            case 2:
            case 3:
                exerciseFocused(focus, sentence);
                break;
            default:
                LangHelper.failNotImplemented();
        }
    }

    /**
     * Each lection can earn at most five stars, one per pass. The result is five times the lection
     * count minus the capped pass counts. Example: passes 0, 2 and 7 give 15 − (0 + 2 + 5) = 8. An
     * empty list gives 0.
     */
    public int getApplicationTotalLectionStarsLeft(List<LectionSettings> freeMenuItems) {

        int totalwasPassedTime = 0;
        for (LectionSettings lection : freeMenuItems) {
            int starts = Math.min(5, apiLectionsMaintanaceApi.getStorage(lection).lectionPassCount);
            totalwasPassedTime += starts;
        }
        int totalStarsCount = freeMenuItems.size() * 5;
        return totalStarsCount - totalwasPassedTime;
    }

    public SentenceCollectibleSymbolInfo getAssignedSymbol(Sentence sentence) {
        return this.apiReadingLectionApi.getAssignedSymbol(sentence);
    }

    public ReadingLectionData getCurrentLectionData() {
        return apiReadingLectionApi.getCurrentLectionData();
    }

    /**
     * The preference key is the AutoPlayFilterMode class name, the same key setFilterMode writes.
     * A missing or unknown stored name falls back to All through lookupEnum's default argument.
     */
    public AutoPlayFilterMode getFilterMode() {
        PersistancePreferences instance = this.mainPreferences;
        Class<AutoPlayFilterMode> clas = AutoPlayFilterMode.class;
        AutoPlayFilterMode enumDefaultValue = AutoPlayFilterMode.All;
        return LangHelper.lookupEnum(clas, instance.prefs.getOrDefault(AutoPlayFilterMode.class.getName(), null),
                enumDefaultValue);
    }

    /**
     * Returns the index of the first final frame, or of the first sentence with type ordinal 2 or
     * 3 whose exercise is not completed. Untyped sentences and completed exercises are passed
     * over. Example: reading, completed exercise, open exercise gives 2. Integer.MAX_VALUE means
     * nothing blocks.
     */
    public int getFirstBlockingPageId(ArrayList<Sentence> objects) {
        int page = 0;
        for (Sentence read : objects) {
            if (read.getType() != null) {
                if (read.getType().isFinalFrame) {
                    return page;
                }
                switch (read.getType().ordinal()) {
                    case 2:
                    case 3:
                        if (!isExcerciseCompleted(read)) {
                            return page;
                        }
                }
            }
            page++;
        }

        return Integer.MAX_VALUE;
    }

    public DictionaryWord getFreeSymbolToCollect(LectionSettings lectionSettings) {
        return apiLectionsMaintanaceApi.getStorage(lectionSettings).freeSymbol.getDictionaryWord();
    }

    public SentenceCollectibleSymbolInfo getFreeSymbolToCollectInfo(LectionSettings lectionSettings) {
        LectionSettingsMaintainceSettings maintanaceSettings = apiLectionsMaintanaceApi.getStorage(lectionSettings);
        maintanaceSettings.freeSymbol.getDictionaryWord();
        return maintanaceSettings.freeSymbol;
    }

    /**
     * With maxFiveStarts true the count is capped: 7 stored passes read as 5. With false, the
     * stored count is returned as is.
     */
    public int getLectionPassCount(LectionSettings lection, boolean maxFiveStarts) {
        LectionSettingsMaintainceSettings maintanaceSettings = apiLectionsMaintanaceApi.getStorage(lection);
        int starts = maintanaceSettings.lectionPassCount;
        return maxFiveStarts==false?starts:Math.min(starts, 5);
    }

    /**
     * Builds synthetic DictionaryWord entries for the current lection. For each sentence, the
     * Chinese text is split into single-symbol words and keepMatchWords picks the first run whose
     * pinyin starts with pattern. Each distinct run becomes one entry with the joined keys, the
     * pinyin joined by spaces, the joined tones, and the definitions joined by " + " with a "* "
     * prefix. Returns null when the lection has no exercise data.
     */
    public ArrayList<DictionaryWord> getLectionSubSentenceWords(String pattern) {
        TimeLog.Event event = TimeLog.begin("getLectionSubSentenceWords", pattern);
        if (getCurrentLectionData().dataWithExercises == null) {
            return null;
        }
        // The loop iterates a copy, so changes to the live list during the loop do not affect it.
        ArrayList<Sentence> dataWithExercisesClone = ArrayUtils.copyOf(getCurrentLectionData().dataWithExercises);
        ArrayList<DictionaryWord> list = new ArrayList<>();

        for (Sentence model : dataWithExercisesClone) {
            ArrayList<DictionaryWord> splittedSelection = LangHelper.newEmptyArrayList();
            apiWordsDatabaseApi.splitToSingleSymbols(model.getChinese(), splittedSelection, true, true);
            ArrayList<DictionaryWord> matchedWords = keepMatchWords(splittedSelection, pattern);

            if (!ArrayUtils.isNullOrEmptyCollection(matchedWords)) {

                String key = StringHelper.joinSelected(matchedWords, null, DictionaryWord.keySelector);
                ObjectsCall<DictionaryWord, String> matcher = DictionaryWord.keyEqualsMatcher;

                // Runs that produce the same joined key are added once; the first sentence that
                // yields a key wins.
                boolean alreadyAdded = false;
                for (int i = 0; i < list.size(); i++) {
                    if (matcher.compare(list.get(i), key)) {
                        alreadyAdded = true;
                        break;
                    }
                }

                if (!alreadyAdded) {

                    DictionaryWord e = new DictionaryWord();
                    e.Key = key;
                    e.Pinyin = StringHelper.joinSelected(matchedWords, " ", DictionaryWord.rawPinyinSelector);
                    e.Tones = StringHelper.joinSelected(matchedWords, null, DictionaryWord.tonesSelector);
                    e.Definition = "* " + StringHelper.joinSelected(matchedWords, " + ", DictionaryWord.definitionParts);
                    list.add(e);
                    // Set after the add, so entries are numbered from 1 in the order they were
                    // found: the third distinct run gets 3.
                    e.subtlexId = list.size();
                }
            }
            // Returns the split list to the pool; keepMatchWords has already removed the words it
            // examined.
            PoolLv1.release(splittedSelection);
        }

        TimeLog.end(event);
        return list;
    }

    /**
     * A started lection costs nothing more, so the result is null for it. Otherwise the price
     * index is the pass count capped at 5, applied to the five prices of the lection's level.
     * Example: 2 passes pick the third price. At 5 or more passes, index 5 is outside the five
     * entries and getOrDefaultArray returns the last price. Prices are charged in hardCash.
     */
    public ResourcesValue getPriceToStartLection(final LectionSettings lectionSettings) {
        boolean lectionStarted = isStarted(lectionSettings);
        if (lectionStarted) {
            return null;
        }
        int index = getLectionPassCount(lectionSettings, true);

        EnumSettings setting = (EnumSettings) ArrayUtils.getAfter(lectionSettings.levelType, lectionLevelPrices);
        MixedInt[] lectionLevelTypePrices = apiPlayerApi.getSettings(setting).valueInt;

        MixedInt defaultPriceObject = ArrayUtils.lastOf(lectionLevelTypePrices);
        defaultPriceObject = ArrayUtils.getOrDefaultArray(lectionLevelTypePrices, index, defaultPriceObject);
        int value = defaultPriceObject.readValue();

        ResourcesValue resourcesValue = new ResourcesValue(Resources.hardCash, value);
        return resourcesValue;
    }

    public int getReadingPage() {
        return apiReadingLectionApi.getReadingPage();
    }

    /**
     * Returns the symbol info only when every condition holds: the word is a single character, a
     * current lection is set, the symbol is found for that lection, it is collectible and not yet
     * collected, it names a source sentence, and the checked sentence's Chinese text equals that
     * source.
     */
    public SentenceCollectibleSymbolInfo getSentencePrintCharAvailable(Actor sender, DictionaryWord word, Sentence sentence) {
        if (!word.isSingleCharWord()) {
            return null;
        }
        LectionSettings settings = currentLection.getValue();
        if (settings == null) {
            return null;
        }
        String text = word.Key;
        LectionsMaintanaceApi instance = this.apiLectionsMaintanaceApi;
        SentenceCollectibleSymbolInfo symbolInfo = instance.findBySymbol(text, settings);
        if (symbolInfo == null) {
            return null;
        }
        boolean symbolisCollectible = symbolInfo.isCollectible();
        boolean symbolisCollected = symbolInfo.isSymbolCollected();
        if (symbolisCollectible && !symbolisCollected) {
            String sentenceToCollectSymbolFrom = symbolInfo.sentenceToCollectSymbolFrom;
            if (sentenceToCollectSymbolFrom == null) {
                return null;
            }

            // When sender is given, the Sentence from UiHelper.getParentModelValue replaces the argument and must
            // be a reading exercise.
            if (sender != null) {
                Sentence model3 = UiHelper.getParentModelValue(sender, Sentence.class);
                if (model3 == null || !model3.isReadingExercise()) {
                    return null;
                }
                sentence = model3;
            }
            if (LangHelper.equalsNullSafe(sentence.getChinese(), sentenceToCollectSymbolFrom)) {
                return symbolInfo;
            }
        }
        return null;
    }

    /**
     * Looks the symbol up by sentence in the current lection and returns its dictionary word when
     * collectible. Returns null when no lection is set, no symbol is assigned, or the symbol is
     * not collectible.
     */
    public DictionaryWord getSentencePrintCharIfSet(Sentence sentence) {
        LectionSettings settings = currentLection.getValue();
        if (settings == null) {
            return null;
        }
        LectionsMaintanaceApi instance = this.apiLectionsMaintanaceApi;

        SentenceCollectibleSymbolInfo symbolInfo = instance.findBySentence(sentence, settings);
        if (symbolInfo == null) {
            return null;
        }
        symbolInfo.getSymbolText();
        if (symbolInfo.isCollectible()) {
            return symbolInfo.getDictionaryWord();
        } else {
            return null;
        }
    }

    @Deprecated
    public ArrayList<LectionSettings> getStartedDebugLection() {
        LectionSettings[] lections = apiLectionsDataApi.getDesktopMenuItems();
        ArrayList l = LangHelper.newEmptyArrayList();
        for (LectionSettings lectionSettings : lections) {
            if (isStarted(lectionSettings)) {
                l.add(lectionSettings);
            }
        }

        ArrayUtils.sortWith(l, apiLectionsMaintanaceApi.comparatorByLectionStartDate);
        return l;
    }

    /**
     * Keeps the lections marked started in storage and sorts them with LectionsMaintanaceApi's
     * start-date comparator.
     */
    public ArrayList<LectionSettings> getStartedLections(ArrayList<LectionSettings> lections) {
        ArrayList l = LangHelper.newEmptyArrayList();
        for (LectionSettings lectionSettings : lections) {
            if (isStarted(lectionSettings)) {
                l.add(lectionSettings);
            }
        }

        ArrayUtils.sortWith(l, apiLectionsMaintanaceApi.comparatorByLectionStartDate);
        return l;
    }

    /**
     * No lection mode set means not completed. ReadingAndExercises asks ReadingLectionApi and
     * ExercisesGeneratedRandomSentence asks ExercisesModeApi. ExercisesReadSentence is never
     * completed, and any other mode counts as completed.
     */
    public boolean isExcerciseCompleted(Sentence model) {

        if (apiPlayerApi.currentLectionMode.isNull()) {
            return false;
        }

        switch (apiPlayerApi.currentLectionMode.getValue()) {
            case ReadingAndExercises:
                return apiReadingLectionApi.isExcerciseCompleted(model);
            case ExercisesGeneratedRandomSentence:
                return apiExercisesModeApi.isExcerciseCompleted(model);
            case ExercisesReadSentence:
                return false;
        }
        return true;
    }

    public boolean isExcerciseFromDocument(Sentence sentence) {
        return apiReadingLectionApi.isExcerciseFromDocument(sentence);
    }

    /**
     * Returns false for every input.
     */
    public boolean isExistedTodayStartedNotCompleteLection() {

        return false;
    }

    public boolean isSentencePrintCharAvailable(Actor sender, DictionaryWord word, Sentence model3) {
        return getSentencePrintCharAvailable(sender, word, model3) != null;
    }

    /**
     * Reads the persistent started flag from the lection's maintenance storage, the same flag
     * startLection checks before charging.
     */
    public boolean isStarted(LectionSettings lectionSettings) {
        return apiLectionsMaintanaceApi.getStorage(lectionSettings).lectionStarted;
    }

    /**
     * Returns false and changes nothing when the lection was not started. The statistics request
     * runs before removeLectionIndividualStatisticsFromMemory drops them. The current lection,
     * started flag, focused sentence and purchased lection are all reset, so a new lection can
     * begin with startLection.
     */
    public boolean lectionFinishedReading(LectionSettings settings) {
        if (isStarted(settings)) {
            apiStatisticsWordsApi.getLectionIndividualStatistics(settings);
            setupTrainedWellSymbolToCollectMode();
            apiLectionsDataApi.deleteGeneratedExercises(settings);
            apiStatisticsWordsApi.readStopped();
            apiStatisticsWordsApi.removeLectionIndividualStatisticsFromMemory(settings);
            currentLection.setNull();
            apiReadingLectionApi.storeLectionFinished(settings);
            lectionStarted.setValue(false);
            apiLectionsDataApi.getData(settings);
            System.out.println("LectionsStudyProgressApi.lectionFinished() " + settings);
            focusedSentence.setNull();
            playerPurchasedLection.setNull();
            return true;
        }
        return false;
    }

    /**
     * Resolves the stored current lection name, or its default, through getLection. Only on
     * desktop, a null result falls back to getCurrentDebugLection, which uses its own default
     * name.
     */
    @Deprecated
    public LectionSettings loadCurrentLection() {
        PersistancePreferences pr = this.mainPreferences;
        LectionsSentencesMenuDataApi lectionsDataApi = this.apiLectionsDataApi;
        LectionSettings lection = lectionsDataApi.getLection(pr.prefs.getOrDefault(
                FileResourcesLoadingApi.MainPreferencesKeys.currentLection.name(), "lection01.Greetings"));
        if (lection == null && GdxHelper.isDesktop()) {
            lection = this.getCurrentDebugLection();
        }
        return lection;
    }

    /**
     * Takes a pooled model of the requested type and links it to the sentence. The model and the
     * sentence are each added only if absent. Hand the model back with releaseExerciseModel.
     */
    public <T extends ActionModel> T obtainExerciseModel(Class<T> type, Sentence sentence) {

        T exerciseModel = PoolLv2.get(type);
        exerciseModel.link(sentence);
        IArrayUtils.addIfAbsent(startedControlExercisesModel, exerciseModel);
        IArrayUtils.addIfAbsent(startedSentencesModel, sentence);
        return exerciseModel;
    }

    /**
     * HTMLReflectHelper handles the request as a command on this object first. For showTestFrame,
     * the posted hash is matched against a freshly built test list, and the first entry with that
     * String.hashCode opens.
     */
    @Override
    public void processRequest(HttpRequest request) throws IOException {
        HTMLReflectHelper.handleCommand(this, request);
        final String action = request.getAction();

        if ("showTestFrame".equals(action)) {
            // the form sends the hash code of the chosen test exercise
            int hash = request.getIntParam("PARAM_ACTION_ITEM_HASH");
            ArrayList<String> testExercises = getTestExercises();
            for (String exercise : testExercises) {
                if (exercise.hashCode() == hash) {
                    showTestFrame(exercise);
                    break;
                }
            }
            // The rebuilt list goes back to the pool whether or not an entry matched.
            LangHelper.releaseList(testExercises);
        }
    }

    /**
     * Writes the command list, then a table of the current lection's sentences with one column per
     * writable field plus a leading isExerciseCompleted column. Last comes a numbered table of
     * test exercises, each row with a form that posts the entry's hash back to processRequest.
     */
    @Override
    public void processResponse(HttpResponse response, HtmlWriter out) throws IOException {
        out.writeCommands(true,

                "_testTypePinyinHint");

        ReadingLectionData data = getCurrentLectionData();
        if (data != null) {
            ArrayList<Sentence> dataWithExercise = data.dataWithExercises;
            if (ArrayUtils.isNullOrEmptyCollection(dataWithExercise)) {
                out.writer.write("data is empty");
            } else {
                Sentence sentenceInFullPage = IArrayUtils.firstElementOfList(dataWithExercise);
                ArrayList<Field> fields = ReflectHelper.getFieldsToWrite(sentenceInFullPage.getClass());
                ArrayList<String> nameFields = ArrayUtils.mapToList(fields, ReflectHelper.fieldNameGetter);
                PoolLv1.release(fields);
                // Column values are read by name through ReflectHelper.invokeMember, so
                // isExerciseCompleted goes through the same path as the field columns. Any failure
                // in a cell prints "Field not found" instead of aborting the page.
                nameFields.add(0, "isExerciseCompleted");
                HtmlWriter tableWriter = out.openTable();
                tableWriter.attribute("border", "1");
                tableWriter.attribute("cellspacing", "0");
                tableWriter.attribute("cellpadding", "2");

                tableWriter.openRow();

                for (String fieldName : nameFields) {
                    out.writeHeaderCell(fieldName);
                }
                out.closeRow();
                for (Sentence sentence : dataWithExercise) {
                    out.openRow();
                    for (String fieldName : nameFields) {
                        Object value;
                        try {
                            value = ReflectHelper.invokeMember(fieldName, sentence);
                            out.writeCell(ArrayUtils.deepToString(value));
                        } catch (Exception e) {
                            out.writeCell("Field not found");
                        }
                    }
                    out.closeRow();
                }
                out.closeTable();
                PoolLv1.release(nameFields);
            }
        }
        for (ActionModel model3 : startedControlExercisesModel) {
            if (model3 instanceof KeyboardTypePinyinActionModel) {

            }
        }

        ArrayList<String> list = getTestExercises();

        String[] commands = {"showTestFrame"};
        int index = 0;

        ArrayList<Field> fields = null;
        Class<?> type = null;
        // Headers are built once from the first entry's class. For String entries, each row writes
        // the whole string as a single cell instead of per-field values.
        for (Object sentence : list) {

            if (index == 0) {
                type = sentence.getClass();

                ArrayList<String> headers = LangHelper.newEmptyArrayList();
                fields = ReflectHelper.getFieldsToWrite(type);
                headers = LangHelper.newEmptyArrayList();
                headers.add("#");
                ArrayUtils.sortWith(fields, HtmlWriter.fieldComparator);

                for (Field field : fields) {
                    headers.add(field.getName());
                }

                out.tableWithHeaders(headers.toArray());
            }
            out.openRow();
            index++;
            String indexStr = String.valueOf(index);
            HtmlWriter tdWithOutput = out.openCell();
            tdWithOutput.attribute("align", "right");
            tdWithOutput.text(indexStr);

            tdWithOutput.closeCell();

            if (type == String.class) {
                out.writeCell(sentence);
            } else {
                for (Field field : fields) {
                    Object value = ReflectHelper.invokeMember(field, sentence);
                    out.writeCell(value);
                }
            }

            for (String commandName : commands) {
                out.openCell();
                out.openForm();
                // processRequest compares this hidden value with String.hashCode to find the
                // chosen entry.
                out.hiddenInput("PARAM_ACTION_ITEM_HASH", sentence.hashCode());
                out.submitButton("cmd", commandName);
                out.closeForm();
                out.closeCell();
            }
            out.closeRow();
        }

        // The table is opened only when a first entry exists, so an empty list writes no closing
        // tag.
        if (index > 0) {
            out.closeTable();
        }
        LangHelper.releaseList(fields);
        PoolLv1.release(list);
    }

    /**
     * Only a gained focus changes state: it records the sentence and fires readingFocused. Losing
     * focus leaves focusedSentence as it was.
     */
    public void readingFocused(boolean focus, Sentence sentence) {
        if (!focus) {
            return;
        }
        focusedSentence.setValue(sentence);
        fireNotice(EventsId.readingFocused, sentence);
    }

    /**
     * Removes the model and its sentence from both started lists and returns the model to the
     * pool; the model must not be used after this call.
     */
    public <T extends ActionModel> void releaseExerciseModel(T model, Sentence sentence) {
        startedSentencesModel.remove(sentence);
        startedControlExercisesModel.remove(model);
        PoolLv2.free(model);
    }

    /**
     * Requires that the sentence belong to the current lection's data. It saves the lection, then
     * fires currentLectionUpdate with the sentence.
     */
    public void saveCurrentDocument(Sentence sentence) {
        ReadingLectionData data = this.getCurrentLectionData();
        LangHelper.validate(data.dataWithExercises.contains(sentence));
        LectionSettings lectionSettings = data.model;
        lectionSettings.getFileRepoLectionXls();
        data.saveLection();
        fireNotice(EventsId.currentLectionUpdate, sentence);
    }

    /**
     * The next sentence is the one after this sentence's identity position in the current data.
     * Headless runs obtain the exercise model and focus the next frame directly. Otherwise
     * ReadingLectionApi records the next frame and a scrollToSentence notice moves the UI. Without
     * a next sentence nothing happens.
     */
    public void scrollToNext(Sentence sentence) {
        ReadingLectionData data = getCurrentLectionData();
        ArrayList<Sentence> lection = data.dataWithExercises;

        Sentence next = ArrayUtils.getOrNull(lection, ArrayUtils.indexOfIdentity(sentence, lection) + 1);

        SentenceCollectibleSymbolInfo symbolToCollectInfo = this.apiLectionsMaintanaceApi.findBySentence(sentence, data.model);
        System.out.println("   ");
        if (null != symbolToCollectInfo) {
            System.out.println("   >>>>>>>>>>>>>>>>>>>>>> ");
            System.out.println("   >>>>>>>>>>>>>>>>>>>>>> ");
            System.out.println("   >>>>>>>>>>>>>>>>>>>>>> ");
        }
        System.out.println("LectionsStudyProgressApi.scrollToNext() currentSentece " + sentence);
        System.out.println("LectionsStudyProgressApi.scrollToNext() currentSenteceSymbol " + symbolToCollectInfo);
        System.out.println("LectionsStudyProgressApi.scrollToNext() next " + next);

        if (next == null) {

            return;
        }
        if (GdxHelper.isHeadless()) {

            this.obtainExerciseModel(next);
            this.frameFocused(true, next);
        } else {

            apiReadingLectionApi.setNext(next);
            fireNotice(EventsId.scrollToSentence, next);
        }
    }

    /**
     * Only persists the name under the currentLection preference key that loadCurrentLection and
     * getCurrentDebugLection read. The currentLection holder is set by startLection.
     */
    public void setCurrentLection(LectionSettings lection) {

        System.out.println("LectionsStudyProgressApi.setCurrentLection() " + lection.name);
        mainPreferences.put(FileResourcesLoadingApi.MainPreferencesKeys.currentLection, lection.name);
    }

    /**
     * On desktop, when the current screen's simple class name ends with "TestScreen", completion
     * is not stored. In ReadingAndExercises mode ReadingLectionApi stores it, in
     * ExercisesGeneratedRandomSentence mode ExercisesModeApi does, and other modes store nothing.
     * In every case the hint is cancelled, scroll is re-enabled and exerciseCompleted fires.
     */
    public void setExcerciseCompleted(ActionModel model) {
        DebugUtils.startJob("setExcerciseCompleted");
        Sentence sentence = model.getValue();
        boolean ignore = false;
        if (GdxHelper.isDesktop()) {
            String screenClassName = apiScreenApi.getCurrentScreen().getClass().getSimpleName();

            boolean isTestScreen =
                    screenClassName.endsWith("TestScreen");
            ignore = isTestScreen;
        }

        if (!ignore) {
            switch (apiPlayerApi.currentLectionMode.getValue()) {
                case ReadingAndExercises:
                    apiReadingLectionApi.setExcerciseCompleted(sentence);
                    break;
                case ExercisesGeneratedRandomSentence:
                    apiExercisesModeApi.setExcerciseCompleted(sentence);
                    break;
            }
        }
        cancelHint();
        System.out.println("LectionsStudyProgressApi.setExcerciseCompleted() readingEnableScroll");
        fireNotice(EventsId.readingEnableScroll);
        fireNotice(EventsId.exerciseCompleted, sentence);
        DebugUtils.endJobLogged("setExcerciseCompleted");
    }

    /**
     * Writes straight into the backing map and passes the key, the previous value returned by put,
     * and the new value to notifyChange. The key matches the one getFilterMode reads.
     */
    public void setFilterMode(AutoPlayFilterMode filterMode) {
        PersistancePreferences instance = this.mainPreferences;
        String key = filterMode.getClass().getName();
        String value = filterMode.name();
        StringKeyArrayMapStorable prefs = instance.prefs;
        prefs.notifyChange(key, prefs.map.put(key, value), value);
    }

    /**
     * Uses the current lection; with none set the private overload returns false.
     */
    public boolean setPrintSymbolCollected(DictionaryWord dictionaryWord) {
        return setPrintSymbolCollected(dictionaryWord, this.currentLection.getValue());
    }

    public void setReadingPage(LectionSettings lection, Sentence sentence) {
        apiReadingLectionApi.setReadingPage(lection, sentence);
    }

    /**
     * apiFileResourcesLoadingApi must be assigned before mainPreferences is read from it.
     * consumeEventsFor routes ScreenApi and PlayerApi notices into consumeNotice.
     */
    @Override
    public void setupApp(App app) {
        this.apiExercisesModeApi = app.getApi(ExercisesModeApi.class);
        this.apiReadingLectionApi = app.getApi(ReadingLectionApi.class);
        this.app = app;
        this.apiLectionsSentencesMenuDataApi = app.getApi(LectionsSentencesMenuDataApi.class);
        this.apiFileResourcesLoadingApi = app.getApi(FileResourcesLoadingApi.class);
        this.apiScreenApi = app.getApi(ScreenApi.class);
        this.apiLectionsMaintanaceApi = app.getApi(LectionsMaintanaceApi.class);
        this.apiPlatformApi = app.getApi(PlatformApi.class);
        this.apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
        this.apiLectionsDataApi = app.getApi(LectionsSentencesMenuDataApi.class);
        this.apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
        this.apiPlayerApi = app.getApi(PlayerApi.class);
        this.consumeEventsFor(app, ScreenApi.class, PlayerApi.class);
        this.mainPreferences = this.apiFileResourcesLoadingApi.getPreferences(FileResourcesLoadingApi.ContentType.mainSettingsPreferences);
        currentLection.addListener(new ValueChange<LectionSettings>() {
            @Override
            public void onChange(LectionSettings value, LectionSettings valueAfter) {
                System.out.println("          >>>>>>>> LectionSettings after " + valueAfter);
            }
        });
    }

    /**
     * Walks the lection's unique symbols in order and skips those in symbolNotBePick. Every symbol
     * visited is added to that set, including ones rejected next, so the caller's set grows. The
     * first symbol that is in the dictionary and has an animated drawing becomes symbol0's text,
     * storage is flagged updated, and the word is marked available to be collected. Example:
     * symbols ABC with the set holding A, B missing from the dictionary, C animated: the set
     * becomes ABC and C is returned. Returns null when no symbol qualifies.
     */
    public DictionaryWord setupNextSymbolsToBeCollected(LectionSettings lection, HashSet<Character> symbolNotBePick) {
        LectionSettingsMaintainceSettings lectionData = apiLectionsMaintanaceApi.getStorage(lection);
        StringHolder newSymbolToCollect = lectionData.symbol0.symbolToCollect;
        int symbolsCount = ArrayUtils.lengthOf(lection.lectionUniqueSymbols);
        for (int i = 0; i < symbolsCount; i++) {
            char lectionSymbol = lection.lectionUniqueSymbols.charAt(i);
            if (symbolNotBePick.contains(lectionSymbol)) {
                continue;
            }
            symbolNotBePick.add(lectionSymbol);
            String key = String.valueOf(lectionSymbol);
            DictionaryWord newSymbol = apiWordsDatabaseApi.findInDictionary(key);
            if (newSymbol == null) {
                continue;
            }

            if (!newSymbol.isHowToDrawAnimatedImage) {

                continue;
            }

            SentenceCollectibleSymbolInfo symbolData = lectionData.symbol0;
            symbolData.symbolToCollect.setText(newSymbol.Key);
            LectionSettingsMaintainceSettings parent = symbolData.parent;
            if (parent != null) {
                parent.apiLectionsMaintanaceApi.dataUpdated(parent, false);
            }
            apiStatisticsWordsApi.setIsAvailableToBeCollected(newSymbol);
            return newSymbol;
        }
        return null;
    }

    /**
     * Clears any pending hint first, so exercises that are not typePinyin never inherit one. A
     * typePinyin exercise gets its first hint after 30 seconds.
     */
    public void startExcercise(Sentence sentence) {
        cancelHint();
        if (sentence.isType(SentenceQuestType.typePinyin)) {
            System.out.println("LectionsStudyProgressApi.typePinyinHint scheduled");
            Timer.schedule(typePinyinHint,30);
        }

    }

    /**
     * Clears the started exercise models, then either charges the start price or, for an already
     * started lection, loads it for free. A lection the player cannot afford returns false and
     * leaves the current lection unchanged. On success it sets the current lection, records the
     * start only when bought in this call, loads the sentences, assigns purchase symbols,
     * validates collectible data and loads the lection's statistics. Example: an unstarted lection
     * with one pass costs the second price of its level.
     */
    public boolean startLection(LectionSettings lectionSettings) {
        boolean playerPurchasedSuccesfully = true;
        boolean purchasedLectionInThisLaunch = false;
        if (GdxHelper.isHeadless()) {

        }
        startedControlExercisesModel.clear();
        startedSentencesModel.clear();

        if (!isStarted(lectionSettings)) {
            ResourcesValue costs = getPriceToStartLection(lectionSettings);

            // getPriceToStartLection returns a value here because the lection is not yet started.
            if (costs.isPlayerHasEnoungh()) {
                fireNotice(EventsId.startLectionLoading);
                costs.subFromPlayer();
                purchasedLectionInThisLaunch = true;
                playerPurchasedLection.setValue(lectionSettings);
            } else {
                playerPurchasedSuccesfully = false;
            }
        } else {

            fireNotice(EventsId.startLectionLoading);
        }
        if (playerPurchasedSuccesfully) {

            currentLection.setValue(lectionSettings);
            if (purchasedLectionInThisLaunch) {
                apiReadingLectionApi.storeLectionStart(lectionSettings);
            }
            lectionStarted.setValue(true);
            ArrayList<Sentence> sentenceToCollectSymbolFromExercises = apiLectionsDataApi.getData(lectionSettings);

            apiLectionsMaintanaceApi.assignPurchaseSymbolsAndSentences(lectionSettings, sentenceToCollectSymbolFromExercises);
            validateSymbolsToPickup(lectionSettings, sentenceToCollectSymbolFromExercises);

            apiStatisticsWordsApi.loadLectionIndividualStatisticsToMemory(lectionSettings);
        }
        return playerPurchasedSuccesfully;
    }

    /**
     * Finds the symbol by the word's key in the lection's storage and returns false unless it is
     * collectible. The collected statistic is recorded for the symbol's own dictionary word, with
     * origin LectionFreeSymbol for free symbols and LectionPurchaseSymbol otherwise. Then the
     * symbol is flagged collected during the lection, storage is marked updated, and the passed
     * word is recorded with the same origin rule.
     */
    private boolean setPrintSymbolCollected(DictionaryWord dictionaryWord, LectionSettings lection) {
        if (lection != null) {
            LectionsMaintanaceApi instance = this.apiLectionsMaintanaceApi;

            LectionSettingsMaintainceSettings s = instance.getStorage(lection);
            SentenceCollectibleSymbolInfo symbolData = s.findSymbolByText(dictionaryWord.Key);
            if (symbolData == null || !symbolData.isCollectible()) {
                return false;
            }

            DictionaryWord dictionaryWordToCollectFromReadingSentence = symbolData.getDictionaryWord();
            if (dictionaryWordToCollectFromReadingSentence != null) {
                StatisticData.CollectedOrigin origin = StatisticData.CollectedOrigin.LectionPurchaseSymbol;
                if (symbolData.isFreeCollectible) {
                    origin = StatisticData.CollectedOrigin.LectionFreeSymbol;
                }
                symbolData.parent.apiStatisticsWordsApi.setPrintSymbolCollected(dictionaryWordToCollectFromReadingSentence, origin);
            }
            symbolData.isSymbolCollectedDuriongLection.setValue(true);
            LectionSettingsMaintainceSettings parent = symbolData.parent;
            parent.apiLectionsMaintanaceApi.dataUpdated(parent, false);

            StatisticData.CollectedOrigin origin = StatisticData.CollectedOrigin.LectionPurchaseSymbol;
            if (symbolData.isFreeCollectible) {
                origin = StatisticData.CollectedOrigin.LectionFreeSymbol;
            }
            s.apiStatisticsWordsApi.setPrintSymbolCollected(dictionaryWord, origin);
            return true;
        }
        return false;
    }

    /**
     * Picks the model class by type ordinal, treating an untyped sentence as reading. Ordinal 2
     * gives a KeyboardTypePinyinActionModel, ordinal 3 gives a CombineWordsActionModel, and any
     * other type gets null with nothing registered.
     */
    public <T extends ActionModel> T obtainExerciseModel(Sentence exercise) {
        switch (LangHelper.firstNonNull(exercise.getType(), SentenceQuestType.reading).ordinal()) {
            case 2:
                return (T) obtainExerciseModel(KeyboardTypePinyinActionModel.class, exercise);
            case 3:
                return (T) obtainExerciseModel(CombineWordsActionModel.class, exercise);
            default:

        }
        return null;
    }

}
