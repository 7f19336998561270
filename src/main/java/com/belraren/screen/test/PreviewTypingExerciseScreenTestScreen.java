/*
 * Test screen typed on a Sentence model whose linkUIComponents override just calls the base
 * GenericScreen implementation, adding nothing of its own.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PreviewTypingExerciseScreenTestScreen extends GenericScreen<Sentence> implements IFieldNames.IPreviewTypingExerciseScreenTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
