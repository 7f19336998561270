/*
 * Records a timeline of resource levels, shop purchases and read-symbol counts as UserInAppAction
 * entries, each stamped with App.getElapsedMillis. consumeNotice turns player resource events and
 * lesson focus events into entries through writeAction, which appends to the in-memory list.
 * Unless told otherwise, writeAction then hands the list from LangHelper.cloneArrayList to the
 * background executor, which rewrites the spreadsheet file with every entry so far. register must
 * be called to subscribe; BotManager does this when the lesson pass test starts.
 */
package com.belraren.api.bot;

import com.common.debug.ToolsAndSettings;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.AudioPlayer;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.Sentence;
import com.belraren.model.bot.statistics.UserInAppAction;
import com.belraren.model.bot.statistics.UserInAppAction.ActionType;
import com.belraren.model.shop.ShopItem;

import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

import java.io.File;
import java.util.ArrayList;

@Keep
@ApiRegister(priority = 200)
public class ActionsRecorderTimeMoneyReadSymbols extends AppHandler {
    /**
     * Running total of purchased hard cash; each ResourceHardCashPurchaseDone adds the item value
     * and records the new total, so purchases of 100 then 50 record 100 and then 150.
     */
    public int purcahsed = 0;
    /**
     * Every action recorded so far; each save rewrites the file from this whole list, not just the
     * newest entry.
     */
    public ArrayList<UserInAppAction> list = LangHelper.newEmptyArrayList();

    public File file = ToolsAndSettings.rawResFile(ActionsRecorderTimeMoneyReadSymbols.class.getSimpleName() + ".xls");

    /**
     * Counts the exercise and reading focus events seen by consumeNotice.
     */
    public int framesCount;

    public static ActionsRecorderTimeMoneyReadSymbols getInstance() {
        return App.findApi(ActionsRecorderTimeMoneyReadSymbols.class);
    }

    /**
     * Subscribes this handler on App.instance to the notices of six APIs; consumeNotice depends on
     * this subscription.
     */
    public void register() {
        consumeEventsFor(App.instance, AdsSourceApi.class, AudioPlayer.class,
        WordsDatabaseApi.class, ScreenApi.class, PlayerApi.class, LectionsStudyProgressApi.class);
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        switch (notice.getEnumArg(PlayerApi.EventsId.class)) {
            case started:
                // On start, the current hard cash and hanzi are logged without saving, and the
                // purchase entry with 0 then triggers one save that holds all three.
                writeAction(ActionType.butterflys, Resources.hardCash.get(), false);
                writeAction(ActionType.hanzi, Resources.hanzi.get(), false);
                writeAction(ActionType.butterflysPurchase, 0);
                break;
            case ResourceHanziCountChange:
                writeAction(ActionType.hanzi, Resources.hanzi.get());
                break;
            case ResourceHardCashChange:
                writeAction(ActionType.butterflys, Resources.hardCash.get());
                break;
            case ResourceHardCashPurchaseDone:
                ShopItem i = (ShopItem) notice.getFirstArg();
                int added = i.value.readValue();
                writeAction(ActionType.butterflysPurchase, purcahsed += added);
                break;
            default:
                break;
        }

        // Checked apart from the switch, so the same notice is also tested for the lesson focus
        // events.
        var lectionId = notice.getEnumArg(LectionsStudyProgressApi.EventsId.class);
        if (lectionId == LectionsStudyProgressApi.EventsId.exerciseFocused || lectionId == LectionsStudyProgressApi.EventsId.readingFocused) {
            framesCount++;
            // Number of words in the global statistics whose reading-frame symbol view count is
            // positive, recorded as the unique symbols read so far.
            var readSymbolsCount = StatisticsWordsApi.getInstance().getGlobalStatistics()
            .countPositive(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol);

            writeAction(ActionType.uniquesSymbolsRead, readSymbolsCount);
        }
    }

    public void writeAction(ActionType t, int param) {
        writeAction(t, param, true);
    }

    /**
     * The timestamp is taken on the calling thread, so entry times follow notice order; only the
     * file write is deferred to LangHelper.backupSingleExecutor.
     */
    public void writeAction(ActionType t, int param, boolean saveToFile) {
        int currentTime = App.getElapsedMillis();
        list.add(new UserInAppAction(currentTime, t, param));
        if (saveToFile) {
            // The local list shadows the field, so the task below writes and releases this list
            // from cloneArrayList, not the field consumeNotice keeps appending to.
            var list = LangHelper.cloneArrayList(this.list);
            LangHelper.backupSingleExecutor.executeTagged("saveActionsRecorderTimeMoneyReadSymbols", new Runnable() {
                @Override
                public void run() {
                    var config = new XLSApi.SerializeConfig();
                    Callable.CP<XLSApi.ApplyStyleLine> applyCells = Sentence.CLEAR_NON_READING_STYLE;
                    // A new SerializeConfig may have no style list, so one is created before
                    // Sentence.CLEAR_NON_READING_STYLE is added as a style applied to the written
                    // cells.
                    if (config.applyCellsList == null) {
                        config.applyCellsList = LangHelper.newEmptyArrayList();
                    }
                    config.applyCellsList.add(applyCells);
                    XLSApi.writeListWithConfig(file, list, config);
                    LangHelper.releaseList(list);
                }
            });
        }
    }
}
