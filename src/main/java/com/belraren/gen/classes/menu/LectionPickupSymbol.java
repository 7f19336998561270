/*
 * Shows a DictionaryWord as two texts: its pinyin from getPinyin and its Key field. Each goes into
 * an element named after the member it comes from. setup passes the instance to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LectionPickupSymbol extends LinkModelGroup<DictionaryWord> implements IFieldNames.ILectionPickupSymbol, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		text("getPinyin", model.getPinyin());
		text("Key", model.Key);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
