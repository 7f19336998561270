/*
 * Row for a ZhGrammaItem that shows its data3 text and hides that label when data3 is exactly the
 * placeholder "...".
 */
package com.belraren.gen.classes.grammaZh;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

import model.ZhGrammaItem;

@InstanceCreate
public class GrammaTextSentenceZh extends LinkModelGroup<ZhGrammaItem> implements IFieldNames.IGrammaTextSentenceZh, SetupListener
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		text("data3", model.data3);
		// equals is called on the literal, so a null data3 leaves the label visible instead of
		// throwing.
		visible("data3", !"...".equals(model.data3));
	}
	
	@Override
	public void setup()
	{
		Create.init(this);
	}
}
