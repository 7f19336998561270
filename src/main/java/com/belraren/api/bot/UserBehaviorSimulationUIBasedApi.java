/*
 * Drives the app automatically by turning notices from the screen, player, ads, words and
 * study-progress APIs into simulated clicks. consumeNotice is the main path. Screen and popup
 * notices update the reading and popup flags and post a UI action collection to the GL thread.
 * Study-progress notices choose the next exercise step: clicking a bottom symbol, scrolling to the
 * next exercise, finishing the lection or forcing completion. A libGDX timer task makes a similar
 * decision when the UI collection finds nothing, then reschedules itself. register wires up the
 * notice sources and the popup clicks.
 */
package com.belraren.api.bot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.utils.Timer;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.ScreenAction;
import com.belraren.gen.Classes;
import com.belraren.gen.EnumClickConstants;
import com.belraren.gen.classes.popup.AddButterflysPopup;
import com.belraren.gen.classes.popup.ConfirmLectionReadPurchasePopup;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.util.ArrayList;

@Keep
@ApiRegister
public class UserBehaviorSimulationUIBasedApi extends UserBehaviorSimulationBaseApi {

    public static boolean isEnabled = true;

    /**
     * Clicks that collect a symbol. They are looked up for the two collect-symbol popups and,
     * outside headless mode, when a reading sentence gains focus.
     */
    public static final EnumClickConstants[] collectSymbolClicks = {
            EnumClickConstants.collectSymboFromlPopupClick,
            EnumClickConstants.collectSymboForPriceFromlPopupClick,
            EnumClickConstants.bottomTranslationPrintStarClicked,
    };
    /**
     * The only click sought when the add-butterflies popup is shown.
     */
    public static final EnumClickConstants[] shopClicks = {
            EnumClickConstants.openShopScreenNoHardCash
    };
    /**
     * Clicks that end a lection. They are looked up outside headless mode when the final frame is
     * focused or when a video reward arrives on the reading screen.
     */
    public static final EnumClickConstants[] lectionFinishClicks = {
            EnumClickConstants.lectionFinishedWatchVideo,
            EnumClickConstants.finishReadingLectionClick,
    };

    /**
     * Default click set passed to the base collection and to the lookups. The one-argument
     * getSetAction always passes it as the first argument.
     */
    public static final EnumClickConstants[] readingScreenClicks = {
            EnumClickConstants.bottomTranslationWordClicked,
            EnumClickConstants.openShopScreen,
            EnumClickConstants.openCollectedHanziScreen,
            EnumClickConstants.desktopAddWordToRemoveFilter,
            EnumClickConstants.debugReadingScreenFavoritesStarClicked,
            EnumClickConstants.shareTimeLog,
    };
    /**
     * When false, an unfinished chooseSymbols exercise is scrolled past instead of clicked. Only
     * the exerciseFocused and exerciseCompleted handling reads it; the timer task clicks
     * regardless.
     */
    public boolean settignsIsCombineSentenceByWordsExerciseIsClickingMode = true;
    /**
     * Set by setupWeAreReading from the current screen class. It is true only for ReadingScreen
     * and ReadingScreenDesktop.
     */
    public boolean weAreReading = false;
    /**
     * Set on popupShown and cleared on popupHidden. While it is true, readingFocused,
     * exerciseFocused and exerciseCompleted notices return early, so no scroll is issued under an
     * open popup.
     */
    public boolean popupShown = false;

