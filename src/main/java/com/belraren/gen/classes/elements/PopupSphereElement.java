/*
 * Icon element whose model is a PopupIconType constant. Linking passes the model's constant name
 * and all PopupIconType values to hideAllShowOne to pick the visible icon, so the model must be
 * non-null.
 */
package com.belraren.gen.classes.elements;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.enums.PopupIconType;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PopupSphereElement extends LinkModelGroup<PopupIconType> implements IFieldNames.IPopupSphereElement,
SetupListener {
	// HANDLERS
	
	@Override public void linkUIComponents() {
		super.linkUIComponents();
		hideAllShowOne(model.name(), PopupIconType.values());
	}
	
	// METHODS
	
	@Override public void setup() {
		Create.initLinkModelGroup(this);
	}
	
}
