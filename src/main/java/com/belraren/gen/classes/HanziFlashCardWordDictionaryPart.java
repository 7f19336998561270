/*
 * Group bound to a DictionaryWord. After the inherited linking it links the same word again under
 * the key "model", using the non-recursive variant. setup() runs Create.init.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HanziFlashCardWordDictionaryPart extends LinkModelGroup<DictionaryWord>
		implements IFieldNames.IHanziFlashCardWordDictionaryPart, SetupListener {

	public HanziFlashCardWordDictionaryPart() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The whole word is passed here, not one of its fields.
		linkNotReqursive("model", model);
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
