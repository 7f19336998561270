/*
 * Test screen that links the ReadSentenceExercisesCompletedFrame component to the final mock
 * sentence built for the ExercisesReadSentence lection mode, passing null as the second argument.
 */
package com.belraren.screen.test;

import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.PlayerApi;
import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ReadSentencesCompletedFrameTestScreen extends GenericScreen<Object>
        implements IFieldNames.IReadSentencesCompletedFrameTestScreen.Names {

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        link("ReadSentenceExercisesCompletedFrame",
                LectionsSentencesMenuDataApi.getInstance().getFinalMockSentence(PlayerApi.LectionMode.ExercisesReadSentence, null));
    }
}
