/*
 * Lays out a HanzidbOrg entry as a left block beside a list of meanings. linkUIComponents runs the
 * base linking first. It then gives the meanings list whatever width the left block leaves and
 * fills it with the entry's definition, split by WordsDatabaseApi. Last, it links the left block
 * to the same model.
 */
package com.belraren.gen.classes.hanzidb;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.pojo.HanzidbOrg;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.NameToClass;

@NameToClass
public class HanziDbAdditionalTranslation extends LinkModelGroup<HanzidbOrg> implements IFieldNames.IHanziDbAdditionalTranslation,SetupListener{

		@Override public void linkUIComponents(){
			super.linkUIComponents();
			float widthOfTheLeftPart = getWidth("HanziDbLeftSymbolPinyinAndHsk");
			// The int cast drops the fraction: a group 400.0 wide with a 121.5 left block gives
			// 278.
			int remainingWidth = (int) (getWidth() - widthOfTheLeftPart);
			width("translationMeaningsList", remainingWidth);
			link("translationMeaningsList", WordsDatabaseApi.getInstance()._getSplitTranslations(model.definition));

			link("HanziDbLeftSymbolPinyinAndHsk",model);
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
