/*
 * Runs once, calling execute on a target that implements Method4; other targets are skipped.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.interfaces.Method4;

public class Method4Action extends Method1Action {
	@Override
	public void invoke() {
		if(target instanceof Method4)
			((Method4)target).execute();
	}
}
