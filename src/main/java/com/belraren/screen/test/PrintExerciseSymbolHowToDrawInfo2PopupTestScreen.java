/*
 * Test screen with an Object model whose linkUIComponents override only delegates to
 * GenericScreen, so everything it shows comes from the base linking and its annotations.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintExerciseSymbolHowToDrawInfo2PopupTestScreen extends GenericScreen<Object>
        implements IFieldNames.IPrintExerciseSymbolHowToDrawInfo2PopupTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
