/*
 * Print-sheet group for a DictionaryWord that writes the Key and pinyin into their elements and
 * then sizes itself from the Key label; it has no pinyin visibility switch.
 */
package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class PrintSheetSmallReadingSymbolAndPinyin extends LinkModelGroup<DictionaryWord> implements IFieldNames.IPrintSheetSmallReadingSymbolAndPinyin, SetupListener {
@Override
public void linkUIComponents() {
super.linkUIComponents();

text("Key" , model.Key);
		text("getPinyin" , model.getPinyin());
			CLabel labelKey = (CLabel) find( "Key"); 
				// Needs the Key text already set, since layoutLabelWidth reads that label's text
				// width.
				ReadingSymbolAndPinyin.layoutLabelWidth( model , labelKey, this);

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
