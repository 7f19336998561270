/*
 * A test screen that looks up the single character 氺 in the dictionary, builds a TrainSymbolPart
 * from it with the same partFactory used for part lists, and links that part to the
 * TrainSymbolPartUi component.
 */
package com.belraren.screen.test;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.DictionaryWord;
import com.belraren.model.print.TrainSymbolPart;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TrainSymbolPartUiTestScreen extends GenericScreen<Object>
		implements IFieldNames.ITrainSymbolPartUiTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		DictionaryWord dw = WordsDatabaseApi.getInstance().findInDictionary("氺");
		TrainSymbolPart part = TrainSymbolPart.partFactory.call(dw);
		link("TrainSymbolPartUi", part);
	}
}
