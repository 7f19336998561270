/*
 * Non-selectable panel that fills only the topic name and symbol labels of a linked ZhGrammaGroup,
 * the same way GrammaPanelZh does, without building any content list.
 */
package com.belraren.gen.classes.grammaZh;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

import model.ZhGrammaGroup;

@InstanceCreate
public class GrammaPanelZhTest
		extends LinkModelGroup<ZhGrammaGroup>
		implements IFieldNames.IGrammaPanelZhTest, SetupListener
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		text("getCaptureText", model.getFileTopicName());
		text("getGrammaSymbolText", model.getSymbol());
	}
	
	@Override
	public void setup()
	{
		Create.init(this);
	}
}
