/*
 * Shows a DictionaryWord as its pinyin and its key. After the base class links, linkUIComponents
 * writes getPinyin() and Key into the elements named after them. setup() runs Create.init on the
 * instance.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class HanziWoodSymbol extends LinkModelGroup<DictionaryWord>
		implements IFieldNames.IHanziWoodSymbol, SetupListener {

	public HanziWoodSymbol() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// Pinyin and Key fill the children named after them. A null model throws here.
		text("getPinyin", model.getPinyin());
		text("Key", model.Key);
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
