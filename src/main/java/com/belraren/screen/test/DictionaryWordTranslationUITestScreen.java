/*
 * Screen with no model type, marked @NameToClass, that adds no behaviour; its linkUIComponents
 * only calls the GenericScreen implementation.
 */
package com.belraren.screen.test;

import com.belraren.gen.IFieldNames;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class DictionaryWordTranslationUITestScreen extends GenericScreen<Object>
		implements IFieldNames.IDictionaryWordTranslationUITestScreen.Names {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

}
