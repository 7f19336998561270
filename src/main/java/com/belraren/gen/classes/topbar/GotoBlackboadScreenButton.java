/*
 * Top bar button that runs the parent linking, then attaches the shared button state adapter, and
 * is set up through Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class GotoBlackboadScreenButton
	extends LinkModelGroup<Object> implements IFieldNames.IGotoBlackboadScreenButton, SetupListener {
	
	@Override
	public void linkUIComponents () {
		super.linkUIComponents();

		// Obtained only after super.linkUIComponents has run for this group.
		ButtonUiStateAadpterModule.obtain(this);
	}


	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
