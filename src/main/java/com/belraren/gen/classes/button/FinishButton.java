/*
 * Links a button group that carries no typed model; after the base linking it calls
 * ButtonUiStateAadpterModule.obtain on itself without keeping the result, and setup passes the
 * instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.button;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FinishButton extends LinkModelGroup<Object> implements IFieldNames.IFinishButton, SetupListener
{

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		ButtonUiStateAadpterModule.obtain(this);
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
