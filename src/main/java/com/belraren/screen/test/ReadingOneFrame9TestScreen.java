/*
 * Test screen, annotated only with NameToClass, whose linkUIComponents override just calls the
 * base implementation.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.NameToClass;

@NameToClass
public class ReadingOneFrame9TestScreen extends GenericScreen<Object> implements IFieldNames.IReadingOneFrame9TestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
