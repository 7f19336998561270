/*
 * A test screen that reads symbol records from a raw-resource spreadsheet, collects their parts,
 * sorts them with the HSK comparator and maps each one to a TrainSymbolPart for the symbolList
 * component. Before linking, the last printable item of each part gets its character as
 * bottom-left text in a named font asset, and the second item gets the stroke count. The last
 * items are then numbered from 0 in sorted order. TimeLog times the transform and link phases, and
 * on desktop the log is exported to an HTML file.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.graphics.Color;
import com.common.debug.DebugUtils;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.PrintChar;
import com.belraren.model.print.PrintableItem;
import com.belraren.model.print.TrainSymbolPart;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.io.IOHelper;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.time.TimeLog;

import java.io.File;
import java.util.ArrayList;

import model.HanzicraftSymbolInfo;

@InstanceCreate
@NameToClass
public class SymbolPartsFromHanzicraftSymbolPreviewTestScreen extends GenericScreen<Object>
		implements IFieldNames.ISymbolPartsFromHanzicraftSymbolPreviewTestScreen.Names

{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		DebugUtils.startJob("jobStart");
		HanzicraftSymbolInfo[] hanzicraftSymbolInfos;
		hanzicraftSymbolInfos = XLSApi.readFromFile(HanzicraftSymbolInfo.class, ToolsAndSettings.rawResFile("HanzicraftSymbolInfo.xls"));
		// The static legacyFlag is set before any parts are built or linked below.
		SheetGlyphXBase.legacyFlag = true;
		ArrayList<DictionaryWord> allParts = HanzicraftSymbolInfo.getAllParts(hanzicraftSymbolInfos, 6);
		TimeLog.Event event = TimeLog.begin("transform");
		ArrayUtils.sortWith(allParts, DictionaryWord.hskComparator);
		ArrayList<TrainSymbolPart> symbolList = ArrayUtils.mapToList(allParts, TrainSymbolPart.partFactory);
		ArrayList<PrintableItem> withDetailsInfoList = LangHelper.newEmptyArrayList();
		for (TrainSymbolPart p : symbolList)
		{
			PrintableItem firstPrintedSymbol = IArrayUtils.firstElementOfList(p.symbols);
			System.out.println("SymbolPartsFromHanzicraftSymbolPreviewTestScreen.linkUIComponents() " + firstPrintedSymbol.printChar + " " + (int) (firstPrintedSymbol).printChar);
			ArrayUtils.getLast(p.symbols).additionlTextBottomLeft = "" + firstPrintedSymbol.printChar;
			// When a part has exactly two symbols, second and last are the same item, so this
			// stroke-count text replaces the character text written just above.
			ArrayUtils.second(p.symbols).additionlTextBottomLeft = "" + p.dw.Strokes;
			ArrayUtils.getLast(p.symbols).additionlTextBottomLeftStyle = Create.getFontAssetFromName("AdobeHeitiStd-Regular.otf_20");
			withDetailsInfoList.add(ArrayUtils.getLast(p.symbols));

		}
		// Ids start at 0 and follow list order, which is the HSK sort order from above.
		IdSetter.Methods.setIds(0, withDetailsInfoList);
		// Only the temporary holder list is released; the items it held are still reachable
		// through the symbols of each part in symbolList.
		PoolLv1.release(withDetailsInfoList);
		TimeLog.end(event);
		event = TimeLog.begin("link");
		link("symbolList", symbolList);
		TimeLog.end(event);
		// progress is linked to the symbolList component itself rather than to a data model.
		link("progress", find("symbolList"));
		color2("progress", Color.BLACK);
		color("progress", Color.MAGENTA);
		if (GdxHelper.isDesktop())
		{
			String f = IOHelper.expandSystemProperties("SymbolPartsFromHanzicraftSymbolPreviewTestScreen.html");
			// A path containing ../ is resolved against the working directory's file URI, and the
			// 6-character file:/ prefix is cut off, so file:/C:/x.html becomes C:/x.html.
			if (-1 != f.indexOf("../"))
			{
				f = new File(".").toURI().resolve(f).toString();
				if (f.startsWith("file:/"))
				{
					f = f.substring(6);
				}
			}
			TimeLog.exportHtmlFile(new File(f));
		}
	}
}
