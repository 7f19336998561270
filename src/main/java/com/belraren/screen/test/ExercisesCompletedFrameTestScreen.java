/*
 * Runs the base linking first. It then links the "ExercisesCompletedFrame" component to the mock
 * final sentence that the menu data API returns for the ExercisesGeneratedRandomSentence mode,
 * passing null as the second argument.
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
public class ExercisesCompletedFrameTestScreen extends GenericScreen<Object>
		implements IFieldNames.IExercisesCompletedFrameTestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		link("ExercisesCompletedFrame",
				LectionsSentencesMenuDataApi.getInstance()
						.getFinalMockSentence(PlayerApi.LectionMode.ExercisesGeneratedRandomSentence, null));
	}
}
