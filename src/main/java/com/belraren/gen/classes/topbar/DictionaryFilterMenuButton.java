/*
 * Filter menu button that uses the shared button state adapter and has an image setter that
 * applies one image id to all three of its button states.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.SImageSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class DictionaryFilterMenuButton
	extends LinkModelGroup<Object>
	implements IFieldNames.IDictionaryFilterMenuButton, SetupListener, SImageSetter {
	@Override
	public void linkUIComponents () {
		super.linkUIComponents();
		ButtonUiStateAadpterModule.obtain(this);
	}

	@Override
	public void setImage (final String id) {
		// The same id is written to unpressed, pressed and blinking, so a caller sets all three
		// states with one id.
		image("unpressed", id);
		image("pressed", id);
		image("blinking", id);
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}

}
