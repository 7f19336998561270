/*
 * Row for a ZhGrammaItem whose data is drawn with color markup: the text opens in the OPEN color,
 * and each plus sign is drawn in a second color before switching back to the OPEN color.
 */
package com.belraren.gen.classes.grammaZh;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

import model.ZhGrammaItem;

@InstanceCreate
public class GrammaTextStructureZh extends LinkModelGroup<ZhGrammaItem> implements IFieldNames.IGrammaTextStructureZh, SetupListener
{
	
	/**
	 * Built once in the static block from two packed color integers turned into hex inside [#...]
	 * tags; OPEN reuses the second of them.
	 */
	public static String structurePattern;
	public static String OPEN;
	static
	{
		structurePattern =
		  "[#" + StringHelper.toHexString(1227727871) + "]"
		  + "+[#" + StringHelper.toHexString(594342655) + "]";
		OPEN = "[#" + StringHelper.toHexString(594342655) + "]";
	}
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		text("data", OPEN + StringHelper.replace(model.data, "+", structurePattern));
	}
	
	@Override
	public void setup()
	{
		Create.init(this);
	}
}
