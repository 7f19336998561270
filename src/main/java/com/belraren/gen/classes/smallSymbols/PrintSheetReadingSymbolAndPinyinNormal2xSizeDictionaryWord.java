/*
 * Shows a DictionaryWord as a list of its single symbols. linkUIComponents has WordsDatabaseApi
 * split the word's Key into a fresh list, then links that list to the "model" element without
 * recursion. Finally it hands the resulting list items and the "getPinyin" name to
 * UiHelper.sortLabels.
 */
package com.belraren.gen.classes.smallSymbols;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.LangHelper;

import java.util.ArrayList;

@InstanceCreate
@NameToClass
public class PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWord extends LinkModelGroup<DictionaryWord> implements IFieldNames.IPrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWord, SetupListener {
@Override
public void linkUIComponents() {
super.linkUIComponents();

{
		DictionaryWord word = model;
	ArrayList<DictionaryWord> list = LangHelper.newEmptyArrayList();
		WordsDatabaseApi.getInstance().splitToSingleSymbols(word.Key, list);

linkNotReqursive("model" , list);
			// The list items exist only after linkNotReqursive, so this call must stay after it; 3
			// and 2 are passed through to sortLabels as given.
			UiHelper.sortLabels(listItems("model") , "getPinyin" , 3  , 2 );
}

}
@Override
public void setup() {


Create.initLinkModelGroup(this);
}
}
