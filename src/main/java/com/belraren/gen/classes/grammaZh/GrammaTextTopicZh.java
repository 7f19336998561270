/*
 * Row that puts a ZhGrammaItem's data text unchanged into its data label.
 */
package com.belraren.gen.classes.grammaZh;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

import model.ZhGrammaItem;

@InstanceCreate
public class GrammaTextTopicZh extends LinkModelGroup<ZhGrammaItem> implements IFieldNames.IGrammaTextTopicZh, SetupListener
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		text("data", model.data);
	}
	
	@Override
	public void setup()
	{
		Create.init(this);
	}
}
