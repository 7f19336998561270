/*
 * Runs once, calling execute on a target that implements Method7; other targets are skipped.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.interfaces.Method7;

public class Method7Action extends Method1Action {
	@Override
	public void invoke() {
		if(target instanceof Method7)
			((Method7)target).execute();
	}
}
