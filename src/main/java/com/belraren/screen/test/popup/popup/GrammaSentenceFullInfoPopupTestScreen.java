/*
 * Shows the grammar sentence popup with a Sentence built by hand, holding fixed Chinese text and
 * the transformedFromDictionaryWord type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.GrammaSentenceFullInfoPopup;
import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class GrammaSentenceFullInfoPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IGrammaSentenceFullInfoPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		createPopupSampleFor(GrammaSentenceFullInfoPopup.class);
		
		// Only chinese and type are set on the new Sentence before the popup gets it.
		Sentence sentence = new Sentence();
		sentence.chinese = "五十岁以后学一门新个语言勿是介容易。";
		sentence.type = SentenceQuestType.transformedFromDictionaryWord;
		screenApi.showPopupWithModel(GrammaSentenceFullInfoPopup.class, sentence);
	}
}
