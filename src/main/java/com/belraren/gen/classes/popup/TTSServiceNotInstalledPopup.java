/*
 * Notice popup with no model, for a text-to-speech service that is not installed. setup builds its
 * UI through Create.createUi, and linking adds nothing to the base Popup.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TTSServiceNotInstalledPopup extends Popup<Object> implements IFieldNames.ITTSServiceNotInstalledPopup, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

	}

	@Override
	public void setup() {
		Create.createUi(this);
	}
}
