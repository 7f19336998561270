/*
 * Adds nothing of its own: linkUIComponents only delegates to GenericScreen, so layout and
 * bindings come from the superclass.
 */
package com.belraren.screen;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class CombineSentenceFromWordsScreen extends GenericScreen<Object> implements IFieldNames.ICombineSentenceFromWordsScreen.Names {
    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }

}
