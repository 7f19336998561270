/*
 * Returns its target actor to PoolLv2 when acted on, and reports completion in the same frame.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.PoolLv2;

public class RemoveActorToPoolAction extends Action {

	public boolean freed;

	@Override
	public boolean act(float f) {
		if(!freed) {
			PoolLv2.free(target);
		}
		return true;
	}

	@Override
	public void restart() {
		freed = false;
	}
}
