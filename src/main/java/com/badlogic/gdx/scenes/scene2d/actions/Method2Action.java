/*
 * Runs once, calling execute on a target that implements Method2; other targets are skipped.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.interfaces.Method2;

public class Method2Action extends Method1Action {
	@Override
	public void invoke() {
		if(target instanceof Method2)
			((Method2)target).execute();
	}
}
