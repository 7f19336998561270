/*
 * Runs once, calling execute on a target that implements Method5; other targets are skipped.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.interfaces.Method5;

public class Method5Action extends Method1Action {
	@Override
	public void invoke() {
		if(target instanceof Method5)
			((Method5)target).execute();
	}
}
