/*
 * Shows a global statistics sum for a linked sentence-reading-exercise model, and works the same
 * way as the random-sentence panel: setText stores text on the "setText" component and then calls
 * refresh.
 */
package com.belraren.gen.classes.stats;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.statisic.StatisticOfSentenceReadingExercises;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadSentenceExercisesStatisticUI extends LinkModelGroup<StatisticOfSentenceReadingExercises>
 implements IFieldNames.IReadSentenceExercisesStatisticUI, SetupListener, TextSetter {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
	
	@Override
	public void refresh() {
		// Return early without a model, since getSum needs one, and skip the superclass refresh
		// too.
		if (null == model) return;
		super.refresh();
		// The sum is asked for again on every refresh, so the shown value follows the global
		// statistics.
		format("setText", 
			StatisticsWordsApi.getInstance().getGlobalStatistics().getSum(model));
	}

	@Override
	public void setText(CharSequence text) {
		text("setText", text);
		refresh();
	}
	
	@Override
	public void setup() { Create.initLinkModelGroup(this); }
}
