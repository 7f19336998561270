/*
 * Glyph cell that adds no bindings of its own, so linkUIComponents leaves all PrintChar binding to
 * SheetGlyphXBase. setup hands the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.drawSheet;

import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;

@EmptyArrayCreate
@InstanceCreate
public class SheetGlyphX10 extends SheetGlyphXBase implements IFieldNames.ISheetGlyphX10, SetupListener {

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
