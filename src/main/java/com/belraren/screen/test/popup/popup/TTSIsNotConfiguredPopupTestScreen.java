/*
 * Prints a trace line to standard output, then shows the TTS-not-configured popup with an empty
 * string as its model. It extends GenericScreen directly, so it lacks PopupTestScreen's key
 * shortcut.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.TTSIsNotConfiguredPopup;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class TTSIsNotConfiguredPopupTestScreen extends GenericScreen<Object>
		implements IFieldNames.ITTSIsNotConfiguredPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		System.out.println("TTSIsNotConfiguredPopupTestScreen.linkUIComponents()");
		screenApi.showPopupWithModel(TTSIsNotConfiguredPopup.class, "");
	}
}
