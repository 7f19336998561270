/*
 * Test screen with an Object model whose linkUIComponents override only calls the base
 * GenericScreen implementation and adds no links.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadingOneFrame7TestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrame7TestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
