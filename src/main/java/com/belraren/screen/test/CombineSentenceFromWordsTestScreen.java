/*
 * Reading screen that sets its model as the current lection, then links one hand-built
 * chooseSymbols sentence to the "CombineSentenceFromWordsFrame" component before the base linking
 * runs.
 */
package com.belraren.screen.test;

import com.belraren.api.LectionsStudyProgressApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;
import com.belraren.screen.AbstractReadingScreen;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class CombineSentenceFromWordsTestScreen extends AbstractReadingScreen
		implements IFieldNames.ICombineSentenceFromWordsTestScreen {

	@Override
	public void linkUIComponents() {
		LectionsStudyProgressApi.getInstance().currentLection.setValue(model);

		Sentence sentence = new Sentence();
		sentence.type = SentenceQuestType.chooseSymbols;
		sentence.chinese = "雨停了才可以出去。";
		// The exercise text has the same nine characters as the sentence but with three positions
		// replaced by #, and chineseAdditional holds three characters.
		sentence.chineseExercise = "#停了才#以出#。";

		sentence.chineseAdditional = "是是是";

		link("CombineSentenceFromWordsFrame", sentence);
		super.linkUIComponents();
	}
}
