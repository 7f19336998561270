/*
 * Shows the flash-card dictionary word popup on the shared FlashCardGame. The game is set to the
 * Words_2 count, and its current word is a fixed dictionary entry, or the entry named by the
 * "symbol" system property when that property is set.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.HanziFlashCardShowDictionaryWordPopup;
import com.belraren.model.DictionaryWord;
import com.belraren.model.flashCards.FlashCardGame;
import com.belraren.model.flashCards.FlashCardsWordsCount;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class HanziFlashCardShowDictionaryWordPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IHanziFlashCardShowDictionaryWordPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// The cast assumes the popup's resolved model type leads createSampleFor to its
		// FlashCardGame branch.
		FlashCardGame model = (FlashCardGame) createPopupSampleFor(HanziFlashCardShowDictionaryWordPopup.class);
		
		DictionaryWord fire = WordsDatabaseApi.getInstance().findInDictionary("火");
		model.wordsCount.setValue(FlashCardsWordsCount.Words_2);
		// Words are set up again after the count changes so they follow Words_2. currentWord is
		// written after this call, so it holds the chosen word.
		model.setupWords();
		model.currentWord.setValue(fire);
		
		if (System.getProperty("symbol") != null)
		{
			DictionaryWord value = WordsDatabaseApi.getInstance().findInDictionary(System.getProperty("symbol"));
			
			model.currentWord.setValue(value);
		}
		
		screenApi.showPopupWithModel(HanziFlashCardShowDictionaryWordPopup.class, model);
	}
}
