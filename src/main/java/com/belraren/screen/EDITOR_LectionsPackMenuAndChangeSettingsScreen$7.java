package com.belraren.screen;

import com.belraren.api.LectionsStudyProgressApi;

public class EDITOR_LectionsPackMenuAndChangeSettingsScreen$7 {
    /**
     * Indexed by enum ordinal: contentEditedNeedResave maps to 1 and every other constant stays 0.
     * The NoSuchFieldError catch lets the class load even if that constant is absent.
     */
    public static final int[] $SwitchMap$com$lang$api$LectionsStudyProgressApi$EventsId = new int[LectionsStudyProgressApi.EventsId.values().length];

    static {
        try {
            $SwitchMap$com$lang$api$LectionsStudyProgressApi$EventsId[LectionsStudyProgressApi.EventsId.contentEditedNeedResave.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
