/*
 * Holds the lection being read (readingLectionData) and records the reader's progress in the
 * per-lection storage from LectionsMaintanaceApi: completed exercises, the current page, and
 * lection start and finish. Each write changes the storage object and then calls dataUpdated;
 * exercise and page writes pass false, while start and finish pass true. Several methods read
 * readingLectionData.model and return a default, or do nothing, when it is null.
 */
package com.belraren.api;

import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.model.LectionSettings;
import com.belraren.model.ReadingLectionData;
import com.belraren.model.Sentence;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;
import com.belraren.model.pojo.SentenceCollectibleSymbolInfo;

import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;

import java.util.ArrayList;

@ApiRegister
@Keep
public class ReadingLectionApi implements AppSetupListener {

    public transient StatisticsWordsApi apiStatisticsWordsApi;
    public transient WordsDatabaseApi apiWordsDatabaseApi;
    public transient LectionsMaintanaceApi apiLectionsMaintanaceApi;
    public transient LectionsSentencesMenuDataApi apiLectionsSentencesMenuDataApi;
    public transient LectionsStudyProgressApi apiLectionsStudyProgressApi;


    /**
     * Created in setupApp; most methods below dereference it without a null check, so setupApp
     * must run first.
     */
    public ReadingLectionData readingLectionData;

    /**
     * Set by setNext and cleared by finalFrameFocused.
     */
    public Sentence pendingNext;



    @Override
    public void setupApp(App app) {
        apiStatisticsWordsApi = app.getApi(StatisticsWordsApi.class);
        apiLectionsStudyProgressApi = app.getApi(LectionsStudyProgressApi.class);
        apiLectionsMaintanaceApi = app.getApi(LectionsMaintanaceApi.class);
        apiWordsDatabaseApi = app.getApi(WordsDatabaseApi.class);
        apiLectionsSentencesMenuDataApi = app.getApi(LectionsSentencesMenuDataApi.class);
        readingLectionData = new ReadingLectionData(apiWordsDatabaseApi, apiLectionsSentencesMenuDataApi);

    }


    /**
     * Non-exercise sentences count as completed; an exercise counts only when a lection is open
     * and its id is in completedExercisesIds. Example: with ids {3, 7}, exercise 7 gives true and
     * exercise 4 gives false.
     */
    public boolean isExcerciseCompleted(Sentence data) {

        if (data.isExercise()) {
            LectionSettings model = readingLectionData.model;
            boolean bCompleted;
            if (model == null) {
                bCompleted = false;
            } else {
                LectionSettingsMaintainceSettings storage = apiLectionsMaintanaceApi.getStorage(model);

                bCompleted = ArrayUtils.isNullOrEmptyInts(storage.completedExercisesIds) ? false :
                        ArrayUtils.containsInt(data.getId(), storage.completedExercisesIds);
            }

            return bCompleted;

        } else {
            return true;
        }
    }
    /**
     * Appends the id of an exercise to the given lection's storage; non-exercise sentences are
     * ignored.
     */
    public void setExerciseCompleted(Sentence data,LectionSettings lectionSettings) {

        if (!data.isExercise()) {
            return;
        }
        LectionSettingsMaintainceSettings storage = apiLectionsMaintanaceApi.getStorage(lectionSettings);
        storage.completedExercisesIds = ArrayUtils.appendInt(storage.completedExercisesIds,
       data.getId());

        // Passes false where lection start and finish pass true.
        apiLectionsMaintanaceApi.dataUpdated(storage, false);


    }

    /**
     * Applies to the open lection; does nothing when there is no reading data or no open lection.
     */
    public void setExcerciseCompleted(Sentence data) {
        if (readingLectionData != null) {
            LectionSettings model = readingLectionData.model;
            if (model != null) {
                setExerciseCompleted(data, model);
            }
        }
    }

