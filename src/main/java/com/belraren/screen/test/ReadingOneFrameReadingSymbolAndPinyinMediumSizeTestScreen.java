/*
 * Test screen that sets StatisticsWordsApi's reportDisabled flag to true and then runs the base
 * linking; this class never sets the flag back.
 */
package com.belraren.screen.test;

import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen.Names {

    @Override
    public void linkUIComponents() {

        // Set before super.linkUIComponents(), so the flag is already true while the base linking
        // runs.
        StatisticsWordsApi.getInstance().reportDisabled.setValue(true);

        super.linkUIComponents();
    }
}
