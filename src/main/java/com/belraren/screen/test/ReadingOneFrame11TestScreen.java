/*
 * Test screen with an Object model whose linkUIComponents override only delegates to GenericScreen
 * and adds nothing.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadingOneFrame11TestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadingOneFrame11TestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
