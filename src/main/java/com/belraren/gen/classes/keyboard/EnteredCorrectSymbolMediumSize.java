/*
 * EnteredCorrectSymbol in medium size: it adds no linking of its own and passes the group to
 * Create.initLinkModelGroup in setup.
 */
package com.belraren.gen.classes.keyboard;

import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;

@EmptyArrayCreate
@InstanceCreate
public class EnteredCorrectSymbolMediumSize extends EnteredCorrectSymbol implements IFieldNames.IEnteredCorrectSymbolMediumSize, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}

}
