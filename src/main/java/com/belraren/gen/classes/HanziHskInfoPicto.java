package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HanziHskInfoPicto extends LinkModelGroup<DictionaryWord>
		implements IFieldNames.IHanziHskInfoPicto, SetupListener {

	public HanziHskInfoPicto() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// model is dereferenced without a check, so this picto must only be linked with a word
		// present.
		text("getHSKString2", model.getHSKString2());
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
