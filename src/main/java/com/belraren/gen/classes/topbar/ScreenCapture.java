/*
 * Capture banner that links a ScreenCaptureType and shows its image, text and text colour, and
 * tells TopBarApi whether the resources group should be visible.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.screen.ScreenCaptureType;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ScreenCapture extends LinkModelGroup implements IFieldNames.IScreenCapture, SetupListener {

	@Override
	public void link (final Object model) {
		// A non-null model that is not a ScreenCaptureType throws ClassCastException here, while
		// null passes the cast.
		super.link((ScreenCaptureType)model);
		final TopBarApi topBarApi = TopBarApi.getInstance();
		// Reads this.model after super.link, so the value is true when a capture type was linked
		// and false after link(null); TopBarComponent binds mainResorucesAlignGroup to this flag.
		final boolean isVisible = this.model != null;

		topBarApi.resourcesVisible.setValue(isVisible);
	}

	@Override
	public void linkUIComponents () {
		super.linkUIComponents();
		// Every step casts model again and expects it to be non-null during component linking.
		image("image", ((ScreenCaptureType)model).image);
		
		color("captureText", ((ScreenCaptureType)model).captureTextColor);
		text("captureText", ((ScreenCaptureType)model).captureText);
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
