/*
 * A test screen that, after the default linking, links an empty string as the model of its
 * touchHint component.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TouchByHandHintTestScreen extends GenericScreen<Object> implements IFieldNames.ITouchByHandHintTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		link("touchHint", "");
	}
}
