/*
 * Provides the clipped background image for an exercises menu entry. It passes the model's mode
 * value itself to image, not a picture name, so the image is selected by exercise mode. setup
 * passes the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.ui.shader.ImageClipped;
import com.belraren.gen.IFieldNames;
import com.belraren.model.ExercisesSettings;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class MenuExercisesBackgroundClipedImage extends ImageClipped<ExercisesSettings> implements IFieldNames.IMenuExercisesBackgroundClipedImage, SetupListener {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		image("mode", model.mode);
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
