/*
 * Builds a test screen that previews every string named in the radicals spreadsheet. Each
 * RadicalData row gives three strings: the radical, the second symbol and the symbol part. Each
 * column is collected into its own list, and empty entries are dropped from the second-symbol and
 * part lists. The three lists are joined with all radicals first, then second symbols, then parts.
 * The result becomes PrintChar cells numbered from 1, bound to symbolList and given the shared
 * click handlers.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.model.RadicalData;
import com.belraren.model.print.PrintChar;
import com.belraren.screen.debug.TestGifSymbolsPreviewScreen;

import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@InstanceCreate
@NameToClass
public class GifPreviewRadicalsTestScreen extends GenericScreen<Object>
		implements IFieldNames.IGifPreviewRadicalsTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		SheetGlyphXBase.legacyFlag = true;
		ModelItemList<PrintChar> symbolList = list("symbolList");
		symbolList.setSettings(900, -1, 6, 2, 2, 2);
		RadicalData[] radicalsArray = XLSApi.readFromFile(RadicalData.class,
				ToolsAndSettings.xlsFileFor("radicalsData"));
		ArrayList<String> radicalSymbols = ArrayUtils.mapArrayToList(radicalsArray, RadicalData.radicalGetter);
		ArrayList<String> secondSymbols = ArrayUtils.mapArrayToList(radicalsArray, RadicalData.secondSymbolGetter);
		ArrayList<String> symbolParts = ArrayUtils.mapArrayToList(radicalsArray, RadicalData.symbolPartGetter);

		// Only these two columns are filtered; the radical list is kept as read. For example, rows
		// (A, "", "") and (B, C, "") yield radicals [A, B], seconds [C], parts [], and the screen
		// shows A, B, C.
		ArrayUtils.removeWhere(secondSymbols, StringHelper.IS_EMPTY);
		ArrayUtils.removeWhere(symbolParts, StringHelper.IS_EMPTY);

		// This order fixes the display order, and nothing here removes a string that appears in
		// more than one column.
		ArrayList<String>[] allParts = new ArrayList[] { radicalSymbols, secondSymbols, symbolParts };
		Collection<String> allSymbolParts = LangHelper.newEmptyArrayList();
		for (int i = 0; i < allParts.length; i++) {
			allSymbolParts.addAll(allParts[i]);
		}
		ArrayList<PrintChar> symbolsList = ArrayUtils.mapToList(allSymbolParts, PrintChar.stringToPrintChar);
		IdSetter.Methods.setIds(1, symbolsList);
		link("symbolList", symbolsList);
		List items = listItems("symbolList");
		Click.addListener(TestGifSymbolsPreviewScreen.onCharClick, items);
		Click.addListenerRight(TestGifSymbolsPreviewScreen.onCharRightClick, items);
	}
}
