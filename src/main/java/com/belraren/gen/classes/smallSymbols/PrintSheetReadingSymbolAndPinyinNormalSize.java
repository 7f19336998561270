/*
 * Fills a print-sheet group from a DictionaryWord's Key and pinyin, using the same steps as the 2x
 * variant. The pinyin element is shown only while PlayerApi's
 * isNeedToShowPrintSheetWithHSKWordsPinyin flag is set. The group width is then fitted to the Key
 * label's text.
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
public class PrintSheetReadingSymbolAndPinyinNormalSize extends LinkModelGroup<DictionaryWord> implements IFieldNames.IPrintSheetReadingSymbolAndPinyinNormalSize, SetupListener {
@Override
public void linkUIComponents() {
super.linkUIComponents();

text("Key" , model.Key);
		text("getPinyin" , model.getPinyin());
visible( "getPinyin" , PlayerApi.getInstance().isNeedToShowPrintSheetWithHSKWordsPinyin);
			CLabel labelKey = (CLabel) find( "Key"); 
				// Runs after the Key text is set, because layoutLabelWidth reads that label's text
				// width.
				ReadingSymbolAndPinyin.layoutLabelWidth( model , labelKey, this);

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
