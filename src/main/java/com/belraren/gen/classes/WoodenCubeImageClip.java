/*
 * Draws a clipped wooden cube for a DictionaryWord with an optional print count, a background
 * picked by the word's HSK level, and a key-based rotation. The rotation comes from
 * CalcUtils.seededRandom reseeded with the key's hash, so the same key gets the same angle every
 * time it is linked.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.Res;
import com.belraren.gen.dataClasses.StatisticOfDictionaryWordDataClass;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;

@InstanceCreate
public class WoodenCubeImageClip
	extends ImageClipped<DictionaryWord>
	implements IFieldNames.IWoodenCubeImageClip, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// The count is looked up only while the "setId" child is visible. A missing statistic
		// counts as 0, and 0 leaves the label empty rather than showing "0".
		if(isVisible("setId")) {
			StatisticOfDictionaryWordDataClass wordStatistic = StatisticsWordsApi.getInstance().getGlobalStatistics().getSymbolStatistics(model);
			int v = wordStatistic==null?0:wordStatistic.PrintSheetMainTrainCharacterTopExercisePrintCount;
			if (v>0) {
				text("setId", "" + v);
			} else {
				text("setId", "");
			}
		}

		// The word's HSK value selects the background path from Res.woodBackgroundPaths through
		// ArrayUtils.getArrayAt.
		image("backgroundThemeImage", ArrayUtils.getArrayAt(model.getWordHSK0To5(), Res.woodBackgroundPaths));

		// rotation is seeded by the word key so each word keeps the same look
		Actor actor = find("backgroundThemeImage");
		int keyHashcode = model.Key.hashCode();
		CalcUtils.seededRandom.setSeed(keyHashcode);
		int rotationIdxDiff = CalcUtils.randomIntUsing(CalcUtils.seededRandom, -10, 10);
		int rotationIdx = CalcUtils.randomIntUsing(CalcUtils.seededRandom, 0, 4);
		// The quarter-turn index is scaled to degrees and the small difference tilts it; for
		// example, index 2 and difference -3 give 177 degrees.
		rotationIdx           = 90*rotationIdx + rotationIdxDiff;
		// setRotation replaces the current rotation, so each call of linkUIComponents keeps the same
		// angle.
		actor.setRotation(rotationIdx);
		// Places the image's bottom-left corner at minus half its size, which centres the
		// unrotated image on the group origin.
		actor.setPosition(-actor.getWidth() / 2, -actor.getHeight() / 2);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
