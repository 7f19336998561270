/*
 * Runs once, calling execute on a target that implements Method3; other targets are skipped.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.interfaces.Method3;

public class Method3Action extends Method1Action {
	@Override
	public void invoke() {
		if(target instanceof Method3)
			((Method3)target).execute();
	}
}
