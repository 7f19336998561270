/*
 * Shows a vertical menu of lines built from a descriptor array, and selecting any line hides the
 * whole menu through call. Each link clears the previous lines, creates one linked line per
 * descriptor, reverses them and stacks them in a column. The menu is then sized to the widest line
 * and the total height, both multiplied by the screen scale.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import app.text.StringConcatHelper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;

import common.gdx.api.screen.ScreenHelper;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.link.LinkHelper;

public class ContextMenu extends LinkModelGroup<MenuDescriptor[]> implements Callable.CP<MenuDescriptor> {

	@Override
	public void call(MenuDescriptor descriptor) {
		hide();
	}
	public void hide() {
		this.setVisible(false);
	}

	@Override
	public void link(MenuDescriptor[] model) {
		super.link(model);
		final MenuDescriptor[] descriptors = model;
		// Removes the lines from any earlier link so that repeated links do not pile up.
		this.clear();

		ContextMenuLine[] lines = LinkHelper.createLinkedWith(ContextMenuLine.class, descriptors);
		for(ContextMenuLine line:lines)
			line.selectListener = this;
		ArrayUtils.reverseArray(lines);
		UiHelper.addActors(this, lines);
		float totalHeight = CreateHelper.totalHeightSpacedVarargs(0, lines);
		for(Actor actor:lines)
			if(actor!=null)
				actor.setPosition(0, 0);
		CreateHelper.placeColumnYArray(StringConcatHelper.lerpScale(totalHeight, totalHeight, 0.5f, 0),0,lines);
		float totalWidth = CreateHelper.maxWidthVarargs(lines);
		float screenScale = ScreenHelper.scale; 
		this.setSize(totalWidth * screenScale, totalHeight * screenScale);
	}

}
