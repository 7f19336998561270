/*
 * Popup that asks for more symbols to print. It has no model: setup builds its UI through
 * Create.createUi, and TextSetter calls update its message.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class SelectMoreSymbolsToPrintPopup extends Popup<Object> implements IFieldNames.ISelectMoreSymbolsToPrintPopup, SetupListener, TextSetter  {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	/**
	 * Writes the given text into the child named setText.
	 */
	@Override
	public void setText(CharSequence text) {
		text("setText", text);
	}

	@Override
	public void setup() {
		Create.createUi(this);
	}
}
