/*
 * A HeightToAction whose target height and speed come from two owned FloatHolders. Listeners are
 * attached at begin and removed at reset. Whenever the end value changes, they restart the tween
 * from the actor's current height. A speed change reruns the same step with the current endHeight.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.belraren.FloatHolder;
import com.belraren.ValueChange;

public class HeightToAction2 extends HeightToAction {

	public final FloatHolder endHolder = new FloatHolder();
	public final FloatHolder speedHolder = new FloatHolder();

	public ValueChange<Float> listener = new ValueChange<Float>() {
		@Override
		public void onChange(Float oldValue, Float newValue) {
			updateDuration(newValue);
		}

		public void updateDuration(Float newValue) {
			startHeight = target.getHeight();
			endHeight = newValue;

			Float speed = speedHolder.getValue();
			if(speed != null && speed > 0) {
				float diff = endHeight - startHeight;

				// Duration is speed times distance: speed 0.5 from 40 to 100 gives 30. With no
				// positive speed, the duration stays as it was.
				float d = Math.abs(speed * diff);

				HeightToAction2.this.setDuration(d);
			}
		}
	};

	private final ValueChange<Float> speedListener = new ValueChange<Float>() {
		@Override
		public void onChange(Float oldValue, Float newValue) {
			listener.onChange(oldValue, endHeight);
		}
	};

	@Override
	public void begin() {
		super.begin();

		endHolder.addListener(listener);
		speedHolder.addListener(speedListener);
	}

	@Override public void reset () {
		endHolder.removeListener(listener);
		speedHolder.removeListener(speedListener);
		super.reset();
	}
}
