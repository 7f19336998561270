/*
 * Top-bar menu button group: when its UI components are linked it also attaches a
 * ButtonUiStateAadpterModule, and setImage puts one image on the unpressed, pressed and blinking
 * visuals, so every state shows the same picture; setup initializes the group through Create.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.SImageSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TopMenuButton extends LinkModelGroup<Object> implements IFieldNames.ITopMenuButton, SetupListener, SImageSetter{

	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		ButtonUiStateAadpterModule.obtain(this);
	}
	
	@Override
	public void setImage(String image) {
		image("unpressed", image);
		image("pressed", image);
		image("blinking", image);
	}
	
	@Override
	public void setup() {
		Create.<TopMenuButton>initLinkModelGroup(this);
	}
	
	
}
