/*
 * Top bar group with no behaviour beyond the parent linking, set up through
 * Create.initLinkModelGroup; it implements ITopBarComponent as TopBarComponent does.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ResourceTopBar extends LinkModelGroup<Object>implements IFieldNames.ITopBarComponent, SetupListener {
	@Override
	public void linkUIComponents () {
		super.linkUIComponents();

	}
	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
