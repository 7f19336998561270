/*
 * Restart prompt with no model: setup builds its UI through Create.createUi, and callers set the
 * message through TextSetter.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RestartAppPopup extends Popup<Object> implements IFieldNames.IRestartAppPopup, SetupListener, TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}


	/**
	 * Writes the message into the child named setText.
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
