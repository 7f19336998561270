/*
 * Fills an exercises menu entry from its ExercisesSettings model. For the two sentence-exercise
 * modes it reads a global pass total from the statistics API, links it to the GobletItem element,
 * and shows that element only when the total is positive. Every other mode hides it. setup passes
 * the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.statisic.StatisticOfRandomSentenceExercises;
import com.belraren.api.statisic.StatisticOfSentenceReadingExercises;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.ExercisesSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ExercisesMenuItem extends LinkModelGroup<ExercisesSettings> implements IFieldNames.IExercisesMenuItem, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The model and its mode must be non-null, because a switch on a null enum throws
		// NullPointerException.
		switch (model.mode) {
		case ExercisesGeneratedRandomSentence:
			int passCount = (int)StatisticsWordsApi.getInstance().getGlobalStatistics().getSum(StatisticOfRandomSentenceExercises.exercisePassCount);
			link("GobletItem", passCount);
			visible("GobletItem", passCount > 0);
			break;
		case ExercisesReadSentence:
			int passCount2 = (int)StatisticsWordsApi.getInstance().getGlobalStatistics().getSum(StatisticOfSentenceReadingExercises.exercisePassCount);
			link("GobletItem", passCount2);
			visible("GobletItem", passCount2 > 0);
			break;
		// Any mode without its own statistic, such as a lection-style mode, gets no goblet, so no
		// zero count is ever shown.
		default:
			visible("GobletItem", false);
			break;
		}
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
