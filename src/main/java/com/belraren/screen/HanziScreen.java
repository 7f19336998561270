/*
 * Shows the player's collected Chinese symbols as a list that can be narrowed to one HSK level
 * from a books tab, next to a print panel. refreshSymbolList turns collected-symbol statistics
 * into DictionaryWord entries, filters them by selectedLevel and links them to "list". PlayerApi
 * notices trigger refreshes through the pendingRefresh gate. The list, tab and print controls are
 * shown or hidden by combined flags from PrintingApi and PlayerApi. The screen also answers HTTP
 * requests by reflection and reports those flags as a table.
 */
package com.belraren.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.api.PlayerApi;
import com.belraren.api.PrintingApi;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.PrintExerciseSymbolHowToDrawInfoPopup;
import com.belraren.gen.classes.popup.PurchasePrintExerciseConfirmationPopup;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;

import common.gdx.GdxHelper;
import common.gdx.api.screen.ScreenApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateActor;
import common.gdx.notice.Notice;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class HanziScreen extends AbstractReadingScreen implements IFieldNames.IHanziScreen.Names, HttpHandler {
    /**
     * Posted from consumeNotice. It rebuilds the list and only then reopens the gate, so notices
     * that arrive before it runs post nothing extra. For example, three notices in one frame queue
     * a single refresh.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshSymbolList(selectedLevel);
            pendingRefresh.setValue(true);
        }
    };
    /**
     * Gate for posting refreshRunnable: true means the next qualifying notice may post a refresh.
     * It starts true, and linkUIComponents sets it true again.
     */
    public final Hboolean pendingRefresh = new Hboolean(true);

    /**
     * Toggles the books tab: choosing the level that is already selected clears it to null, and
     * any other level replaces it. For example, with HSK2 selected, tapping HSK2 gives null and
     * tapping HSK3 gives HSK3. The list is rebuilt either way.
     */
    public Callable.CP<HSKLevel> levelSelectCallback = new Callable.CP<HSKLevel>() {
        @Override
        public void call(HSKLevel value) {
            if (selectedLevel == value) {
                selectedLevel = null;
            } else {
                selectedLevel = value;
            }
            System.out.println("Collected HSK " + selectedLevel);
            refreshSymbolList(selectedLevel);
        }
    };
    public HSKLevel selectedLevel;

    /**
     * Runs midway through the toast's action sequence. While the screen has any popup open, it
     * starts the same hide, wait five seconds, run, show, wait six seconds, hide sequence again,
     * so the check repeats five seconds later.
     */
    public Runnable longClickToastRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScreenApi(HanziScreen.this).popups.size > 0) {
                actC("longClickInfoToast", Actions.visible(false), Actions.delay(5.0F), Act.run(longClickToastRunnable),
                        Actions.visible(true), Actions.delay(6.0F), Actions.visible(false));
            }
        }
    };

    public HanziScreen() {
        consumeEventsFor(PlayerApi.class);
    }

    /**
     * Binds every HSKLevel to the books tab and reattaches levelSelectCallback to its items, the
     * same steps linkUIComponents takes. It is called again when the hanzi count changes.
     */
    public static void setupBooksTab(final HanziScreen screen) {
        screen.link("booksTab", "model", HSKLevel.values());
        Callable.CP<HSKLevel> callback = screen.levelSelectCallback;
        List list = screen.listItems("booksTab", "model");
        com.badlogic.gdx.scenes.scene2d.utils.Click.setSelectedCallableClickNullUnselectedAllowed(
                callback, list);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        switch (notice.getEnumArg(PlayerApi.EventsId.class)) {
            case ResourceHanziCountChange:
                // Rebuilding the tab is queued on the main thread, and control then continues into
                // the refresh gate below.
                GdxHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        setupBooksTab(HanziScreen.this);

                    }
                });
                // falls through
            case printSymbolCollectedWhileReading:
                // Posts a refresh only if none is pending. The flag drops to false at once, so
                // later notices skip posting until refreshRunnable has finished.
                if (pendingRefresh.isTrue()) {
                    pendingRefresh.setValue(false);
                    GdxHelper.postRunnable(refreshRunnable);
                }
                break;
            case printSymbolsPresentReceived:
                if (pendingRefresh.isTrue()) {
                    pendingRefresh.setValue(false);
                    GdxHelper.postRunnable(refreshRunnable);
                }
                break;

        }
    }

    public final void refreshSymbolList(HSKLevel selectedLevel) {
        ArrayList<DictionaryWordStatistics> statistics = StatisticsWordsApi.getInstance().getStatistics(StatisticOfDictionaryWord.isSymbolCollected);
        ArrayList<DictionaryWord> collected = ArrayUtils.mapToList(statistics, WordsDatabaseApi.getInstance().toTransformDictionaryWordStatisticsToDictionaryWord);
        ArrayUtils.removeNonMatching(collected, selectedLevel, DictionaryWord.hskLevelMatcher);

        // When GdxHelper.booleanFlags is true and the "symbols" system property is non-empty, the
        // collected list is discarded and rebuilt from wordsDictionary1 according to that
        // property.
        if (GdxHelper.booleanFlags.isTrue()) {
            String assetValue = System.getProperty("symbols");
            if (!StringHelper.isEmpty(assetValue)) {
                collected.clear();
                ArrayList<DictionaryWord> dictionary = WordsDatabaseApi.getInstance().wordsDictionary1;
                // RANDOM takes up to 9 words with an animated image from each HSK level, in enum
                // order, then shuffles the combined list.
                if (assetValue.equals("RANDOM")) {
                    HSKLevel defaultValue = HSKLevel.HSK1;
                    HSKLevel level = LangHelper.lookupEnum(HSKLevel.class, assetValue, defaultValue);
                    for (HSKLevel value : HSKLevel.values()) {
                        ArrayUtils.collectWithLimit(dictionary, 9, DictionaryWord.hskLevelMatcher, value, null, null, null, null, null, null,
                                DictionaryWord.animatedImageFilter, collected);
                    }
                    ArrayUtils.shuffleWith(collected, CalcUtils.random);
                } else if (assetValue.startsWith("HSK")) {
                    HSKLevel defaultValue = HSKLevel.HSK1;
                    HSKLevel level = LangHelper.lookupEnum(HSKLevel.class, assetValue, defaultValue);
                    ArrayUtils.collectWithLimit(dictionary, Integer.MAX_VALUE, DictionaryWord.hskLevelMatcher, level, null, null, null, null, null, null,
                            DictionaryWord.animatedImageFilter, collected);
                } else {
                    // Any other value is read as a comma-separated list of word keys. Each key is
                    // mapped to its DictionaryWord, and the split list is returned to the pool
                    // afterwards.
                    ArrayList<String> symbols = StringHelper.split(assetValue, ',');
                    ArrayUtils.mapInto(symbols, collected, WordsDatabaseApi.getInstance().toTransformKeyStringToDictionaryWord);
                    PoolLv1.release(symbols);
                }
            }
        }
        // Sets the list layout for each screen ratio. Only the third argument differs (4, 2, 7, 8
        // or 9), and a ratio not named here keeps its current settings.
        switch (ScreenHelper.ScreenRatio.getCurrent()) {
            case ratio11by14:
                list("list").settings().set(true, 6, 4, 10, 10);
                break;
            case ratio11by16:
                list("list").settings().set(true, 6, 2, 10, 10);
                break;
            case ratio4by5:
                list("list").settings().set(true, 6, 7, 10, 10);
                break;
            case ratio9by16:
            case ratio9by18_5:
                list("list").settings().set(true, 6, 8, 10, 10);
                break;
            case UNDEFINED:
                list("list").settings().set(true, 6, 9, 10, 10);
                break;
        }

        link("list", collected);
        LangHelper.releaseLists(statistics, collected);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // Reopens the refresh gate, so the first qualifying notice after linking posts a refresh.
        pendingRefresh.setValue(true);
        Hboolean whenEnoughOfSymbols = PrintingApi.getInstance().whenEnoughOfSymbols;
        Hboolean whenAtLeastOneSymbol = PrintingApi.getInstance().whenAtLeastOneSymbol;
        Holder isPresentObtained = PlayerApi.getInstance().getResourceHolder(Resources.firstThreeSymbolsPresentReceived);
        link("printPanel", PrintingApi.getInstance().getPrintData());

        // Non-short-circuit AND: the ads image needs a desktop build, the showAdsImage system
        // property and booleanFlags.
        boolean shouldShowAds = GdxHelper.isDesktop() & Boolean.getBoolean("showAdsImage");
        if (shouldShowAds) {
            if (GdxHelper.booleanFlags.isTrue()) {
                link("ads", "");
                visible("ads", true);
            }
        }
        link("booksTab", "model", HSKLevel.values());
        List list1 = listItems("booksTab", "model");
        Click.setSelectedCallableClickNullUnselectedAllowed(levelSelectCallback, list1);

        refreshSymbolList(selectedLevel);

        whenEnoughOfSymbols.logChanges(">>>>>>>>>>>>> whenEnoughOfSymbols " + whenEnoughOfSymbols);
        whenEnoughOfSymbols.logChanges(">>>>>>>>>>>>>   isPresentObtained " + isPresentObtained);
        // True only while PrintingApi reports enough symbols and the first-three-symbols present
        // resource is held.
        Hboolean hboolean = HBooleanSum.createAnd("HanziScreen.symbolsMustBeVisible", whenEnoughOfSymbols, isPresentObtained);

        Hboolean symbolsMustBeVisible = hboolean;
        // symbols given by system property are always shown
        if (GdxHelper.booleanFlags.isTrue() && !StringHelper.isEmpty(System.getProperty("symbols"))) {
            // Replaces both flags with pooled Hbooleans fixed to true, so the visibility bindings
            // below no longer follow the real state.
            symbolsMustBeVisible = Hboolean.pool.obtain();
            symbolsMustBeVisible.setValue(Boolean.TRUE);
            isPresentObtained = Hboolean.pool.obtain();
            isPresentObtained.setValue(Boolean.TRUE);
        }
        whenEnoughOfSymbols.logChanges(">>>>>>>>>>>>> sum " + symbolsMustBeVisible);
        // The quick-select button, books tab, print panel and list all share one visibility flag.
        visible("ButtonQuickSelectToPrint", symbolsMustBeVisible);
        visible("booksTab", symbolsMustBeVisible);
        visible("printPanel", symbolsMustBeVisible);
        visible("list", symbolsMustBeVisible);

        visible("PrensentSymbolsButton", isPresentObtained, true);
        hide("longClickInfoToast");

        {
            String textPresentAsEmojy = PlayerApi.getInstance().getSymbolsToPresent();
            link("PrensentSymbolsButton", StringHelper.isEmpty(textPresentAsEmojy) ? "" : textPresentAsEmojy);
        }
        // First-time hint, shown only when the symbols are visible, this screen has never been
        // viewed and the player holds at most 12 hanzi. A count of 12 shows it; 13 does not.
        if (symbolsMustBeVisible.isTrue()) {
            if (!screenApi.everViewedScreens.contains(HanziScreen.class)) {
                if (Resources.hanzi.get() <= 12) {
                    actC("longClickInfoToast", Actions.visible(false), Actions.delay(5.0F), Act.run(longClickToastRunnable),
                            Actions.visible(true), Actions.delay(6.0F), Actions.visible(false));
                }
            }
        }

        // When booleanFlags is true, system properties can open a popup at once. showPrintPopup
        // opens the purchase confirmation with the print data, and popup is parsed into a
        // DictionaryWord whose how-to-draw info is then shown.
        if (GdxHelper.booleanFlags.isTrue()) {
            if (!StringHelper.isEmpty(System.getProperty("showPrintPopup"))) {
                ScreenApi.getInstance().showPopupWithModel(PurchasePrintExerciseConfirmationPopup.class, PrintingApi.getInstance().printData);
            }
            if (!StringHelper.isEmpty(System.getProperty("popup"))) {
                DictionaryWord symbol = (DictionaryWord) CreateActor.parseValue(DictionaryWord.class, System.getProperty("popup"));
                ScreenApi.getInstance().showPopupWithModel(PrintExerciseSymbolHowToDrawInfoPopup.class, symbol);
            }
        }
    }

    @Override
    public void removePoolableUI() {
        super.removePoolableUI();
        // Once the superclass has released its pooled UI, the symbols held by PrintingApi are
        // disposed as well.
        PrintingApi.getInstance().disposeSymbols();
    }

    /**
     * Static accessor for the screen's screenApi, used by longClickToastRunnable to count open
     * popups.
     */
    public static ScreenApi getScreenApi(HanziScreen screen) {
        return screen.screenApi;
    }

    @Override
    public void processRequest(HttpRequest request) throws IOException {
        HTMLReflectHelper.handleCommand(this, request);
    }

    @Override
    public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
        // Replies with a table of the three flags behind symbol visibility: enough symbols, at
        // least one symbol, and the present resource.
        Hboolean whenEnoughOfSymbols = PrintingApi.getInstance().whenEnoughOfSymbols;
        Hboolean whenAtLeastOneSymbol = PrintingApi.getInstance().whenAtLeastOneSymbol;
        whenEnoughOfSymbols.logChanges(">>>>>>>>>>>>> whenEnoughOfSymbols");

        writer.writeVarargTable("whenEnoughOfSymbols", whenEnoughOfSymbols, "whenAtLeastOneSymbol", whenAtLeastOneSymbol,
                "isPresentObtained", PlayerApi.getInstance().getResourceHolder(Resources.firstThreeSymbolsPresentReceived));
    }

}
