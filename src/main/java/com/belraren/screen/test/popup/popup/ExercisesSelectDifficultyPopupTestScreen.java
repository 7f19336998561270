/*
 * Test screen that pops up ExercisesSelectDifficultyPopup after linking.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.ExercisesSelectDifficultyPopup;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ExercisesSelectDifficultyPopupTestScreen extends PopupTestScreen
		implements IFieldNames.IExercisesSelectDifficultyPopupTestScreen.Names {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		// An unchecked cast via raw Class adapts ExercisesSelectDifficultyPopup.class to the
		// Class<Popup> parameter. The sample it returns is handed to showPopup.
		Object popupSampleFor = createPopupSampleFor((Class<Popup>) (Class) ExercisesSelectDifficultyPopup.class);
		screenApi.showPopup(ExercisesSelectDifficultyPopup.class, popupSampleFor);
	}
}
