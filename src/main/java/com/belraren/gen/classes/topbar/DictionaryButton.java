/*
 * Dictionary button whose disabled state and visibility come from app-wide Hboolean flags rather
 * than from values set directly. During linking it attaches the shared button state adapter and
 * combines the word database and pinyin loading flags into one readiness flag. It is visible only
 * while the lections menu screen is current.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.HBooleanSum;
import com.belraren.Hboolean;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.support.PinyinTextInputData;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;
import com.belraren.screen.MenuLectionsListScreen;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DictionaryButton extends LinkModelGroup<Object>implements IFieldNames.IDictionaryButton, SetupListener {
	@Override
	public void linkUIComponents () {
		super.linkUIComponents();

		ButtonUiStateAadpterModule.obtain(this);

		final PinyinTextInputData pinyinSetup = PinyinTextInputData.getInstance();
		final Hboolean collectionIsReady = WordsDatabaseApi.getInstance().setupStrokesForLongWordsCalculated;

		// The named AND sum is true only when the long-word strokes flag and the pinyin loaded
		// flag are both true.
		Hboolean isReady = HBooleanSum.createAnd("DictionaryButtonIsReady",
			collectionIsReady, // strokes for long words are calculated
			pinyinSetup.isLoaded // pinyin data is loaded
			);

		// Passes the combined Hboolean itself rather than its current value, paired with false.
		setDisabled(isReady, false);

		// Compares the current screen class against MenuLectionsListScreen.class.
		Hboolean menuListIsOpen = Hboolean.equalTo(
			ScreenApi.getInstance().currentScreenClass,
			MenuLectionsListScreen.class);

		visible(menuListIsOpen);

	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
