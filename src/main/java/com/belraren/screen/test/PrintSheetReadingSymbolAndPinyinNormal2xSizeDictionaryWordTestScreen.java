/*
 * Test screen that runs the base linking and then binds the "model" name to a random dictionary
 * word taken from WordsDatabaseApi.
 */
package com.belraren.screen.test;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen extends GenericScreen<Object>
        implements IFieldNames.IPrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // Runs after super.linkUIComponents(), so this model link is applied once the base linking
        // has finished.
        linkNotReqursive("model", WordsDatabaseApi.getInstance().getRandomDictionaryLen3Word());
    }
}
