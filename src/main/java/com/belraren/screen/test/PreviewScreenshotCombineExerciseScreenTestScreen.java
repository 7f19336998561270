/*
 * Test screen typed on a Sentence model whose linkUIComponents override only calls the base
 * GenericScreen implementation and links nothing further itself.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PreviewScreenshotCombineExerciseScreenTestScreen extends GenericScreen<Sentence> implements IFieldNames.IPreviewScreenshotCombineExerciseScreenTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
    }
}
