/*
 * Displays a hint word for the linked DictionaryWord: linkUIComponents asks the WordsDatabaseApi
 * singleton for the word tied to the model and writes it into the "english" child.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate public class BottomTranslationHint extends LinkModelGroup<DictionaryWord> implements IFieldNames.IBottomTranslationHint, SetupListener{

	@Override public void linkUIComponents () {
		super.linkUIComponents();
		// The lookup runs after the parent has linked its children, so the "english" label already
		// exists; the model must be set before this call.
		text("english", WordsDatabaseApi.getInstance().getPreviousCharacterBottomDefinitionHintWord(model));
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
