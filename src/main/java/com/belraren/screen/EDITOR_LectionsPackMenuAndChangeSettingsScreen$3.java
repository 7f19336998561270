package com.belraren.screen;

import com.belraren.IntHolder;
import com.belraren.api.WordsDatabaseApi;

import java.util.ArrayList;

/**
 * Task for one chunk of data.xls files. All chunks share the same lectionList and failureCounter,
 * which loadLectionsFromFiles guards.
 */
public final class EDITOR_LectionsPackMenuAndChangeSettingsScreen$3 implements Runnable {
    public final ArrayList dataFiles;
    public final ArrayList lectionList;
    public final WordsDatabaseApi wordsDatabaseApi;
    public final IntHolder failureCounter;

    public EDITOR_LectionsPackMenuAndChangeSettingsScreen$3(final ArrayList dataFiles, final ArrayList lectionList, final WordsDatabaseApi wordsDatabaseApi, final IntHolder failureCounter) {
        this.dataFiles = dataFiles;
        this.lectionList = lectionList;
        this.wordsDatabaseApi = wordsDatabaseApi;
        this.failureCounter = failureCounter;
    }

    @Override
    public void run() {
        EDITOR_LectionsPackMenuAndChangeSettingsScreen.loadLectionsFromFiles(this.dataFiles, this.lectionList, this.wordsDatabaseApi, this.failureCounter);
    }
}