    /**
     * Returns the symbol that the open lection's storage assigns to this sentence, or null when no
     * lection is open.
     */
    public SentenceCollectibleSymbolInfo getAssignedSymbol(Sentence data) {
        LectionSettings model = readingLectionData.model;
        SentenceCollectibleSymbolInfo infoReturned = null;
        if (model != null) {

            LectionSettingsMaintainceSettings st1 = apiLectionsMaintanaceApi.getStorage(model);
            infoReturned = st1.findSymbolForSentence(data);

        }
        return infoReturned;
    }

    public boolean isExcerciseFromDocument(Sentence data) {
        ArrayList<Sentence> us = readingLectionData.dataWithExercises;

        if (us == null) return false;

        // Matches with contains, which uses equals, while setReadingPage looks the sentence up by
        // identity.
        return us.contains(data);
    }




    public void setNext(Sentence nextData) {
        pendingNext = nextData;
    }

    /**
     * The argument is not read; any pending sentence is cleared.
     */
    public void finalFrameFocused(Sentence pend) {
        pendingNext = null;
    }


    /**
     * Acts only when model is the same object as the open lection, and only for a sentence found
     * by identity in dataWithExercises; its index becomes both the stored page and currentPage.
     * The completion state is only logged.
     */
    public void setReadingPage(LectionSettings model, Sentence data) {
        LectionSettings model2 = readingLectionData.model;

        if (model2 == model) {
            boolean exor = isExcerciseCompleted(data);
            System.out.println("LectionsStudyProgressApi.setReadingPage() " + exor + " " + data);
            int jges = ArrayUtils.indexOfIdentity(data, readingLectionData.dataWithExercises);

            if (jges >= 0) {

                LectionSettingsMaintainceSettings st = apiLectionsMaintanaceApi.getStorage(model2);
                st.lectionCurrentReadPage = jges;


                apiLectionsStudyProgressApi.currentPage.setValue(jges);

                apiLectionsMaintanaceApi.dataUpdated(st, false);
                System.out.println("LectionsStudyProgressApi.setReadingPage(2) " + st.hashCode() + " " + jges);

            }
        }


    }

    /**
     * Returns the page stored for the open lection, or 0 when none is open.
     */
    public int getReadingPage() {
        LectionSettings s2 = readingLectionData.model;
        int cur = 0;

        if (s2 != null) {

            LectionSettingsMaintainceSettings st = apiLectionsMaintanaceApi.getStorage(s2);
            cur = st.lectionCurrentReadPage;

            System.out.println("LectionsStudyProgressApi.getReadingPage() " + st.hashCode() + " page " + cur);

        }


        return cur;
    }

    public ReadingLectionData getCurrentLectionData() {

        return readingLectionData;
    }


    /**
     * Tells statistics first, then marks the lection as started and resets its stored page to 0.
     */
    public void storeLectionStart(LectionSettings m) {
        apiStatisticsWordsApi.lectionStarted(m);
        LectionSettingsMaintainceSettings st = apiLectionsMaintanaceApi.getStorage(m);
        st.lectionStarted = true;

        st.lectionCurrentReadPage = 0;
        // written at once, as a finish is, so that the restore pack saved on the start holds it
        apiLectionsMaintanaceApi.dataUpdated(st, true);

    }

    /**
     * Clears the started flag, counts one more pass and stores the finish time from PlayerApi
     * before writing at once.
     */
    public void storeLectionFinished(LectionSettings m) {
        apiStatisticsWordsApi.lectionFinished(m);


        LectionSettingsMaintainceSettings st = apiLectionsMaintanaceApi.getStorage(m);
        st.lectionStarted = false;
        st.lectionPassCount++;
        st.lastLectionFinishedDate = PlayerApi.getCurrentTimeMillis();
        System.out.println("LectionsStudyProgressApi.storeLectionFinished() >>> \n\n\n");
        System.out.println("LectionsStudyProgressApi.lectionPassCount NOW IS " + st.lectionPassCount);
        System.out.println("LectionsStudyProgressApi. storage hash " + st.hashCode());
        apiLectionsMaintanaceApi.dataUpdated(st, true);
    }



}
