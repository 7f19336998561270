/*
 * A group typed on an ItemsList model that adds no linking of its own; setup passes it to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.scroll;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ScrollBarTest extends LinkModelGroup<ItemsList> implements IFieldNames.IScrollBarTest, SetupListener
{
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
	
	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
