/*
 * Holds its wrapped action back until finished is set from outside, then runs the wrapped action,
 * or completes at once if there is none.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

public class BooleanAction extends DelegateAction {

	public boolean finished = false;

	@Override
	public void restart() {
		super.restart();
		finished = false;
	}

	@Override
	public boolean delegate(float delta) {

		if(finished) {
			return action == null ?
				true :
				action.act(delta);
		}

		return finished;
	}
}
