/*
 * Settings popup whose linking binds the MakeDisabledHSKGroup control to the hskFilter held by the
 * DictionaryWordFavoritesStateApi singleton. Its String model is not read here. setup builds the
 * UI through Create.createUi.
 */
package com.belraren.gen.classes.popup;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.api.statisic.DictionaryWordFavoritesStateApi;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class SettingsPopup extends Popup<String> implements IFieldNames.ISettingsPopup, SetupListener {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();

		link("MakeDisabledHSKGroup", DictionaryWordFavoritesStateApi.getInstance().hskFilter);
	}

	@Override
	public void setup() {
		Create.createUi(this);
	}
}
