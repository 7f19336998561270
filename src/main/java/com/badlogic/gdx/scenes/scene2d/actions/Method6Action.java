/*
 * Runs once, calling execute on a target that implements Method6; other targets are skipped.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import common.util.interfaces.Method6;

public class Method6Action extends Method1Action {
	@Override
	public void invoke() {
		if(target instanceof Method6)
			((Method6)target).execute();
	}
}
