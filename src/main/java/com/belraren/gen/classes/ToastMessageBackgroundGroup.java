/*
 * A clipped image group whose setText forwards text to its child named "setText". setup passes it
 * to Create.initLinkModelGroup, and linking stays as in ImageClipped.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.TextSetter;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class ToastMessageBackgroundGroup
	extends ImageClipped<Object>
	implements IFieldNames.IToastMessageBackgroundGroup, SetupListener ,TextSetter {

	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}

	@Override
	public void setText(CharSequence text) {
		text("setText", text);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
