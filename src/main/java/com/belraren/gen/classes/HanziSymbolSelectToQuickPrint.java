/*
 * Selectable group for one DictionaryWord. On linking it writes the word's Key as text into the
 * "Key" element, after the inherited linking has run. setup() runs Create.init on the instance,
 * and the group has no other behaviour.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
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
public class HanziSymbolSelectToQuickPrint extends SelectionLinkModelGroup<DictionaryWord>
		implements IFieldNames.IHanziSymbolSelectToQuickPrint, SetupListener {

	public HanziSymbolSelectToQuickPrint() {
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// model is dereferenced without a check, so a word must be linked.
		text("Key", model.Key);
	}

	@Override
	public void setup() {
		Create.init(this);
	}
}
