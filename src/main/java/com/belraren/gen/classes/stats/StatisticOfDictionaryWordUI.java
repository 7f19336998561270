/*
 * Shows the global statistics sum for one dictionary word's statistic model: setText puts text on
 * the "setText" component and then calls refresh.
 */
package com.belraren.gen.classes.stats;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class StatisticOfDictionaryWordUI extends LinkModelGroup<StatisticOfDictionaryWord>
 implements IFieldNames.IStatisticOfDictionaryWordUI, SetupListener, TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
	
	@Override
	public void refresh() {
		// A null model ends refresh before the superclass refresh and before the sum is asked for.
		if (null == model) return;
		super.refresh();
		// The model is passed to the global statistics to get its sum.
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
