/*
 * Saves each generated exercise set of a lesson as its own numbered spreadsheet in a report
 * folder. register, on desktop or headless only, subscribes to study-progress notices and empties
 * the folder by deleting and recreating it. On each lectionExercisesGenerated notice,
 * consumeNotice reads the lesson and its sentences, bumps the counter and schedules a background
 * task that counts the exercises and writes the file.
 */
package com.belraren.api.bot;

import com.common.debug.ToolsAndSettings;
import com.belraren.IntHolder;
import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.notice.Notice;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.ArrayList;

@Keep
@ApiRegister
public class ExcercisesGenrationStatisticAndReport extends AppHandler implements AppSetupListener {
    public static ExcercisesGenrationStatisticAndReport getInstance() {
        return App.findApi(ExcercisesGenrationStatisticAndReport.class);
    }

    public File root = ToolsAndSettings.rawResFile(ExcercisesGenrationStatisticAndReport.class.getSimpleName());
    /**
     * Report sequence number, incremented on the notice thread before the task is scheduled, so
     * each file keeps its own number even when writes run later.
     */
    public final IntHolder counter = new IntHolder();

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        var lectionId = notice.getEnumArg(LectionsStudyProgressApi.EventsId.class);
        if (lectionId == LectionsStudyProgressApi.EventsId.lectionExercisesGenerated) {
            LectionSettings lection = (LectionSettings)notice.getFirstArg();
            var list = (ArrayList<Sentence>)notice.getSecondArg();
            // The pass count and report number are read now and captured by the task, not read
            // when it runs.
            final int count = lection.getLectionPassCount(false);

            counter.increment();
            final int number = counter.getValue();

            var copy = ArrayUtils.copyOf(list);

            LangHelper.backupSingleExecutor.executeTagged("saveReport", new Runnable() {
                @SuppressWarnings("rawtypes")
                @Override
                public void run() {
                    // Exercises are the sentences that do not match READING_EXERCISE_FILTER;
                    // report 7 for lesson file name L1 on pass 2 with 3 such sentences is named
                    // 00007LectionL1_pass_2_exer_3.xls, with zeroPad giving five digits.
                    int exerCount = ArrayUtils.countNonMatching(copy, Sentence.READING_EXERCISE_FILTER);
                    File f = new File(root, StringHelper.zeroPad(number, 5) + "Lection" + lection.getXlsFileName() +"_pass_" + count + "_exer_" + exerCount + ".xls");
XLSApi.writeList(f, copy);
                    
                    LangHelper.releaseList(copy);
                }
            });
        }
    }

    public void register() {
        if (GdxHelper.isDesktop() || GdxHelper.isHeadless()) {
            consumeEventsFor(App.instance, LectionsStudyProgressApi.class);
            // Reports from earlier runs are removed each time register runs.
            FileUtils.deleteRecursive(root);
            FileUtils.ensureDir(root);
        }
    }

    @Override
    public void setupApp(App app) {

    }
}
