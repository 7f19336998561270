/*
 * Test screen with an Object model whose linkUIComponents override only calls the base
 * GenericScreen implementation and links nothing extra.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingOneFrame10TestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrame10TestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
