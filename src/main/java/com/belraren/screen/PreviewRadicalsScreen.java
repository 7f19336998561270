/*
 * Loads radical rows from a spreadsheet and shows them in a centered list of print characters.
 * Each row becomes a fully drawn character labelled with its id, radical and pinyin. The
 * constructor sets a static drawing flag on the glyph sheet class before any UI is linked.
 */
package com.belraren.screen;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.model.RadicalData;
import com.belraren.model.print.PrintChar;

import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class PreviewRadicalsScreen extends GenericScreen<Object> implements IFieldNames.IPreviewRadicalsScreen.Names {

	public PreviewRadicalsScreen() {
		// The field is static, so setting it here affects every user of SheetGlyphXBase, not only
		// this screen.
		SheetGlyphXBase.legacyFlag = true;

	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		ArrayList<PrintChar> modelItems = ArrayUtils.mapArrayToList(XLSApi.readFromFile(RadicalData.class, ToolsAndSettings.xlsFileFor("radicalsData")), new Callable.CRP<PrintChar, RadicalData>() {
			@Override
			public PrintChar call(RadicalData it) {
				PrintChar printChar = new PrintChar();
				// Only a single character of the radical string is drawn, with a space passed as
				// the fallback.
				printChar.printChar = ArrayUtils.firstCharOr(it.radical, ' ');
				// Alpha and progress of 1 make the character appear fully drawn rather than part
				// way through its animation.
				printChar.charAlpha = 1f;
				printChar.charProgress = 1f;
				printChar.additionlTextTopLeft = "" + it.id;
				printChar.additionlTextTopRight = "" + it.radical;
				printChar.additionlTextBottomLeft = "" + it.pinyin;
				return printChar;
			}
		});
		ModelItemList list = list("list");
		list.disableScissors(true);
		list.setContentAlign(CreateHelper.CAlign.CENTER);
		list.setSettings(900, -1, 6, 2, 2, 2);
		// The mapped PrintChar list becomes the content of the list configured just above, under
		// the same "list" name.
		link("list", modelItems);
	}

}
