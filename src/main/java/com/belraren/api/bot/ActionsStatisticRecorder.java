/*
 * Logs a sequence of user actions, such as video rewards, missing resources, collected symbols,
 * finished lessons, printed sheets and exercise or reading frames, while statisticsFlag is true.
 * setupApp subscribes to the ads, player and study-progress APIs only when the flag is set, and
 * consumeNotice also returns early while it is false. Each matching notice appends a typed
 * UserInAppAction; on desktop the whole list is then written to ActionStatistics.xls on the
 * background executor.
 */
package com.belraren.api.bot;

import com.common.debug.ToolsAndSettings;
import com.belraren.Hboolean;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.api.PlayerApi;
import com.belraren.model.bot.statistics.UserInAppAction;
import com.belraren.model.bot.statistics.UserInAppAction.ActionType;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

@Keep
@ApiRegister(priority = 200)
public class ActionsStatisticRecorder extends AppHandler implements AppSetupListener {

    /**
     * False by default; it gates both the subscription in setupApp and the handling in
     * consumeNotice.
     */
    public static final Hboolean statisticsFlag = new Hboolean(false);

    public ArrayList<UserInAppAction> list = LangHelper.newEmptyArrayList();

    public int framesCount = 0;
    public int lectionsReadCount = 0;

    private void writeAction(ActionType t) {
        UserInAppAction action = new UserInAppAction();
        action.type = t;
        list.add(action);
        // Entries are kept in memory on every platform, but only desktop writes them out.
        if (GdxHelper.isDesktop()) {
            // The task uses the list from cloneArrayList, which shadows the field, and hands it to
            // PoolLv1.release after writing.
            var list = LangHelper.cloneArrayList(this.list);
            LangHelper.backupSingleExecutor.executeTagged("saveActionStatistics", new Runnable() {
                @Override
                public void run() {
                    XLSApi.writeList(ToolsAndSettings.rawResFile("ActionStatistics.xls"), list);
                    PoolLv1.release(list);
                }
            });
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (statisticsFlag.isFalse()) {
            return;
        }

        if (notice.getEnumArg(AdsSourceApi.EventsId.class) == AdsSourceApi.EventsId.VideoReward) {
            writeAction(ActionType.VideoReward);
        }

        // Ads, player and study-progress events are tested in three separate groups; within one
        // group at most one action type is written.
        PlayerApi.EventsId playerEvent = notice.getEnumArg(PlayerApi.EventsId.class);
        if (playerEvent == PlayerApi.EventsId.noResourceToObtainItem) {
            writeAction(ActionType.noResources);
        } else if (playerEvent == PlayerApi.EventsId.printSymbolCollectedWhileReading) {
            writeAction(ActionType.symbolCollected);
        } else if (playerEvent == PlayerApi.EventsId.lectionFinished) {
            writeAction(ActionType.lectionFinished);
        } else        if (playerEvent == PlayerApi.EventsId.ProcessingSavePrintSheetDone) {
            writeAction(ActionType.printSheet);
       }


        LectionsStudyProgressApi.EventsId studyEvent = notice.getEnumArg(LectionsStudyProgressApi.EventsId.class);
        if (studyEvent == LectionsStudyProgressApi.EventsId.exerciseFocused) {
            // Exercise and reading frames both add to framesCount before their own action type is
            // logged.
            framesCount++;
            writeAction(ActionType.exercise);
        } else   if (studyEvent == LectionsStudyProgressApi.EventsId.readingFocused) {
            framesCount++;
            writeAction(ActionType.readingFrame);
        }
    }

    @Override
    public void setupApp(App app) {
        if (statisticsFlag.isTrue())
            consumeEventsFor(app, AdsSourceApi.class, PlayerApi.class, LectionsStudyProgressApi.class);
    }
}
