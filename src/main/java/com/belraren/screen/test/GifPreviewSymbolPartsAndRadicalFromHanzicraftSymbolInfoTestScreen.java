/*
 * Builds a test screen that previews the parts collected from the Hanzicraft symbol spreadsheet,
 * minus those matching a radical from the radicals spreadsheet. Parts come from
 * HanzicraftSymbolInfo.getAllParts, called with Integer.MAX_VALUE. Radical strings come from the
 * RadicalData radical column only. The parts that remain are mapped to PrintChar cells, marked
 * with bold borders, numbered from 1 and bound to symbolList with the shared click handlers.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.model.DictionaryWord;
import com.belraren.model.RadicalData;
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

import model.HanzicraftSymbolInfo;

@InstanceCreate
@NameToClass
public class GifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen extends GenericScreen<Object>
		implements IFieldNames.IGifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		SheetGlyphXBase.legacyFlag = true;
		ModelItemList<PrintChar> symbolList = list("symbolList");
		symbolList.setSettings(900, -1, 6, 2, 2, 2);

		HanzicraftSymbolInfo[] radicalsArray = XLSApi.readFromFile(HanzicraftSymbolInfo.class,
				ToolsAndSettings.rawResFile("HanzicraftSymbolInfo.xls"));

		ArrayList<DictionaryWord> symbolParts = HanzicraftSymbolInfo.getAllParts(radicalsArray, Integer.MAX_VALUE);

		RadicalData[] radicalsData = XLSApi.readFromFile(RadicalData.class,
				ToolsAndSettings.xlsFileFor("radicalsData"));
		// Only the radical column is read for the exclusion; second symbols and parts from the
		// radicals sheet are left in.
		ArrayList<String> radicalSymbols = ArrayUtils.mapArrayToList(radicalsData, RadicalData.radicalGetter);
		{
			// exclude radical from hanzicraft parts

			ArrayUtils.removeAllIfPresent(symbolParts, radicalSymbols);
		}

		ArrayList<PrintChar> symbolsList = ArrayUtils.mapToList(symbolParts, PrintChar.wordToPrintChar);
		// Marking runs before ids are assigned here, while the corrupted-symbols screen assigns
		// ids first.
		ArrayUtils.forEachIndexed(symbolsList, PrintChar.markBoldBorderBySymbols);

		IdSetter.Methods.setIds(1, symbolsList);
		link("symbolList", symbolsList);
		List items = listItems("symbolList");
		Click.addListener(TestGifSymbolsPreviewScreen.onCharClick, items);
		Click.addListenerRight(TestGifSymbolsPreviewScreen.onCharRightClick, items);
		// Right-click fires both onCharRightClick and clearBoldBorderAction on each item.
		Click.addActorListenerRight(PrintChar.clearBoldBorderAction, items);
	}
}
