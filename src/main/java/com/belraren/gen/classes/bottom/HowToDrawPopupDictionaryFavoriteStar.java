/*
 * A DictionaryFavoriteStar variant that adds no linking of its own: linkUIComponents only defers
 * to the base, and setup passes the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.bottom;

import com.belraren.gen.classes.DictionaryFavoriteStar;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class HowToDrawPopupDictionaryFavoriteStar extends DictionaryFavoriteStar implements SetupListener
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
