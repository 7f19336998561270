/*
 * A HeightToAction whose end height and speed are read from externally supplied FloatHolders.
 * recalculate restarts the tween from the actor's current height and sets the duration from
 * distance and speed. It runs on setTarget and on each change reported to the listener.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belraren.FloatHolder;
import com.belraren.ValueChange;

public class HeightToAction3 extends HeightToAction {

	public FloatHolder endHolder;
	public FloatHolder speedHolder;

	public ValueChange<Float> listener = new ValueChange<Float>() {
		@Override
		public void onChange(Float oldValue, Float newValue) {
			refresh();
		}

		public void refresh() {
			if(target != null)
				recalculate();
		}
	};

	@Override
	public void setTarget(Actor b) {
		// Both holders must be set before a target is assigned, since recalculate reads
		// endHolder's value, which must be non-null.
		this.target = b;
		recalculate();
	}

	public void recalculate(){
		if(target != null) {
			startHeight = target.getHeight();
			endHeight = endHolder.getValue().floatValue();

			Float speed = speedHolder.getValue();
			if(speed != null && speed > 0) {
				float diff = endHeight - startHeight;

				// Duration is distance over speed: 40 to 100 at speed 30 takes 2. Without a
				// positive speed, the duration becomes 0.
				float d = Math.abs(diff / speed);

				System.out.println("HeightToAction3.onChange. set Duration " + d + " "
					+ this.target.getName() + " startHeight " + startHeight + " endHeight " + endHeight + " speedValue " + speed);

				this.setDuration(d);
			} else
				this.setDuration(0);
		}
	}

	@Override public void reset () {
		endHolder.removeListener(listener);
		speedHolder.removeListener(listener);
		endHolder = null;
		speedHolder = null;
		super.reset();
	}
}
