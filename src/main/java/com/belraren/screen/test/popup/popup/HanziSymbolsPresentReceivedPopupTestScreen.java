/*
 * Shows the received-symbols popup with a fixed string of three comma-separated characters. It
 * extends GenericScreen directly, so it has neither PopupTestScreen's key shortcut nor its sample
 * creation.
 */
package com.belraren.screen.test.popup.popup;

import com.belraren.gen.IFieldNames;
import com.belraren.gen.classes.popup.HanziSymbolsPresentReceivedPopup;

import common.gdx.api.screen.GenericScreen;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class HanziSymbolsPresentReceivedPopupTestScreen extends GenericScreen<Object>
		implements IFieldNames.IHanziSymbolsPresentReceivedPopupTestScreen.Names
{
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		
		screenApi.showPopupWithModel(HanziSymbolsPresentReceivedPopup.class, "呢,能,你");
	}
}
