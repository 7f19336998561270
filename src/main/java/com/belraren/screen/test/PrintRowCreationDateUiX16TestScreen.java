/*
 * Test screen with an Object model whose linkUIComponents override only delegates to the base
 * GenericScreen implementation and adds no links of its own.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintRowCreationDateUiX16TestScreen extends GenericScreen<Object>
        implements IFieldNames.IPrintRowCreationDateUiX16TestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
