/*
 * Bare widget group with no model of its own: linking defers entirely to the superclass, and setup
 * only runs the shared Create link-group initialisation.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class WaterMarkComponent extends LinkModelGroup<Object> implements IFieldNames.IWaterMarkComponent,
SetupListener {
	@Override public void linkUIComponents() {
		super.linkUIComponents();
	}
	@Override public void setup() {
		Create.initLinkModelGroup(this);
	}
}
