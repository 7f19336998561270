/*
 * Glyph cell that first runs the full SheetGlyphXBase binding and then also links the model's id
 * to the child named "id". setup passes the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.drawSheet;

import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SheetGlyphX12 extends SheetGlyphXBase implements IFieldNames.ISheetGlyphX12, SetupListener  {


	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		link("id", model.id );
	}
	
	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
		Create.initLinkModelGroup(this);
	}

}
