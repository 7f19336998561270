/*
 * A star element with no model data of its own, whose linking only runs the inherited step.
 * ReadCountStars casts items of its starList to this type and switches on its setVisiblePlusOne
 * and setVisibleStarImageBackgroundRed children.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class MenuStar extends LinkModelGroup<Object> implements IFieldNames.IMenuStar, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
