/*
 * Waits until the target actor is clicked. While no click has come, act keeps a click listener on
 * the target; the listener records the click and removes itself, and act then reports completion.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

public class ClickWaitAction extends Action {
	public boolean clicked;

	public Click clickListener = new Click() {
		@Override
		public void click(InputEvent event) {
			clicked = true;
			target.removeListener(clickListener);
		}
	};

	@Override
	public boolean act(float f) {
		if(!clicked)
			target.addListener(clickListener);

		return clicked;
	}

	@Override
	public void restart() {
		clicked = false;
	}

	@Override
	public void reset() {
		target.removeListener(clickListener);
		super.reset();
	}
}
