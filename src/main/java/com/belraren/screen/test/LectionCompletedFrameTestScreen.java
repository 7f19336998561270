/*
 * Reading-screen test that runs the parent setup and then fills the LectionCompletedFrame
 * component with the final mock sentence for ReadingAndExercises mode, passing null as the second
 * argument.
 */
package com.belraren.screen.test;

import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.PlayerApi;
import com.belraren.gen.IFieldNames;
import com.belraren.screen.AbstractReadingScreen;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class LectionCompletedFrameTestScreen extends AbstractReadingScreen
		implements IFieldNames.ILectionCompletedFrameTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		link("LectionCompletedFrame", LectionsSentencesMenuDataApi.getInstance().getFinalMockSentence(
				PlayerApi.LectionMode.ReadingAndExercises, null));

	}

}
