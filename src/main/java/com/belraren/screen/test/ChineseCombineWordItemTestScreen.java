/*
 * Builds one hand-filled DictionaryWord and links it to the "testList" list after setting the
 * list's settings.
 */
package com.belraren.screen.test;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class ChineseCombineWordItemTestScreen extends GenericScreen<Object>
		implements IFieldNames.IChineseCombineWordItemTestScreen.Names {

	@Override
	public void linkUIComponents() {
		DictionaryWord dictionaryWord = new DictionaryWord();
		dictionaryWord.Key = "A";
		dictionaryWord.Pinyin = "zhang";
		dictionaryWord.Tones = "3";

		ModelItemList list = list("testList");
		list.settings().set(2, 2, 20, 20);
		link("testList", dictionaryWord);
		// Here the base linking runs last, after the list has been configured and linked, while
		// most screens here call it first.
		super.linkUIComponents();
	}

}
