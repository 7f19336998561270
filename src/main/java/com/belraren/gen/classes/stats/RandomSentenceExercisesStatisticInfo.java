/*
 * Shows a global statistics sum for a linked random-sentence-exercise model: setText hands text to
 * the "setText" component and then refreshes, and refresh formats that component with the model's
 * sum from StatisticsWordsApi.
 */
package com.belraren.gen.classes.stats;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.statisic.StatisticOfRandomSentenceExercises;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RandomSentenceExercisesStatisticInfo extends LinkModelGroup<StatisticOfRandomSentenceExercises>
 implements IFieldNames.IRandomSentenceExercisesStatisticInfo, SetupListener, TextSetter {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
	
	@Override
	public void refresh() {
		// With no linked model there is nothing to sum, so the superclass refresh is skipped as
		// well.
		if (null == model) return;
		super.refresh();
		format("setText", 
			StatisticsWordsApi.getInstance().getGlobalStatistics().getSum(model));
	}

	@Override
	public void setText(CharSequence text) {
		text("setText", text);
		// Refreshing right away makes the new text show the current sum.
		refresh();
	}
	
	@Override
	public void setup() { Create.initLinkModelGroup(this); }
}
