/*
 * Shows exactly one of two info children for a DictionaryWord. "InfoWhenRadical" is shown when the
 * word is a radical with a radical number above 0, and "InfoWhenNoRadical" is shown otherwise.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class WoodSymbolWithInfo
	extends LinkModelGroup<DictionaryWord>
	implements IFieldNames.IWoodSymbolWithInfo, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// A radical whose radical number is 0 or less is treated as having no radical.
		boolean isThereRadical = model.isRadical() && model.getRadicalNumber() > 0;

		visible("InfoWhenNoRadical",  !isThereRadical);
		visible("InfoWhenRadical",  isThereRadical);

	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
