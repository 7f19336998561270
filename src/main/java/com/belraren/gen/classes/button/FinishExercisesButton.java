/*
 * A model-less button group whose linking runs the base step and then
 * ButtonUiStateAadpterModule.obtain on itself, discarding the result; setup hands it to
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
public class FinishExercisesButton extends LinkModelGroup<Object> implements IFieldNames.IFinishExercisesButton,
		SetupListener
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
