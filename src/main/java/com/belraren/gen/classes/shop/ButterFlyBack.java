/*
 * An ImageClipped typed on a String model that adds no linking of its own; setup passes it to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.shop;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ButterFlyBack extends ImageClipped<String> implements IFieldNames.IButterFlyBack, SetupListener
{
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}
}
