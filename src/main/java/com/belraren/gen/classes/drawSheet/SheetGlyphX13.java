/*
 * Glyph cell that adds one binding to the SheetGlyphXBase linking: after the base binding it links
 * the model id to the "id" child. setup passes the instance to Create.initLinkModelGroup, as the
 * other glyph cells in this package do.
 */
package com.belraren.gen.classes.drawSheet;

import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class SheetGlyphX13 extends SheetGlyphXBase implements IFieldNames.ISheetGlyphX13, SetupListener {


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
