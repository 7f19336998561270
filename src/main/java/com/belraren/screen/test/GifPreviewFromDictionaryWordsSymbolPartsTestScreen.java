/*
 * Builds a test screen that lists, as PrintChar cells, each DictionaryWord row read from the
 * symbolsWithMissingDefinition spreadsheet. linkUIComponents loads the rows through XLSApi and
 * maps each word to a PrintChar. It numbers the cells from 1, binds them to symbolList and
 * attaches the shared click handlers from TestGifSymbolsPreviewScreen.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.PrintChar;
import com.belraren.screen.debug.TestGifSymbolsPreviewScreen;

import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class GifPreviewFromDictionaryWordsSymbolPartsTestScreen extends GenericScreen<Object>
		implements IFieldNames.IGifPreviewFromDictionaryWordsSymbolPartsTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		SheetGlyphXBase.legacyFlag = true;
		ModelItemList<PrintChar> symbolList = list("symbolList");
		symbolList.setSettings(900, -1, 6, 2, 2, 2);
		DictionaryWord[] pDictionary = XLSApi.readFromFile(DictionaryWord.class,
				ToolsAndSettings.rawResFile("symbolsWithMissingDefinition.xls"));
		// Words are mapped straight to PrintChar, with no bold-border marking step.
		ArrayList<PrintChar> symbolsList = ArrayUtils.mapArrayToList(pDictionary, PrintChar.wordToPrintChar);
		IdSetter.Methods.setIds(1, symbolsList);
		link("symbolList", symbolsList);
		List items = listItems("symbolList");
		Click.addListener(TestGifSymbolsPreviewScreen.onCharClick, items);
		// Right-click uses onCharRightClick here, not the onRemoveCorruptedClick handler used by
		// the corrupted-symbols screen.
		Click.addListenerRight(TestGifSymbolsPreviewScreen.onCharRightClick, items);
	}
}
