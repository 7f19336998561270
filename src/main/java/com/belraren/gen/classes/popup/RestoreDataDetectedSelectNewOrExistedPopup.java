/*
 * Popup that offers the choice between a new and an existing profile when restore data is found.
 * Its model is a RestorePackHeader, which is not read here. setup builds the UI through
 * Create.createUi.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.support.RestorePackHeader;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class RestoreDataDetectedSelectNewOrExistedPopup extends Popup<RestorePackHeader> implements IFieldNames.IRestoreDataDetectedSelectNewOrExistedPopup, SetupListener, TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	/**
	 * Lets callers put text into the child named setText.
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
