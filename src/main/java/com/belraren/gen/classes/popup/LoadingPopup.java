/*
 * Loading popup for the reading screen: setup picks the desktop or the non-desktop reading screen
 * class and then builds the UI through Create.createUi. Linking is left to AbstractLoadingPopup.
 */
package com.belraren.gen.classes.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.screen.ReadingScreen;
import com.belraren.screen.ReadingScreenDesktop;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LoadingPopup extends AbstractLoadingPopup implements IFieldNames.ILoadingPopup, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setup() {
		// GdxHelper.isDesktop decides the variant: desktop gets ReadingScreenDesktop and every
		// other platform gets ReadingScreen. The choice is stored before Create.createUi runs.
		if(GdxHelper.isDesktop()){
			screenClass = ReadingScreenDesktop.class;
		}else {
			screenClass = ReadingScreen.class;
		}

		Create.createUi(this);
	}
}
