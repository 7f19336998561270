/*
 * Shows printed-sheet history in the "scroll" list, from one of two sources. In a WebGL build that
 * has a non-empty "data" system property, that property is parsed into the data; otherwise the
 * print history store supplies it. Back always goes to HanziScreen.
 */
package com.belraren.screen;

import com.belraren.api.PrintedSheetStoreApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.print.GetPrintSheetData;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.creation.CreateActor;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.StringHelper;

@InstanceCreate
@NameToClass
public class PrintSheetHistoryScreen extends GenericScreen<Object> implements IFieldNames.IPrintSheetHistoryScreen.Names {

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		// Both conditions must hold; a desktop build, or WebGL without the property, falls back to
		// the stored history.
		if (GdxHelper.isWebGl() && !StringHelper.isEmpty(System.getProperty("data"))) {
			GetPrintSheetData data = (GetPrintSheetData) CreateActor.parseValue(GetPrintSheetData.class, System.getProperty("data"));

			link("scroll", data);
		} else {
			link("scroll", PrintedSheetStoreApi.getInstance().getPrintHistory());
		}
	}

	@Override
	public boolean isHistoryDisabled() {
		// Returning true keeps this screen out of screen history, so onBack chooses the target
		// itself.
		return true;
	}

	@Override
	public void onBack() {
		screenApi.addScreenTask(true, true, HanziScreen.class, null);
	}

	@Override
	public void show() {
		super.show();
	}

}
