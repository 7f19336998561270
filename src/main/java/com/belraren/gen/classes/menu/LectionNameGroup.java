/*
 * Shows the nameEN field of a LectionSettings model in the element of the same name, after the
 * inherited linking step has run. setup passes the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LectionNameGroup extends LinkModelGroup<LectionSettings> implements IFieldNames.ILectionNameGroup, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		text("nameEN", model.nameEN);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
