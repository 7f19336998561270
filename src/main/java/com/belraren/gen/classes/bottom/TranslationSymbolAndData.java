/*
 * A selectable group for a dictionary word that adds nothing to the base linking; setup passes the
 * instance to Create.initLinkModelGroup and selection is left wholly to SelectionLinkModelGroup.
 */
package com.belraren.gen.classes.bottom;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TranslationSymbolAndData extends SelectionLinkModelGroup<DictionaryWord> implements
		IFieldNames.ITranslationSymbolAndData, SetupListener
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
