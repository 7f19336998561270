package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
@EmptyArrayCreate
public class HanziScreenWoodSymbol extends LinkModelGroup<DictionaryWord>
		implements IFieldNames.IHanziScreenWoodSymbol, SetupListener {

	public HanziScreenWoodSymbol() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// Pinyin and the raw Key go to children named after their getters. model must be
		// non-null here.
		text("getPinyin", model.getPinyin());
		text("Key", model.Key);
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
