package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Pools;

import common.util.CalcUtils;
import common.util.link.LinkHelper;

/** A slider whose values, one per {@link SliderPointer}, lie within a range. The <code>min</code> and <code>max</code> values
 * must be provided when constructing a slider. The stepSize controls how fine grained the values are and must be greater than
 * zero.
 * <p>
 * Across the slider, the preferred size is determined by the larger of the knob/background; along it, the preferred size is
 * a fixed default. */
public class SliderEx extends Widget implements Disableable {
	public Slider.SliderStyle style;
	public SliderPointer[] pointers;
	public float min, max, stepSize;
	public Runnable call;
	public float animateDuration, animateTime;
	public boolean disabled;
	/**
	 * -1 means no touch is dragging.
	 */
	public int draggingPointer = -1, activePointer = -1;
	public float[] snapValues;
	public float threshold;
	public final boolean vertical;

	public SliderEx (float min, float max, float stepSize, boolean vertical, int pointers, Slider.SliderStyle style) {
		if (min > max) throw new IllegalArgumentException("min must be > max: " + min + " > " + max);
		// The step must be positive because setValue divides by it.
		if (stepSize <= 0) throw new IllegalArgumentException("stepSize must be > 0: " + stepSize);
		// Order matters here. setPointers must run before setRange, which walks the pointers
		// array. Style and vertical must be set before setSize, because the preferred sizes read
		// both.
		setStyle(style);
		setPointers(pointers);
		setRange(min, max);
		this.stepSize = stepSize;
		this.vertical = vertical;

		setSize(getPrefWidth(), getPrefHeight());

		addListener(new InputListener() {
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				if (disabled) return false;
				// Only one touch drives the slider. A second touch is ignored until the first is
				// lifted.
				if (draggingPointer != -1) return false;
				draggingPointer = pointer;
				// The touch moves whichever pointer holds the value nearest to the touched value.
				calculatePositionAndValue(getNearestPointer(x, y), x, y);
				return true;
			}

			@Override
			public void touchDragged (InputEvent event, float x, float y, int pointer) {
				// The nearest pointer is chosen again on every drag event, so dragging past
				// another knob's value can move that knob instead.
				calculatePositionAndValue(getNearestPointer(x, y), x, y);
			}

			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if (pointer != draggingPointer) return;
				draggingPointer = -1;
				// If the release changed nothing, or the change was cancelled, a ChangeEvent still
				// fires so listeners always learn of the release.
				if (!calculatePositionAndValue(getNearestPointer(x, y), x, y)) {
					ChangeListener.ChangeEvent changeEvent = Pools.obtain(ChangeListener.ChangeEvent.class);
					SliderEx.this.fire(changeEvent);
					Pools.free(changeEvent);
				}
			}
		});
	}

	/** @return The index of the pointer nearest to the value at x and y */
	private int getNearestPointer (float x, float y) {
		return CalcUtils.nearestIndex(getValue(x, y), pointers);
	}

	/**Converts a position on the slider to a value in its range
	 * @param x The x position on the slider
	 * @param y The y position on the slider
	 * @return The value at the x,y position */
	private float getValue (float x, float y) {
		// The track is shortened by the knob size and offset by half of it, so the value
		// corresponds to the knob centre. With width 140, zero background terms, a 20-wide knob,
		// range 0..100 and x 70, the result is (70 - 10) / 120 * 100 = 50. The result is not
		// clamped; setValue does that.
		Drawable knob = disabled && style.disabledKnob != null ? style.disabledKnob : style.knob;
		Drawable bg = disabled && style.disabledBackground != null ? style.disabledBackground : style.background;
		if (vertical) {
			float knobHeight = knob == null ? 0 : knob.getMinHeight();
			return ((y - bg.getBottomHeight() - knobHeight * 0.5f) / (getHeight() - bg.getTopHeight() - bg.getBottomHeight() - knobHeight)) * (max - min) + min;
		}
		float knobWidth = knob == null ? 0 : knob.getMinWidth();
		return ((x - bg.getLeftWidth() - knobWidth * 0.5f) / (getWidth() - bg.getLeftWidth() - bg.getRightWidth() - knobWidth)) * (max - min) + min;
	}

	/**Returns the snap value within the threshold of the given value, if there is one
	 * @param value The value to snap
	 * @return The snap value, or the given value if none is near enough */
	private float snap (float value) {
		// The first snap value in array order that lies within threshold wins. The bound is
		// inclusive.
		if (snapValues == null) return value;
		for (int i = 0; i < snapValues.length; i++)
			if (Math.abs(value - snapValues[i]) <= threshold) return snapValues[i];
		return value;
	}

	/** @return true if the slider is being dragged. */
	public boolean isDragging () {
		return draggingPointer != -1;
	}

	@Override
	public void act (float delta) {
		super.act(delta);
		// animateTime keeps falling below zero until setValue resets it to animateDuration.
		animateTime -= delta;
	}

	public boolean calculatePositionAndValue (int pointer, float x, float y) {
		return setValue(pointer, getValue(x, y));
	}

	public float clamp (float value) {
		return MathUtils.clamp(value, min, max);
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		Drawable bg = disabled && style.disabledBackground != null ? style.disabledBackground : style.background;
		Color color = getColor();
		float x = getX();
		float y = getY();
		float w = getWidth();
		float h = getHeight();

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (vertical) {
			// The (int) cast snaps the centring offset to whole pixels: width 20 with a background
			// 7 wide gives 6.
			bg.draw(batch, x + (int)((w - bg.getMinWidth()) * 0.5f), y, bg.getMinWidth(), h);
		} else
			bg.draw(batch, x, y + (int)((h - bg.getMinHeight()) * 0.5f), w, bg.getMinHeight());
		for (SliderPointer pointer : pointers) {
			pointer.draw(batch, parentAlpha);
		}
	}

	public float getMaxValue () {
		return max;
	}

	public float getMinValue () {
		return min;
	}

	@Override
	public float getPrefHeight () {
		// The length along the slider is a fixed 140. Only the cross size depends on the
		// drawables.
		if (vertical) return 140;
		Drawable knob = disabled && style.disabledKnob != null ? style.disabledKnob : style.knob;
		Drawable bg = disabled && style.disabledBackground != null ? style.disabledBackground : style.background;
		return Math.max(knob == null ? 0 : knob.getMinHeight(), bg.getMinHeight());
	}

	@Override
	public float getPrefWidth () {
		if (vertical) {
			Drawable knob = disabled && style.disabledKnob != null ? style.disabledKnob : style.knob;
			Drawable bg = disabled && style.disabledBackground != null ? style.disabledBackground : style.background;
			return Math.max(knob == null ? 0 : knob.getMinWidth(), bg.getMinWidth());
		}
		return 140;
	}

	/** Returns this slider's set step size */
	public float getStepSize () {
		return stepSize;
	}

	/** Returns the slider's style. */
	public Slider.SliderStyle getStyle () {
		return style;
	}

	public boolean isDisabled () {
		return disabled;
	}

	public void setAnimateDuration (float duration) {
		animateDuration = duration;
	}

	public void setCall (Runnable call) {
		this.call = call;
	}

	public void setDisabled (boolean disabled) {
		this.disabled = disabled;
	}

	/** Sets the number of pointers this slider will use
	 * @param pointers The amount of pointers to use; when it changes, the pointers are replaced by new ones
	 * */
	public void setPointers (int pointers) {
		// New pointers are created only when the count changes. The same count keeps the existing
		// pointers and their values.
		if (this.pointers == null || this.pointers.length != pointers)
			LinkHelper.linkAll(this, this.pointers = LinkHelper.newInstances(SliderPointer.class, pointers));
	}

	/** Sets the range of this slider. The slider's current values are clamped to the range. */
	public void setRange (float min, float max) {
		// Out-of-range values are clamped through setValue. That fires ChangeEvents, and a
		// cancelled event leaves the pointer outside the new range.
		if (min > max) throw new IllegalArgumentException("min must be <= max");
		this.min = min;
		this.max = max;
		int i = 0;
		for (SliderPointer pointer : pointers) {
			if (pointer.value < min)
				setValue(i, min);
			else if (pointer.value > max) setValue(i, max);
			++i;
		}

	}

	/**Whether to snap the slider to given snap points
	 * @param threshold The distance within which a value snaps to a snap value
	 * @param values The snap values (the values to snap to). */
	public void setSnapToValues (float[] values, float threshold) {
		// The array is stored as given, not copied.
		snapValues = values;
		this.threshold = threshold;
	}

	/** Sets the slider's step size. Must be greater than zero. */
	public void setStepSize (float stepSize) {
		if (stepSize <= 0) throw new IllegalArgumentException("steps must be > 0: " + stepSize);
		this.stepSize = stepSize;
	}

	public void setStyle (Slider.SliderStyle style) {
		if (style == null) throw new IllegalArgumentException("style cannot be null.");
		this.style = style;
		invalidateHierarchy();
	}

	/** @param value Will be clamped to the given minimum and maximum.
	 * @return false if the slider value did not change. */
	public boolean setValue (float value) {
		// The single-value form always acts on pointer 0.
		return setValue(0, value);
	}

	public boolean setValue (int index, float value) {
		// The value is rounded to the step first, then clamped, then snapped. With step 0.5, 3.3
		// becomes 3.5.
		value = snap(clamp(Math.round(value / stepSize) * stepSize));
		float oldValue = pointers[index].value;
		// An unchanged value returns false without firing an event or running call.
		if (value == oldValue) return false;
		pointers[index].value = value;
		// Fire the changed event. If cancelled, restore the old value.
		ChangeListener.ChangeEvent changeEvent = Pools.obtain(ChangeListener.ChangeEvent.class);
		// fire returns true when a listener cancelled. Then the old value is restored, and neither
		// call nor the animation runs.
		boolean cancelled = fire(changeEvent);
		if (cancelled)
			pointers[index].value = oldValue;
		else {
			if (call != null) call.run();
			if (animateDuration > 0) animateTime = animateDuration;
		}
		// The event goes back to the pool, so listeners must not keep it.
		Pools.free(changeEvent);
		return !cancelled;
	}
	public float getValue () {
		return getValue(0);
	}
	public float getValue(int index) {
		return pointers[index].value;
	}
}
