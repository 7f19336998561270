/*
 * Shows a dictionary word as a selectable group; whenever it is selected, both while linking and
 * on a later selection change, it links favoritesStar to an empty string and forces that star
 * unselected, while setup hands the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.bottom;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DictionaryTranslationSymbolAndData extends SelectionLinkModelGroup<DictionaryWord> implements
		IFieldNames.IDictionaryTranslationSymbolAndData, SetupListener
{

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		if (isSelected())
		{
			link("favoritesStar", "");
			select(false, "favoritesStar");
		}
	}

	@Override
	public void setSelected(boolean isSelected)
	{
		super.setSelected(isSelected);
		if (isSelected())
		{
			// Repeats the linking step so a selection made after linking also resets the star.
			link("favoritesStar", "");
			select(false, "favoritesStar");
		}
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
