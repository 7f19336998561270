/*
 * A group with an untyped Object model that adds no behaviour of its own. setup passes the group
 * to Create.initLinkModelGroup, while linkUIComponents and both setColor overloads simply delegate
 * to LinkModelGroup.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SelectionStarWithNumber
	extends LinkModelGroup<Object>
	implements IFieldNames.ISelectionStarWithNumber, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setColor(Color color) {
		super.setColor(color);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}

	@Override
	public void setColor(float red, float green, float blue, float alpha) {
		super.setColor(red, green, blue, alpha);
	}
}
