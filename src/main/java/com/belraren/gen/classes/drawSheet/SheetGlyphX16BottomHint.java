/*
 * Glyph cell with a dictionary hint: after the base binding and the id link, it fills the "hint"
 * child with the dictionary word for the cell's character.
 */
package com.belraren.gen.classes.drawSheet;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SheetGlyphX16BottomHint extends SheetGlyphXBase implements IFieldNames.ISheetGlyphX16BottomHint, SetupListener  {


	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		link("id", model.id );
		// A blank character gets no lookup, so "hint" is not linked. Any other character is passed
		// to getDictionaryWord as a one-character string.
		if( model.printChar != ' ' )
			link("hint", WordsDatabaseApi.getInstance().getDictionaryWord(String.valueOf(model.printChar), true));
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
		Create.initLinkModelGroup(this);
	}

}
