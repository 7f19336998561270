/*
 * Results panel with three progress stars showing symbols read, symbols typed correctly and
 * collected hanzi. All values are set in linkUIComponents from the global word statistics and the
 * player's resources, so the first two numbers are snapshots taken at link time.
 */
package com.belraren.gen.classes.finished;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.PlayerApi;
import com.belraren.api.Resources;
import com.belraren.api.statisic.StatisticData;
import com.belraren.api.statisic.StatisticOfDictionaryWord;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.TwoProgressStar;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LectionCompletedTriStars extends LinkModelGroup<Object> implements IFieldNames.ILectionCompletedTriStars,
SetupListener  {
	
	// HANDLERS

	@Override public void linkUIComponents() {
		super.linkUIComponents();
		
		StatisticData stat = StatisticsWordsApi.getInstance().getGlobalStatistics();
		// Sums the reading-frame view counter over all words; the total appears as plain text on
		// the first star.
		long readings = stat.getSum(StatisticOfDictionaryWord.viewCountReadingFrameWordSymbol);
		long correctWrites = stat.getSum(StatisticOfDictionaryWord.typePinyinExerciseSymbolEnteredCorrect);
		stat.getPositiveOrTrueValuesCount(StatisticOfDictionaryWord.printedCollectedCount);
		stat.getPositiveOrTrueValuesCount(StatisticOfDictionaryWord.isSymbolCollected);
		
		((TwoProgressStar) find("ProgressStar1")).text("setNumber", String.valueOf(readings));
		((TwoProgressStar) find("ProgressStar1")).text("setCaptureText", "Symbols read");
		
		TwoProgressStar star2 = (TwoProgressStar) find("ProgressStar2");
		star2.text("setCaptureText", "Symbols typed");
		star2.text("setNumber", String.valueOf(correctWrites));
		
		TwoProgressStar star3 = (TwoProgressStar) find("ProgressStar3");
		star3.text("setCaptureText", "Symbols collected");
		// Unlike the other two stars, the third gets the hanzi resource holder linked rather than
		// a precomputed string.
		star3.link("setNumber", PlayerApi.getInstance().getResourceHolder(Resources.hanzi));
	}
	
	// METHODS

	@Override public void setup() {
		Create.initLinkModelGroup(this);
	}
}
