/*
 * Routes every UI click to the matching action: call receives a click constant, an optional model
 * object and the clicked actor, and switches on the constant's ordinal. The data each action needs
 * comes from one of two places: the model argument cast to the expected type, or a search of the
 * actor tree with Click.getModel, Click.getThisActor or UiHelper.getParentModelValue. Each action
 * calls a singleton API such as ScreenApi, PlayerApi, PrintingApi or FlashCardGameApi. Many
 * actions are wrapped in a Runnable and handed to ScreenApi.hidePopupsThen, which ties them to
 * closing the open popups instead of running them at once. Ordinals without a case, such as 0, 20,
 * 37, 38, 62 and 69, reach default and do nothing.
 */
package com.belraren.api;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.DebugUtils;
import com.belraren.MixedIntBoolean;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.api.support.RestorePackHeader;
import com.belraren.audio.TextToSpeechApi;
import com.belraren.gen.EnumClickConstants;
import com.belraren.gen.classes.HanziSymbolSelectToPrint;
import com.belraren.gen.classes.bottom.BottomChineseWordTranslationItemView;
import com.belraren.gen.classes.combine.CombineWordsActionModel;
import com.belraren.gen.classes.combine.CombineWordsApi;
import com.belraren.gen.classes.popup.CollectSymbolFreePricePopup;
import com.belraren.gen.classes.popup.CollectSymbolWithPricePopup;
import com.belraren.gen.classes.popup.ExercisesSelectDifficultyPopup;
import com.belraren.gen.classes.popup.GrammaSentenceFullInfoPopup;
import com.belraren.gen.classes.popup.HanziSymbolsPresentReceivedPopup;
import com.belraren.gen.classes.popup.PrintExerciseSymbolHowToDrawInfoPopup;
import com.belraren.gen.classes.popup.PurchaseSymbolFromBlackboardScreenWithPricePopup;
import com.belraren.gen.classes.popup.ReadSentenceSelectDifficultyPopup;
import com.belraren.gen.classes.popup.RestoreDataDetectedSelectNewOrExistedPopup;
import com.belraren.gen.classes.popup.RestoreDataSelectNewProfileConfirmationPopup;
import com.belraren.gen.classes.popup.SettingsPopup;
import com.belraren.gen.classes.popup.StartFlashCardGamePopup;
import com.belraren.gen.classes.popup.TTSIsNotConfiguredPopup;
import com.belraren.gen.classes.popup.TTSServiceNotInstalledPopup;
import com.belraren.gen.classes.topbar.TopBarApi;
import com.belraren.model.DictionaryWord;
import com.belraren.model.ExercisesSettings;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.flashCards.FlashCardGame;
import com.belraren.model.shop.BlackboardShopSymbol;
import com.belraren.model.shop.ShopItem;
import com.belraren.screen.BlackboardShopScreen;
import com.belraren.screen.ButterflysShopScreen;
import com.belraren.screen.DictionaryWithUiKeyboardScreen;
import com.belraren.screen.GrammaScreen;
import com.belraren.screen.HanziScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.PrintSheetHistoryScreen;
import com.belraren.screen.test.LectionCompletedFrameTestScreen;

import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.time.TimeLog;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

/**
 * Stateless click handler with no instance fields, so one instance can serve every click constant;
 * the three type arguments fix the parameter types of call.
 */
public class ClickEnumActions implements Callable.CP3<EnumClickConstants, Object, Actor> {

    static {
        new MixedIntBoolean(false);
    }

    /**
     * Static so it can be passed as a method reference in cases 47 and 48 and called from
     * elsewhere; it queues the butterfly shop screen with no model.
     */
    public static void openButterflysShopScreen() {
        ScreenApi.getInstance().addScreenTask(true, true, ButterflysShopScreen.class, null);
    }

    public static void openHanziScreen() {
        ScreenApi.getInstance().addScreenTask(true, true, HanziScreen.class, null);
    }

