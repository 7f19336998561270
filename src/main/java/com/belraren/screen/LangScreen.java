/*
 * Generic screen whose working document is the current lection's reading data, fetched from
 * LectionsStudyProgressApi on each call.
 */
package com.belraren.screen;

import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.model.ReadingLectionData;

import common.gdx.api.screen.GenericScreen;

public class LangScreen<T> extends GenericScreen<T> {
    public ReadingLectionData getWorkingDocument() {
        return LectionsStudyProgressApi.getInstance().getCurrentLectionData();
    }
}
