/*
 * A DelayAction3 that owns its FloatHolder, attaching it as the delay source, together with the
 * duration listener, at construction and again on each restart.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.belraren.FloatHolder;

@Deprecated
public class DelayAction2 extends DelayAction3 {
	public final FloatHolder ownDelayHolder = new FloatHolder();

	public DelayAction2(){
		delayHolder = ownDelayHolder;
		ownDelayHolder.addListener(delayListener);
	}

	@Override
	public void restart(){
		super.restart();

		delayHolder = ownDelayHolder;
		ownDelayHolder.addListener(delayListener);
	}
}
