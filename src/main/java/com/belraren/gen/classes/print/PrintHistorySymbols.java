/*
 * Fills a print sheet from its GetPrintSheetData model. Key strings for training symbol parts and
 * main symbols are mapped to DictionaryWord lists through the words database's transform. Each
 * list is linked to its named child and then released to PoolLv1. The sheet id is formatted into
 * the sheet number text, and the triangle is tinted by the highest-ranked main symbol. setup
 * passes the group to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.print;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.GetPrintSheetData;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

@InstanceCreate
public class PrintHistorySymbols extends LinkModelGroup<GetPrintSheetData> implements IFieldNames.IPrintHistorySymbols, SetupListener
{
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		
		ArrayList<DictionaryWord> getPrintedTrainSymbolParts; getPrintedTrainSymbolParts = LangHelper.newEmptyArrayList();
		GetPrintSheetData getModel_ = model;
		WordsDatabaseApi getWordsDatabaseApi_ = WordsDatabaseApi.getInstance();
		// Training parts are mapped only when ArrayUtils.isNullOrAllNull reports false; otherwise
		// the empty list is linked as it is.
		if (ArrayUtils.isNullOrAllNull(getModel_.trainSymbolParts)==false) {
			ArrayUtils.mapArrayInto(getModel_.trainSymbolParts, getPrintedTrainSymbolParts, getWordsDatabaseApi_.toTransformKeyStringToDictionaryWord);
		}
		link("getPrintedTrainSymbolParts", getPrintedTrainSymbolParts); PoolLv1.release(getPrintedTrainSymbolParts);
		
		ArrayList<DictionaryWord> getPrintedMainSymbols; getPrintedMainSymbols = LangHelper.newEmptyArrayList();
		GetPrintSheetData getModel_1 = model;
		WordsDatabaseApi getWordsDatabaseApi_1 = WordsDatabaseApi.getInstance();
		ArrayUtils.mapArrayInto(getModel_1.printedMainSymbolsChars, getPrintedMainSymbols, getWordsDatabaseApi_1.toTransformKeyStringToDictionaryWord);
		// The maximum is found by the HSK comparator and must be taken before the list goes back
		// to the pool on the next line. When findMax returns null, the tint below is skipped.
		final DictionaryWord findMax = ArrayUtils.findMax(getPrintedMainSymbols, DictionaryWord.hskComparator);
		link("getPrintedMainSymbols", getPrintedMainSymbols); PoolLv1.release(getPrintedMainSymbols);
		format("sheetNumberText", model.sheetId);
		if (findMax!=null) {
			color("hskTriangle", findMax.getPinyinLevelColor());
		}
	}

	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		// Prints every width change to standard output.
		System.out.println("PrintHistorySymbols.setWidth() " + width);
	}
	
	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
