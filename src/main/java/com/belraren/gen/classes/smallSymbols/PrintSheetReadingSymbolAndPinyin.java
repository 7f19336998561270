/*
 * Binds a DictionaryWord to a print-sheet group: linkUIComponents passes the word's Key and
 * getPinyin() to text() under the names "Key" and "getPinyin", and setup hands the group to
 * Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class PrintSheetReadingSymbolAndPinyin extends LinkModelGroup<DictionaryWord> implements IFieldNames.IPrintSheetReadingSymbolAndPinyin, SetupListener {
@Override
public void linkUIComponents() {
super.linkUIComponents();

text("Key" , model.Key);
		text("getPinyin" , model.getPinyin());

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
