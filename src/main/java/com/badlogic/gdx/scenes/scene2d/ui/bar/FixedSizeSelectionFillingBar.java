/*
 * Fits the actors into the bar's current size instead of resizing the bar to them.
 */
package com.badlogic.gdx.scenes.scene2d.ui.bar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.gdx.api.screen.ScreenHelper;
import common.util.Selection;

public class FixedSizeSelectionFillingBar<T extends Actor & Selection> extends SelectionFillingBar<T> {

	public FixedSizeSelectionFillingBar(Class<T> c) {
		super(c);
	}

	@Override
	public void setCount(int n) {
		// Skips the inherited setCount, so the bar keeps its size and each actor gets an equal
		// share: width 300 and n = 3 give 100 each.
		count = n;
		createActors(n);

		int dx = (int) (getWidth() / n);
		
		UiHelper.setSizeAll(actors, dx, (int) getHeight());
		CreateHelper.layoutRowCenteredVarargs(0, (int) getHeight()/2, offset*ScreenHelper.scale, getWidth(), actors);
	}
}
