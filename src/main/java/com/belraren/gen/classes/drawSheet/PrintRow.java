/*
 * Lays out a practice row from a String model. link checks the length, and linkUIComponents turns
 * the characters into glyph items in "rowList". A single character is copied to fill the row and
 * spread over a progress range. Several characters each get a looping GIF at full alpha with the
 * full image hidden.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.ProgressData;
import com.belraren.gen.IFieldNames;
import com.belraren.screen.ui.components.GifImage;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

@NameToClass @EmptyArrayCreate @InstanceCreate public class PrintRow extends LinkModelGroup implements IFieldNames.IPrintRow, SetupListener{
	@Override public void link (Object model) {
		String str = (String)model;
		if(str != null) {
			// Only non-null strings are checked; for example, a 14-character string fails
			// validation, while null is passed through.
			LangHelper.validateWithMessage(CalcUtils.isInRangeInt(str.length(), 1, 13), " symbols string size must be with size 1-13 it is "+ str.length());
		}
		super.link(str);
	}

	@Override public void linkUIComponents () {
		super.linkUIComponents();

		ArrayList<Character> chars = ArrayUtils.toCharList((String)model);
		// Example: "A" becomes a list of 13 'A's before linking.
		if (chars.size() == 1){
			Character firstChar = chars.get(0);
			while (chars.size() < 13){
				chars.add(firstChar);
			}

			link("rowList", chars);
			// Progress from 0 to 1 is shared across the 13 linked items.
			ProgressData.Methods.distributeProgress(listItems("rowList"), 0f, 1f);

			SheetGlyphXBase item = (SheetGlyphXBase)fromList("rowList", 1);
			if(item != null) {
				item.throwUnsupported();
			}
		}else {
			link("rowList", chars);
			// For each glyph, "gifImage1" loops forever at alpha 1 and "gifImageFull" is hidden.
			for (SheetGlyphXBase sheetGlyphXBase : this.<SheetGlyphXBase>listItems("rowList")) {
				GifImage gifImage1 = (GifImage)sheetGlyphXBase.find("gifImage1");
				gifImage1.setAnimationType(GifImageBase.AnimationType.Forever);
				sheetGlyphXBase.alpha("gifImage1", 1f);
				sheetGlyphXBase.hide("gifImageFull");
				sheetGlyphXBase.throwUnsupported();
			}
		}
		// The character list goes back to PoolLv1 after both branches have linked it.
		PoolLv1.release(chars);
	}

	@Override
	public void removePoolableUI () {
		super.removePoolableUI();
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
