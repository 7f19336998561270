/*
 * A menu item with a String model that, after the inherited linking, links the model to its child
 * named "model" through linkNotReqursive. setup passes the item to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class VerticalMenuItem
	extends LinkModelGroup<String>
	implements IFieldNames.IVerticalMenuItem, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		 linkNotReqursive("model", (Object) model);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
