/*
 * Notice popup with no model, for text-to-speech that is not configured. setup builds its UI
 * through Create.createUi, and linking only runs the base Popup linking.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TTSIsNotConfiguredPopup extends Popup<Object> implements IFieldNames.ITTSIsNotConfiguredPopup, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.createUi(this);
	}
}
