package com.belraren.screen.test;

import com.belraren.api.PrintedSheetGenerationApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.SheetGlyphX16;
import com.belraren.model.print.PrintChar;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class SheetGlyphX16TestScreen extends GenericScreen<Object>
		implements IFieldNames.ISheetGlyphX16TestScreen.Names
{

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		PrintChar printChar = new PrintChar();
		printChar.charProgress = 1;
		printChar.charAlpha = 1;
		PrintedSheetGenerationApi.getInstance().setupRadical('\u533A', printChar);
		link("SheetGlyphX16", printChar);

		// refresh runs after link, once the new PrintChar is attached to the component.
		SheetGlyphX16 sheetGlyphX16 = (SheetGlyphX16) find("SheetGlyphX16");
		sheetGlyphX16.refresh();
	}
}
