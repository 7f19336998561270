/*
 * Reuses MenuLectionsListScreen unchanged, except that constructing it sets the exercise
 * generator's debugModeType to chooseSymbols. The value is stored on the shared generation API
 * instance, so it stays in effect after this screen, since nothing here resets it.
 */
package com.belraren.screen.test;

import com.belraren.api.LectionsSentencesExercisesGenerationApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.screen.MenuLectionsListScreen;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class MenuLectionGroupedListExercisesTestScreen extends MenuLectionsListScreen
		implements IFieldNames.IMenuLectionGroupedListExercisesTestScreen.Names {

	public MenuLectionGroupedListExercisesTestScreen() {
		LectionsSentencesExercisesGenerationApi.instance().debugModeType = SentenceQuestType.chooseSymbols;
	}

}
