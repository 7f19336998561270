/*
 * A group with a DictionaryWord model that adds nothing to LinkModelGroup. setup passes it to
 * Create.initLinkModelGroup, and linking stays as inherited.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SymbolPrintStar
	extends LinkModelGroup<DictionaryWord>
	implements IFieldNames.ISymbolPrintStar, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
