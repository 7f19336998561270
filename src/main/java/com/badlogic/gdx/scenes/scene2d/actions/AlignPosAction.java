/*
 * Keeps the acting actor aligned to another actor on every frame, using the align corner and
 * offsets held in properties.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;

import common.gdx.creation.CreateProperties;

public class AlignPosAction extends Action {
	public final CreateProperties properties = new CreateProperties(null, CreateHelper.Align.BOTTOM_LEFT, 0.0F, 0.0F, false);

	@Override
	public boolean act(float delta) {
		if (properties.target != null)
			CreateHelper.alignToActor(target,properties.target, properties.align, properties.offsetX, properties.offsetY);
		// It never reports completion, so the alignment continues until the action is removed.
		return false;
	}
}
