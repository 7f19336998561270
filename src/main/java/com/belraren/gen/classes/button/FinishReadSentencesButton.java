/*
 * Button group with an Object model: each linking calls the base and then attaches
 * ButtonUiStateAadpterModule through obtain without storing it, and setup passes the instance to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.button;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class FinishReadSentencesButton extends LinkModelGroup<Object> implements
		IFieldNames.IFinishReadSentencesButton, SetupListener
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