    // Drives the exercises on the reading screen when no UI action was found, then reschedules itself.
    public Timer.Task readingAndPassExercieseScheduledTask = new Timer.Task() {
        // Checks that it runs on the main thread, then refreshes weAreReading before the base
        // collection so the flag matches the current screen. For example, an unfinished focused
        // typePinyin sentence gets debugForceCompleteCurrentExercise; on the next run it counts as
        // completed and gets readingExerciseScrollNext.
        @Override
        public void run() {
            System.out.println("  ");
            System.out.println("UserBehaviorSimulationUIBasedApi. executed readingAndPassExercieseScheduledTask");
            GdxHelper.checkMainThread();

            refreshReadingState(UserBehaviorSimulationUIBasedApi.this);

            if (!collectActionsFromUiExecuteAction(true, readingScreenClicks)) {
                switch (getCurrentScreen()) {
                    case ReadingScreen:
                    case ReadingScreenDesktop:
                        // The focused sentence is used without a null check, so a reading screen
                        // must have a focused sentence whenever the task fires there.
                        Sentence sentence = apiLectionsStudyProgressApi.focusedSentence.getValue();
                        // The two type checks are independent. A sentence of neither type gets no
                        // action here and waits for the next run.
                        if (sentence.isType(SentenceQuestType.chooseSymbols)) {
                            if (apiLectionsStudyProgressApi.isExcerciseCompleted(sentence)) {
                                execute(EnumClickConstants.readingExerciseScrollNext, sentence);
                            } else {
                                // If no bottom-symbol click is found, this falls back to scrolling
                                // so the task does not stall on an exercise it cannot click.
                                ScreenAction action =
                                        getSetAction(readingScreenClicks, EnumClickConstants.combineSentenceBottomSymbolClick);
                                if (action != null) {
                                    execute(action);
                                } else {
                                    execute(EnumClickConstants.readingExerciseScrollNext, sentence);
                                }
                            }
                        }
                        if (sentence.isType(SentenceQuestType.typePinyin)) {
                            if (apiLectionsStudyProgressApi.isExcerciseCompleted(sentence)) {
                                execute(EnumClickConstants.readingExerciseScrollNext, sentence);
                            } else {
                                execute(EnumClickConstants.debugForceCompleteCurrentExercise, sentence);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // Rescheduled after every run, whichever branch ran, so the loop continues until the
            // task is cancelled.
            scheduleCollectActions(2);
        }
    };

    private void oldCollectActorsWithEnumClick() {
        ScreenApi api = ScreenApi.getInstance();
        Group root = api.stage.getRoot();
        api.popupLayer.getChildren().isEmpty();
    }

    /**
     * Static entry point used by the timer task, an anonymous inner class, which passes its outer
     * instance.
     */
    public static void refreshReadingState(UserBehaviorSimulationUIBasedApi o) {
        o.setupWeAreReading();
    }

    private void setupWeAreReading() {
        // Maps the class of the current screen instance to its Classes constant.
        switch (PlayerApi.getClassesForScreen(ScreenApi.getInstance().currentScreen.getValue().getClass())) {
            case ReadingScreen:
            case ReadingScreenDesktop:
                weAreReading = true;
                break;
            default:
                weAreReading = false;
        }
    }

    /**
     * Refreshes weAreReading and then delegates to the base overload with readingScreenClicks. It
     * is reached through collectActionsFromUiExecuteActionTask.
     */
    public boolean collectActionsFromUiExecuteAction() {
        setupWeAreReading();
        return super.collectActionsFromUiExecuteAction(true, readingScreenClicks);
    }

    /**
     * consumeNotice holds the bot's lock, and a loading thread holds the menu data's lock while it
     * fires a notice to this bot (lectionExercisesGenerated from getData), so the collection, which
     * reads the menu data on the menu screens, runs on the GL thread after the notice is handled.
     */
    public final Runnable collectActionsFromUiExecuteActionTask = this::collectActionsFromUiExecuteAction;

    /**
     * One notice is checked against each event family in turn. It can therefore trigger the
     * hard-cash, video, screen and study-progress handling independently. The early returns in the
     * study-progress cases skip only the code after them.
     */
    @Override
    public synchronized void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        System.out.println("~~~UserBehaviorUI consumeNotice() " + StringHelper.describe(ScreenApi.getInstance().currentScreen.getValue()) + " " + Gdx.graphics.getFrameId() + " Cash: " + Resources.hardCash.get() + " " + notice);

        // A hard-cash change while the shop screen is open ends the shop visit: popups are hidden
        // first, then the screen goes back.
        if (notice.getEnumArg(PlayerApi.EventsId.class) == PlayerApi.EventsId.ResourceHardCashChange) {
            if (getCurrentScreen() == Classes.ButterflysShopScreen) {
                Runnable a = () -> {
                    ScreenApi.getInstance().goBack();
                };
                ScreenApi.getInstance().hidePopupsThen(a);
            }
        }
        // On a video reward, the reading screen continues with a lection-finish click, but not in
        // headless mode, where finalFrameFocused executes the finish clicks directly. Any other
        // screen hides its popups and goes back.
        if (notice.getEnumArg(AdsSourceApi.EventsId.class) == AdsSourceApi.EventsId.VideoReward) {

            if (isScreen(Classes.ReadingScreen)) {
                if (!GdxHelper.isHeadless()) {
                    execute(getSetAction(lectionFinishClicks));
                }
            } else {
                Runnable a = () ->
                {
                    ScreenApi.getInstance().goBack();
                };
                ScreenApi.getInstance().hidePopupsThen(a);
            }
        }

        switch (notice.getEnumArg(ScreenApi.EventsId.class)) {
            case screenShown:
                setupWeAreReading();
                // Posted rather than run inline, for the lock reason given on the Runnable, so the
                // collection runs after this synchronized handler returns.
                GdxHelper.postRunnable(collectActionsFromUiExecuteActionTask);
                break;
            case popupShown:
                popupShown = true;
                // The first argument is taken as the shown popup's class and mapped to its Classes
                // constant.
                Class clazz = (Class) notice.getArg(0);
                Classes eautoEnum = Classes.getEnum(clazz);
                switch (eautoEnum) {
                    case AddButterflysPopup:
                        ScreenAction e = getSetAction(shopClicks);
                        if (e != null) {
                            execute(e);
                        }
                        break;
                    case CollectSymbolFreePricePopup:
                    case CollectSymbolWithPricePopup:
                        // When no collect click is found, the notice and the stage layout are
                        // printed before execute receives the lookup result.
                        ScreenAction e1 = getSetAction(collectSymbolClicks);
                        if (e1 == null) {
                            System.out.println("UserBehaviorSimulationUIBasedApi.consumeNotice() " + notice);
                            UiHelper.describeStage();
                        }
                        execute(e1);
                        break;
                    default:
                        GdxHelper.postRunnable(collectActionsFromUiExecuteActionTask);
                        break;
                }
                break;
            case popupHidden:
                popupShown = false;
                GdxHelper.postRunnable(collectActionsFromUiExecuteActionTask);
                break;
        }
        // Kept for the study-progress cases below, which read the current lection and the
        // completion state from it.
        LectionsStudyProgressApi o = LectionsStudyProgressApi.getInstance();
        switch (notice.getEnumArg(LectionsStudyProgressApi.EventsId.class)) {
            case finalFrameFocused:
                // Headless runs execute the finish clicks directly instead of looking them up.
                // They watch a video only when one is available, then finish reading with the
                // current lection.
                if (GdxHelper.isHeadless()) {
                    if (AdsSourceApi.getInstance().videoAvailable.isTrue()) {
                        execute(EnumClickConstants.lectionFinishedWatchVideo);
                    }
                    LectionSettings value = o.currentLection.getValue();
                    execute(EnumClickConstants.finishReadingLectionClick, value);
                } else {
                    execute(getSetAction(lectionFinishClicks));
                }
                break;
            case combineSenteceExerciseSelectedCorrectWord:
            case combineSenteceExerciseSelectedWrondWord:
            case combineSenteceExerciseNothingSelected:

                // All three combine-sentence outcomes get the same answer: click a bottom symbol
                // if one is offered, otherwise scroll on with the notice's first argument.
                ScreenAction e = getSetAction(readingScreenClicks, EnumClickConstants.combineSentenceBottomSymbolClick);
                if (e != null) {
                    execute(e);
                } else {
                    execute(EnumClickConstants.readingExerciseScrollNext, notice.getFirstArg());
                }
                break;

            case combineSenteceExerciseAlreadyCompleted:
                execute(EnumClickConstants.readingExerciseScrollNext, notice.getFirstArg());
                break;
            case readingFocused: {
                if (popupShown) {
                    System.out.println(" >>> popupShown return " + popupShown);
                    return;
                }

                Sentence firstArg = (Sentence) notice.getArg(0);

                // In headless mode, bottom-dictionary statistics are recorded directly for the
                // sentence's single-symbol words, truncated to 4. For example, a sentence split
                // into six words records four. A free print symbol is then collected and the bot
                // scrolls on.
                if (GdxHelper.isHeadless()) {
                    ArrayList<DictionaryWord> words = LangHelper.newEmptyArrayList();
                    WordsDatabaseApi.getInstance().splitToSingleSymbols(firstArg, words);

                    StatisticsWordsApi statistics = StatisticsWordsApi.getInstance();
                    ArrayUtils.truncateTo(words, 4);
                    for (DictionaryWord word : words) {
                        statistics.statisticsBottomDictionaryViewShown(firstArg, word);
                    }

                    // The list from LangHelper.newEmptyArrayList goes back to PoolLv1 here, so no
                    // reference to it may be kept after this point.
                    PoolLv1.release(words);
                    o.collectFreePrintSymbol();
                    execute(EnumClickConstants.readingExerciseScrollNext, firstArg);
                } else {
                    // With a UI, a collect-symbol click is taken when the lookup finds one;
                    // otherwise the bot scrolls to the next exercise.
                    ScreenAction e1 = getSetAction(collectSymbolClicks);

                    if (e1 == null) {
                        execute(new ScreenAction(EnumClickConstants.readingExerciseScrollNext, firstArg));
                    } else {
                        execute(e1);
                    }
                }

                break;
            }
            case exerciseCompleted:
            case exerciseFocused:
                if (popupShown) {
                    System.out.println(" >>> popupShown return " + popupShown);
                    return;
                }

                Sentence target = (Sentence) notice.getArg(0);

                // A completed target is always scrolled past. An unfinished chooseSymbols target
                // is clicked, or scrolled past when clicking mode is off or no click is found.
                // Every other type is force-completed.
                if (o.isExcerciseCompleted(target)) {
                    execute(EnumClickConstants.readingExerciseScrollNext, notice.getArg(0));
                } else {
                    switch (target.getType()) {
                        case chooseSymbols:
                            if (settignsIsCombineSentenceByWordsExerciseIsClickingMode) {
                                ScreenAction e1 = getSetAction(readingScreenClicks, EnumClickConstants.combineSentenceBottomSymbolClick);
                                if (e1 != null) {
                                    execute(e1);
                                } else {
                                    execute(EnumClickConstants.readingExerciseScrollNext, target);
                                }
                            } else {
                                execute(EnumClickConstants.readingExerciseScrollNext, target);
                            }
                            break;
                        default:
                            execute(EnumClickConstants.debugForceCompleteCurrentExercise, target);
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shortcut that always passes readingScreenClicks as the first argument to the two-argument
     * overload.
     */
    public ScreenAction getSetAction(EnumClickConstants... enums) {
        return getSetAction(readingScreenClicks, enums);
    }

    /**
     * Passes the five API classes that consumeNotice handles to consumeEventsFor. It then binds
     * two popup classes to the click for each: the no-hard-cash shop click for the add-butterflies
     * popup, and the purchase confirmation for the lection-read popup.
     */
    public void register() {
        System.out.println("UserBehaviorSimulationUIBasedApi.register() ");
        consumeEventsFor(App.instance, WordsDatabaseApi.class, ScreenApi.class, PlayerApi.class, LectionsStudyProgressApi.class, AdsSourceApi.class);

        registerTask(ScreenApi.EventsId.popupShown,
                AddButterflysPopup.class,
                new EnumClickConstants[]{EnumClickConstants.openShopScreenNoHardCash});

        registerTask(ScreenApi.EventsId.popupShown, ConfirmLectionReadPurchasePopup.class, new EnumClickConstants[]{EnumClickConstants.confirmLectionReadPurchase});
    }

    /**
     * libGDX Timer refuses to schedule a task that is still scheduled, so a pending run is
     * cancelled first. Calling this again moves the next run to time seconds from now, and at most
     * one run is ever queued.
     */
    @Override
    public void scheduleCollectActions(float time) {
        if (readingAndPassExercieseScheduledTask.isScheduled()) {
            readingAndPassExercieseScheduledTask.cancel();
        }
        System.out.println("UserBehaviorSimulationUIBasedApi.schedule collectActionsTask() ");
        Timer.schedule(readingAndPassExercieseScheduledTask, time);
    }

    /**
     * Finds the registered instance through App.findApi.
     */
    public static UserBehaviorSimulationUIBasedApi getInstance() {
        return App.findApi(UserBehaviorSimulationUIBasedApi.class);
    }

}
