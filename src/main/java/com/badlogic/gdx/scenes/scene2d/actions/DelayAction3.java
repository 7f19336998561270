/*
 * Makes a DelayAction's duration follow a FloatHolder: whenever the holder's value changes, the
 * listener sets that value as the new duration.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.belraren.FloatHolder;
import com.belraren.ValueChange;

public class DelayAction3 extends DelayAction {

	public FloatHolder delayHolder;

	public ValueChange<Float> delayListener = new ValueChange<Float>() {
		@Override
		public void onChange(Float oldValue, Float newValue) {
			applyDelay(newValue);
		}

		public void applyDelay(Float newValue) {
			DelayAction3.this.setDuration(newValue);
		}
	};


	@Override
	public void reset() {
		super.reset();
		// reset needs delayHolder to be set, since it detaches the listener before clearing the
		// field.
		delayHolder.removeListener(delayListener);
		delayHolder = null;
	}
}
