/*
 * String-modelled group that is set up through Create.initLinkModelGroup and calls remove() on
 * itself once its components are linked.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DebugBottomBar extends LinkModelGroup<String> implements IFieldNames.IDebugBottomBar, SetupListener {

	@Override
	public void linkUIComponents () {
		super.linkUIComponents();

		// Comes after super.linkUIComponents, so the parent linking finishes before the group
		// removes itself.
		remove();
	}



	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
