/*
 * Renders one DictionaryWord as a keyboard candidate. After the base linking it links the word's
 * Key to the text child and getPinyin() to the pinyin child. ChineseKeyboardVariantForEditor
 * builds on this and adds a definition line.
 */
package com.belraren.gen.classes.keyboard;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class ChineseKeyboardVariant extends LinkModelGroup<DictionaryWord> implements IFieldNames.IChineseKeyboardVariant,SetupListener {
		@Override public void linkUIComponents(){
			super.linkUIComponents();
			link("text",model.Key);
			link("pinyin",model.getPinyin());
		}

		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