    @Override
    public void call(EnumClickConstants layout, Object model, Actor actor) {
        // Logs every click before dispatch; a null model or actor prints as "null" here, but a
        // null layout throws NullPointerException on the ordinal call just below. Because cases
        // are keyed on ordinals, inserting or reordering constants in EnumClickConstants silently
        // shifts which action each button triggers.
        Log.log("ClickEnumActions " + layout + " model " + model + " " + actor);
        // cases are the ordinals of EnumClickConstants
        switch (layout.ordinal()) {
            case 1: {
                // The word is taken from the actor's model, not the model argument, and a null
                // result makes the click do nothing.
                DictionaryWord model1 = Click.getModel(actor, DictionaryWord.class);
                if (model1 != null) {
                    if (model1.isSingleCharWord()) {
                        // A single-character word whose symbol file exists opens the how-to-draw
                        // popup; any other word, including a single character without a file,
                        // toggles its favorite state.
                        if (WordsDatabaseApi.getInstance().getSymbolFile(model1.getFirstChar()).exists()) {
                            ScreenApi.getInstance().showPopupWithModel(PrintExerciseSymbolHowToDrawInfoPopup.class, model1);
                        } else {
                            DictionaryWordFavoritesStateApi.getInstance().changeFavorites(model1);
                        }
                    } else {
                        DictionaryWordFavoritesStateApi.getInstance().changeFavorites(model1);
                    }
                }
                break;
            }
            case 2: {
                // Both TTS warning popups take an empty string as their model.
                ScreenApi.getInstance().showPopupWithModel(TTSServiceNotInstalledPopup.class, "");
                break;
            }
            case 3: {
                ScreenApi.getInstance().showPopupWithModel(TTSIsNotConfiguredPopup.class, "");
                break;
            }
            case 4: {
                // The clicked actor itself must be a HanziSymbolSelectToPrint, otherwise the cast
                // throws ClassCastException; its sheetIndex becomes the selected print sheet.
                HanziSymbolSelectToPrint print = (HanziSymbolSelectToPrint) actor;
                PrintingApi.getInstance().setSelected(print.sheetIndex);
                break;
            }
            case 5: {
                // The model argument must be a DictionaryWord and is passed on without a null
                // check.
                DictionaryWord word = (DictionaryWord) model;
                PrintingApi.getInstance().selectSymbol(word);
                break;
            }
            case 6: {
                // The symbol is resolved before the lambda is built, while the actor is still
                // attached to its parents, so the deferred purchase uses the value found at click
                // time.
                BlackboardShopSymbol symbol = UiHelper.getParentModelValue(actor, BlackboardShopSymbol.class);
                Runnable r = () -> {
                    PlayerApi.getInstance().purchaseBlackboardSymbol(symbol);
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 7: {
                DictionaryWord model1;
                DictionaryWord model2;
                BottomChineseWordTranslationItemView thisActor;
                // The word comes from the enclosing bottom translation view and the model argument
                // is ignored; model2 is the same reference as model1.
                thisActor = Click.getThisActor(actor, BottomChineseWordTranslationItemView.class);
                model1 = thisActor.getModel();
                model2 = model1;
                System.out.println("ClickEnumActions.call(isSentencePrintCharAvailable)thisActor " + thisActor);
                System.out.println("ClickEnumActions.call(isSentencePrintCharAvailable)model2 " + model2);
                // Nothing happens unless the print character is available for this view and word;
                // then the symbol price decides between the free and the priced collect popup.
                if (LectionsStudyProgressApi.getInstance().isSentencePrintCharAvailable(thisActor, model2, null)) {
                    String key = model2.Key;
                    // The current lection is read here and used by both branches below.
                    LectionSettings m = LectionsStudyProgressApi.getInstance().currentLection.getValue();
                    if (PlayerApi.getInstance().getCollectSymbolPrice(model2).isFree()) {
                        // In the free path, the free symbol is taken from the current lection
                        // before the free popup opens.
                        LectionsMaintanaceApi.getInstance().getFreeSymbol(m);
                        ScreenApi.getInstance().showPopupWithModel(CollectSymbolFreePricePopup.class, model2);
                    } else {
                        LectionsMaintanaceApi.getInstance().findBySymbol(key, m).getSymbolText();
                        ScreenApi.getInstance().showPopupWithModel(CollectSymbolWithPricePopup.class, model2);
                    }
                }
                break;
            }
            case 8: {
                // Unlike case 7, the model argument is used first and the view's own word only
                // when the argument is null.
                DictionaryWord model1 = (DictionaryWord) model;
                BottomChineseWordTranslationItemView thisActor = Click.getThisActor(actor, BottomChineseWordTranslationItemView.class);
                if (model1 == null) {
                    model1 = thisActor.getModel();
                }
                // The available path shows the same free or priced popup as case 7 but makes no
                // lection calls.
                if (LectionsStudyProgressApi.getInstance().isSentencePrintCharAvailable(thisActor, model1, null)) {
                    if (PlayerApi.getInstance().getCollectSymbolPrice(model1).isFree()) {
                        ScreenApi.getInstance().showPopupWithModel(CollectSymbolFreePricePopup.class, model1);
                    } else {
                        ScreenApi.getInstance().showPopupWithModel(CollectSymbolWithPricePopup.class, model1);
                    }
                } else {
                    // When the character is not available, the view animates its meanings. The
                    // return value reports whether anything changed: if so, a show-more statistic
                    // is recorded; otherwise the press toggles favorites. The plain press
                    // statistic is recorded in both cases.
                    boolean changes = thisActor.animateMeaningsAdded();
                    StatisticsWordsApi api = StatisticsWordsApi.getInstance();
                    api.bottomDictionaryWordPressed(model1);
                    if (changes) {
                        api.bottomDictionaryShowMoreWordPressed(model1);
                    } else {
                        DictionaryWordFavoritesStateApi.getInstance().changeFavorites(model1);
                    }
                }
                break;
            }
            case 9: {
                DictionaryWord model1 = (DictionaryWord) model;
                // Toggles favorites directly from the model argument, with no lookup in the actor
                // tree.
                DictionaryWordFavoritesStateApi.getInstance().changeFavorites(model1);
                break;
            }
            case 10: {
                ExercisesSettings ps = (ExercisesSettings) model;
                // The exercise mode picks the start popup: two difficulty-selection popups, or the
                // flash card start popup given the current game held by FlashCardGameApi. Any
                // other mode ignores the click.
                switch (ps.mode) {
                    case ExercisesGeneratedRandomSentence: {
                        ScreenApi.getInstance().showPopupWithModel(ExercisesSelectDifficultyPopup.class, "");
                        break;
                    }
                    case ExercisesReadSentence: {
                        ScreenApi.getInstance().showPopupWithModel(ReadSentenceSelectDifficultyPopup.class, "");
                        break;
                    }
                    case ExercisesFlashCards: {
                        FlashCardGame game = FlashCardGameApi.getInstance().flashCardGame;
                        ScreenApi.getInstance().showPopupWithModel(StartFlashCardGamePopup.class, game);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 11: {
                // Closes every popup and starts nothing afterwards, unlike the hidePopupsThen
                // cases.
                ScreenApi.getInstance().hideAllPopups();
                break;
            }
            case 12: {
                // Finishing the flash card game waits on hiding the popups.
                Runnable r = () -> {
                    PlayerApi.getInstance().finishFlashCardGame();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 13:
            // Constants 13 and 14 share one action: the word is resolved from the actor before
            // hiding popups, then the print symbol is collected.
            case 14: {
                DictionaryWord model1 = Click.getModel(actor, DictionaryWord.class);
                Runnable r = () -> {
                    PlayerApi.getInstance().collectPrintSymbol(model1);
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 15: {
                // The word comes from the model argument and the sentence from the actor's
                // ancestors. The sentence's exercise model is cast to CombineWordsActionModel, so
                // this case applies only to combine-words exercises.
                DictionaryWord word1 = (DictionaryWord) model;
                Sentence sentence = UiHelper.getParentModelValue(actor, Sentence.class);
                CombineWordsActionModel exerciseModel = (CombineWordsActionModel) LectionsStudyProgressApi.getInstance().findExerciseModel(sentence);
                CombineWordsApi api = App.findApi(CombineWordsApi.class);
                // The word is passed with its index in bottomWords, found by
                // ArrayUtils.indexOfIdentity, so the API knows which bottom slot was clicked;
                // CombineWordsApi is looked up through App.findApi rather than a getInstance
                // singleton.
                api.bottomWordsClicked(exerciseModel, word1, ArrayUtils.indexOfIdentity(word1, exerciseModel.bottomWords));
                break;
            }
            case 16: {
                // Settings come from the actor's parents and reading starts with false after
                // popups close; case 67 starts the same reading with true, from the model
                // argument, and without hiding popups.
                LectionSettings settings = UiHelper.getParentModelValue(actor, LectionSettings.class);
                Runnable r = () -> {
                    PlayerApi.getInstance().startLectionReading(settings, false);
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 17: {
                Runnable r = () -> {
                    // Starting a new profile waits on hiding the popups; case 26 restores the
                    // existing profile the same way.
                    FileResourcesLoadingApi.getInstance().startNewProfile();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 18: {
                Object v = ScreenApi.getInstance().currentScreenClass.getValue();
                // Back navigation is skipped only when the current screen class is exactly
                // MenuLectionsListScreen, compared by reference.
                if (MenuLectionsListScreen.class != v) {
                    ScreenApi.getInstance().goBack();
                }
                break;
            }
            case 19: {
                // The model argument must be a Sentence; the exercise for it is marked complete.
                LectionsStudyProgressApi.getInstance().forceCompleteExercise((Sentence) model);
                break;
            }
            case 21: {
                // Queues LectionCompletedFrameTestScreen with no model.
                ScreenApi.getInstance().addScreenTask(true, true, LectionCompletedFrameTestScreen.class, null);
                break;
            }
            case 22: {
                GdxHelper.isDesktop();
                break;
            }
            case 23: {
                // Ordinals 23, 24 and 25 map to beginner, advanced and intermediate in that order,
                // which is not ascending difficulty; cases 53 to 55 follow the same order for
                // reading difficulty.
                ExercisesModeApi.getInstance().setExercisesDifficuly(ExercisesModeApi.ExercisesDifficuly.begginer);
                break;
            }
            case 24: {
                ExercisesModeApi.getInstance().setExercisesDifficuly(ExercisesModeApi.ExercisesDifficuly.advanced);
                break;
            }
            case 25: {
                ExercisesModeApi.getInstance().setExercisesDifficuly(ExercisesModeApi.ExercisesDifficuly.intermediate);
                break;
            }
            case 26: {
                Runnable r = () -> {
                    FileResourcesLoadingApi.getInstance().restoreExistedProfileData();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 27: {
                // Cases 27, 28 and 29 report the end of an exercise or reading to PlayerApi
                // without touching popups; only 28 passes data, the LectionSettings model.
                PlayerApi.getInstance().readSentenceExercisesFinished();
                break;
            }
            case 28: {
                LectionSettings settings = (LectionSettings) model;
                PlayerApi.getInstance().lectionFinishedReading(settings);
                break;
            }
            case 29: {
                PlayerApi.getInstance().randomExerciseSentencesFinished();
                break;
            }
            case 30: {
                // Cases 30 to 32 drive the running flash card game: the two answer buttons and
                // moving to the next word.
                FlashCardGameApi.getInstance().selectIDontKnowAsnwer();
                break;
            }
            case 31: {
                FlashCardGameApi.getInstance().selectIKnowAsnwer();
                break;
            }
            case 32: {
                FlashCardGameApi.getInstance().nextWord();
                break;
            }
            case 33: {
                ZhGrammaItem model1 = (ZhGrammaItem) model;
                ZhGrammaGroup.GrammaType type = model1.type;
                // Only the three example types open a popup; any other grammar item type ignores
                // the click.
                if (type == ZhGrammaGroup.GrammaType.Example || type == ZhGrammaGroup.GrammaType.ExampleEx
                        || type == ZhGrammaGroup.GrammaType.ExampleS) {
                    Sentence sentence = new Sentence();
                    // A new Sentence is built from the item's data, data2 and data3 as Chinese,
                    // pinyin and English, so the popup can show a grammar example like any
                    // sentence.
                    sentence.chinese = model1.data;
                    sentence.pinyin = model1.data2;
                    sentence.english = model1.data3;
                    ScreenApi.getInstance().showPopupWithModel(GrammaSentenceFullInfoPopup.class, sentence);
                }
                break;
            }
            case 34: {
                Runnable r = () -> {
                    // Cases 34 and 35 reprint the last characters exercise after popups close,
                    // differing only in the store action: Share here, Store in 35.
                    PrintingApi.getInstance().lastPrintCharactersExerciseReprint(PrintingApi.StoreAction.Share);
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 35: {
                Runnable r = () -> {
                    PrintingApi.getInstance().lastPrintCharactersExerciseReprint(PrintingApi.StoreAction.Store);
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 36: {
                // Cases 36 and 60 show a rewarded video and differ only in the shop item from
                // RewardsApi that defines the reward.
                AdsSourceApi.getInstance().showRewardedVideo(RewardsApi.videoRewardOnLectionEndShopItem);
                break;
            }
            case 39: {
                ScreenApi.getInstance().addScreenTask(true, true, BlackboardShopScreen.class, null);
                break;
            }
            case 40: {
                // The Hanzi screen opens only after popups are hidden, through the static helper
                // used as a method reference.
                Runnable r = ClickEnumActions::openHanziScreen;
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 41: {
                // The top bar adapter is opened only when the dictionary screen is current; on any
                // other screen the click does nothing.
                if (ScreenApi.getInstance().currentScreenClass.is(DictionaryWithUiKeyboardScreen.class)) {
                    TopBarApi.getInstance().openCloseAdapter.open();
                }
                break;
            }
            case 42: {
                ScreenApi.getInstance().addScreenTask(true, true, DictionaryWithUiKeyboardScreen.class, null);
                break;
            }
            case 43: {
                TextToSpeechApi.getInstance().openGoogleMarketToInstallTTS();
                break;
            }
            case 44: {
                // The debug job covers only queuing the grammar screen task, not building or
                // showing the screen.
                DebugUtils.startJob("ZhGrammaGroup.GrammaScreen");
                ScreenApi.getInstance().addScreenTask(true, true, GrammaScreen.class, null);
                DebugUtils.endJob("ZhGrammaGroup.GrammaScreen");
                break;
            }
            case 45: {
                ScreenApi.getInstance().addScreenTask(true, true, PrintSheetHistoryScreen.class, null);
                break;
            }
            case 46: {
                ScreenApi.getInstance().showPopupWithModel(SettingsPopup.class, "");
                break;
            }
            case 47:
            case 48: {
                // Constants 47 and 48 both open the butterfly shop after popups close.
                Runnable r = ClickEnumActions::openButterflysShopScreen;
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 49: {
                Runnable r = () -> {
                    // The TTS settings open only after popups close.
                    TextToSpeechApi.getInstance().openTTSSettings();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 50: {
                Runnable r = () -> {
                    PrintingApi.getInstance().printCharactersExercise();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 51: {
                // Runs at once, without hiding popups, unlike the characters exercise print in
                // case 50.
                PrintingApi.getInstance().printSymbolsQuickSelectToPrint();
                break;
            }
            case 52: {
                // Unlike case 6, which buys the symbol directly, this opens the priced purchase
                // popup for the symbol found in the actor's parents.
                BlackboardShopSymbol symbol = UiHelper.getParentModelValue(actor, BlackboardShopSymbol.class);
                ScreenApi.getInstance().showPopupWithModel(PurchaseSymbolFromBlackboardScreenWithPricePopup.class, symbol);
                break;
            }
            case 53: {
                ExercisesModeApi.getInstance().setReadingDifficuly(ExercisesModeApi.ReadSentenceExercisesDifficuly.begginer);
                break;
            }
            case 54: {
                ExercisesModeApi.getInstance().setReadingDifficuly(ExercisesModeApi.ReadSentenceExercisesDifficuly.advanced);
                break;
            }
            case 55: {
                ExercisesModeApi.getInstance().setReadingDifficuly(ExercisesModeApi.ReadSentenceExercisesDifficuly.intermediate);
                break;
            }
            case 56: {
                // The model argument must be a Sentence; the view scrolls from it to the next
                // item.
                LectionsStudyProgressApi.getInstance().scrollToNext((Sentence) model);
                break;
            }
            case 57: {
                Runnable r = () -> {
                    // The app restart waits on hiding the popups.
                    PlatformApi.getInstance().restartApp();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 58: {
                // When time logging is enabled, the log is exported to a local HTML file whose
                // name carries a timestamp so exports do not overwrite each other, and that file
                // is then shared; otherwise only a console message is printed.
                if (TimeLog.isEnabled()) {
                    FileHandle file = Gdx.files.local("timeLog" + StringHelper.getTimeStamp() + ".html");
                    TimeLog.exportHtmlFile(file.file());
                    PlatformApi.getInstance().shareFile(file);
                } else {
                    System.out.println("ClickEnumActions.call() TimeLog.disabled");
                }
                break;
            }
            case 59: {
                System.out.println("ClickEnumActions.call() " + layout);
                ShopItem item = (ShopItem) model;
                // A null shop item fails validation with the given message before any purchase
                // starts.
                LangHelper.validateWithMessage(item != null, "ShopItem is null");
                PlayerApi.getInstance().shopItemStartPurchaseClick(item);
                break;
            }
            case 60: {
                AdsSourceApi.getInstance().showRewardedVideo(RewardsApi.shopVideoRewardShopItem);
                break;
            }
            case 61: {
                DictionaryWord model1 = Click.getModel(actor, DictionaryWord.class);
                // Unlike case 1, the symbol file comes from the static getSymbolFileForWord, and a
                // missing file does nothing instead of toggling favorites.
                if (WordsDatabaseApi.getSymbolFileForWord(model1).exists()) {
                    ScreenApi.getInstance().showPopupWithModel(PrintExerciseSymbolHowToDrawInfoPopup.class, model1);
                }
                break;
            }
            case 63: {
                // The restore pack is resolved from the actor before popups close, and the
                // follow-up popup opens afterwards, replacing the current popup with the next
                // step; case 64 does the same with the new-profile confirmation popup.
                RestorePackHeader restorePack = UiHelper.getParentModelValue(actor, RestorePackHeader.class);
                Runnable r = () -> {
                    ScreenApi.getInstance().showPopupWithModel(RestoreDataDetectedSelectNewOrExistedPopup.class, restorePack);
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 64: {
                RestorePackHeader restorePack = UiHelper.getParentModelValue(actor, RestorePackHeader.class);
                Runnable r = () -> {
                    ScreenApi.getInstance().showPopupWithModel(RestoreDataSelectNewProfileConfirmationPopup.class, restorePack);
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 65: {
                Runnable r = () -> {
                    // Cases 65, 66 and 68 start random sentence, flash card and read sentence
                    // exercises, each after popups are hidden.
                    PlayerApi.getInstance().startRandomSentenceExercises();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 66: {
                Runnable r = () -> {
                    PlayerApi.getInstance().startFlashCardGame();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 67: {
                LectionSettings settings = (LectionSettings) model;
                System.out.println("ClickEnumActions.call() " + settings);
                // Takes LectionSettings from the model argument and starts reading with true at
                // once, without waiting on popups.
                PlayerApi.getInstance().startLectionReading(settings, true);
                break;
            }
            case 68: {
                Runnable r = () -> {
                    PlayerApi.getInstance().startReadSentenceExercises();
                };
                ScreenApi.getInstance().hidePopupsThen(r);
                break;
            }
            case 70: {
                // The symbols string is fetched from PlayerApi at click time and becomes the model
                // of the received-symbols popup.
                String symbolsToPresent = PlayerApi.getInstance().getSymbolsToPresent();
                ScreenApi.getInstance().showPopupWithModel(HanziSymbolsPresentReceivedPopup.class, symbolsToPresent);
                break;
            }
            // Any ordinal without a case is ignored silently apart from the log line above.
            default:
                break;
        }
    }

}
