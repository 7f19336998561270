/*
 * Provides the clipped background image for a lection menu entry. After the inherited linking
 * step, it sets the image named by the LectionSettings model's getPictureName result. setup passes
 * the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MenuBackgroundClipedImage extends ImageClipped<LectionSettings> implements IFieldNames.IMenuBackgroundClipedImage, SetupListener {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		image("getPictureName", model.getPictureName());
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
