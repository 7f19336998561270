/*
 * Screen that binds its model to the "EditLectionSettingsFrame" component after the base screen
 * links its own components.
 */
package com.belraren.screen;

import com.belraren.gen.IFieldNames;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class EditLectionSettingsFrameScreen extends AbstractReadingScreen implements IFieldNames.IEditLectionSettingsFrameScreen {		
	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		link("EditLectionSettingsFrame", model);
	}

}
