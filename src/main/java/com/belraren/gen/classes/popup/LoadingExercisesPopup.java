/*
 * Loading popup for the exercises screen: on setup it points the inherited screenClass at
 * ExercisesScreen and then builds its UI through Create.createUi. Linking adds nothing to the
 * AbstractLoadingPopup behaviour.
 */
package com.belraren.gen.classes.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.screen.ExercisesScreen;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LoadingExercisesPopup extends AbstractLoadingPopup implements IFieldNames.ILoadingExercisesPopup, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		// Assigned before Create.createUi runs, so the target screen is already set when the UI is
		// built.
		screenClass = ExercisesScreen.class;

		Create.createUi(this);
	}
}
