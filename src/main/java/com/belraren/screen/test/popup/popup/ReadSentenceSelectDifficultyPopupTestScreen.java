/*
 * Shows the difficulty selection popup for reading sentences, with a sample model from
 * PopupTestScreen chosen by the popup's generic type.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.ReadSentenceSelectDifficultyPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ReadSentenceSelectDifficultyPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IReadSentenceSelectDifficultyPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		// Several branches draw random values, so the model may differ between runs.
		Object createPopupSampleFor = createPopupSampleFor(ReadSentenceSelectDifficultyPopup.class);
		
		screenApi.showPopupWithModel(ReadSentenceSelectDifficultyPopup.class, createPopupSampleFor);
	}
}
