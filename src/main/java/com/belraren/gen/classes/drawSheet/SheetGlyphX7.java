/*
 * Glyph cell with no bindings of its own: linkUIComponents only runs the SheetGlyphXBase binding,
 * and setup passes the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.drawSheet;

import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SheetGlyphX7 extends SheetGlyphXBase implements IFieldNames.ISheetGlyphX7, SetupListener {


	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
		Create.initLinkModelGroup(this);
	}

}
