/*
 * UI group bound to a DictionaryWord that adds no logic of its own; setup builds its children
 * through Create.initLinkModelGroup and the parent handles linking.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate public class PrintDictionaryWordWithMissingLetterUi extends LinkModelGroup<DictionaryWord> implements IFieldNames.IPrintDictionaryWordWithMissingLetterUi, SetupListener{

	@Override public void linkUIComponents () {
		super.linkUIComponents();
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}

}
