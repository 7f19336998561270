/*
 * A group typed to Object that links nothing beyond its superclass; setup passes it to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.printing;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadingPrintSheetScreenSmall extends LinkModelGroup<Object> implements IFieldNames.IReadingPrintSheetScreenSmall, SetupListener
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}
}
