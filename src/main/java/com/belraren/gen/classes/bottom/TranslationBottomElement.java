/*
 * A plain LinkModelGroup with no linking of its own; setup only passes the instance to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.bottom;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;

public class TranslationBottomElement extends LinkModelGroup implements SetupListener
{

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
