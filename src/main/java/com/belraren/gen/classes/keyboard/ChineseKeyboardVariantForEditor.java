/*
 * Editor form of a keyboard candidate: it keeps the parent's text and pinyin links and adds
 * bottomText, built from model.Definition through StringHelper.separateBy with ';'.
 */
package com.belraren.gen.classes.keyboard;

import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.lang.StringHelper;

public class ChineseKeyboardVariantForEditor extends ChineseKeyboardVariant implements IFieldNames.IChineseKeyboardVariantForEditor,SetupListener {
		@Override public void linkUIComponents(){
			super.linkUIComponents();
			link("bottomText",StringHelper.separateBy(model.Definition, ';'));
		}
		@Override public void setup(){
			Create.initLinkModelGroup(this);
		}
}
