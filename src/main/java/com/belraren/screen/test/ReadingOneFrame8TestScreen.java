/*
 * Test screen with an Object model whose linkUIComponents override only delegates to the base
 * GenericScreen implementation.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingOneFrame8TestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrame8TestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
