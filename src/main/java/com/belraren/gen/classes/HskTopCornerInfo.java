/*
 * Corner badge for a DictionaryWord. It shows the HSK string and sets the "HskTopWhite" image and
 * colour from the word's pinyin-level data. For single-character words it also adds radical info
 * and tints "radicalEllipse". The model must be set before linking.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.screen.ui.settings.UiSettingsConst;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HskTopCornerInfo extends LinkModelGroup<DictionaryWord> implements SetupListener, IFieldNames.IHskTopCornerInfo {

	public HskTopCornerInfo() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		text("hskText", model.getHSKString());

		UiSettingsConst.HskTopCorenrBorder pinyinLevelColorData = model.getPinyinLevelColorData();
		// The border type and the RGBA colour both come from the same level-data object.
		image("HskTopWhite", pinyinLevelColorData.borderType);
		color("HskTopWhite", pinyinLevelColorData.colorRGBA);

		if (GdxHelper.isDesktop()) {
			// Runs only on desktop, and before isHowToDrawAnimatedImage is read below.
			WordsDatabaseApi.getInstance().isAllSymbolsCanBeSownWithDrawAnimatedImage(model);
		}

		if (model.isSingleCharWord()) {

			// A radical shows its own number, so radical 9 is linked as "9"; any other character
			// links its radical field instead.
			if (model.isRadical()) {
				Integer radicalNumber = model.getRadicalNumber();
				link("RadicalWithNumberSmallInfo", String.valueOf(radicalNumber));
				model.isClassifier();

			} else {
				link("RadicalSmallInfo", model.radical);
				model.isClassifier();
			}

			// One of two RGBA tints is chosen, depending on whether the word has a how-to-draw
			// animation.
			if (model.isHowToDrawAnimatedImage) {
				color("radicalEllipse", 0xedb9f8ff);
			} else {
				color("radicalEllipse", 0xcececeff);
			}
		}
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
