package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class InfoWhenRadical extends LinkModelGroup<DictionaryWord>
		implements IFieldNames.IInfoWhenRadical, SetupListener {

	/**
	 * This group adds no bindings of its own. Everything shown comes from the inherited linking.
	 */
	public InfoWhenRadical() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
