/*
 * Fills a print-sheet group from a DictionaryWord. The Key and pinyin go to the "Key" and
 * "getPinyin" elements, and the pinyin's visibility follows PlayerApi's
 * isNeedToShowPrintSheetWithHSKWordsPinyin flag. The group width is then sized from the Key label
 * by the shared layoutLabelWidth rule.
 */
package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.PlayerApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintSheetReadingSymbolAndPinyinNormal2xSize extends LinkModelGroup<DictionaryWord> implements IFieldNames.IPrintSheetReadingSymbolAndPinyinNormal2xSize, SetupListener {
@Override
public void linkUIComponents() {
super.linkUIComponents();

text("Key" , model.Key);
		text("getPinyin" , model.getPinyin());
visible( "getPinyin" , PlayerApi.getInstance().isNeedToShowPrintSheetWithHSKWordsPinyin);
			CLabel labelKey = (CLabel) find( "Key"); 
				// Comes after the text() calls, so layoutLabelWidth measures the label that
				// already holds this word's Key.
				ReadingSymbolAndPinyin.layoutLabelWidth( model , labelKey, this);

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
