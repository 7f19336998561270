/*
 * Test screen that runs the base linking and then removes the components found as bottomDictionary
 * and TranslationPanel, leaving the rest of the linked layout in place.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingOneFrame6TestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrame6TestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        find("bottomDictionary").remove();
        IFieldNames.ITopReadingPinyinFrame.Names topReadingPinyinFrame = IFieldNames.IReadingScreenFrame.Names.topReadingPinyinFrame;
        find("TranslationPanel").remove();
    }
}
