/*
 * Builds a test screen that shows each line of the corrupted-symbols text file as a PrintChar
 * cell. linkUIComponents reads the file's lines and maps each one to a PrintChar. It numbers the
 * cells from 1, applies bold-border marking, binds them to symbolList, and then attaches handlers
 * from TestGifSymbolsPreviewScreen: one for left-click and two for right-click.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.ToolsAndSettings;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.model.print.PrintChar;
import com.belraren.screen.debug.TestGifSymbolsPreviewScreen;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.IdSetter;
import common.util.lang.FileUtils;

import java.util.ArrayList;
import java.util.List;

@InstanceCreate
@NameToClass
public class GifPreviewCorruptedSymbolsFromTextFileTestScreen extends GenericScreen<Object>
		implements IFieldNames.IGifPreviewCorruptedSymbolsFromTextFileTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// The flag is static and is set before any PrintChar is mapped or bound; nothing in this
		// class resets it when the screen is left.
		SheetGlyphXBase.legacyFlag = true;
		ModelItemList<PrintChar> symbolList = list("symbolList");
		symbolList.setSettings(900, -1, 6, 2, 2, 2);
		ArrayList<PrintChar> symbolsList = ArrayUtils.mapToList(FileUtils.readLines(ToolsAndSettings.corruptedSymbolsFile),
				PrintChar.stringToPrintChar);
		IdSetter.Methods.setIds(1, symbolsList);
		ArrayUtils.forEachIndexed(symbolsList, PrintChar.markBoldBorderBySymbols);
		link("symbolList", symbolsList);

		// The item actors are read after link, so the listeners are attached to the cells built
		// for this data.
		List items = listItems("symbolList");
		Click.addListener(TestGifSymbolsPreviewScreen.onCharClick, items);
		// Right-click fires both the removal handler and clearBoldBorderAction on the same item.
		Click.addListenerRight(TestGifSymbolsPreviewScreen.onRemoveCorruptedClick, items);
		Click.addActorListenerRight(PrintChar.clearBoldBorderAction, items);
	}
}
