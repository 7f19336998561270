/*
 * Holds a primitive float and notifies two listener arrays on change: boxed ValueChange listeners
 * first, then primitive FloatValueChange ones. Removed listeners leave null slots instead of
 * shrinking the array. reset clears both arrays and restores the defaults, so pooled instances
 * start clean.
 */
package com.belraren;

import common.util.array.ArrayUtils;
import common.util.lang.ObjPool;

public class FloatHolderPrimitive implements ObjPool.ObjPoolable, ValueHolder {

	public boolean notifyOnSameStateSet = false;
	public float value = 0;
	public transient ValueChange[] listeners;
	public transient FloatValueChange[] floatListeners;

	public synchronized boolean setValue(Float value) {
		final float last = this.value;
		// Equal values skip notification unless notifyOnSameStateSet is set. A null Float throws
		// when unboxed, and NaN never equals itself, so setting NaN notifies every time.
		if (notifyOnSameStateSet || last != value) {
			this.value = value;
			if (listeners != null) for (ValueChange e : listeners) if (e != null)e.onChange(last, value);
			if (floatListeners != null) for (FloatValueChange e : floatListeners) if (e != null)e.onChange2(last, this.value);
			return true;
		}
		return false;
	}

	@Override
	public synchronized ValueHolder addListener(final ValueChange listener) {
		if (listener == null)return this;
		// A listener already present is not replayed. A new one is appended and at once receives
		// onChange(value, value), for example (0.0, 0.0) on a fresh holder.
		if (listeners != null && ArrayUtils.indexOf(listener, listeners) >= 0) {
			System.out.println("FloatHolder.addListener() listener added");
			return this;
		}
		if (listeners == null || !ArrayUtils.arrayContains(listener, listeners))
			listeners = ArrayUtils.concatTyped(ValueChange.class, listeners, new ValueChange[] {listener});
		// notify the new listener with the current value
		listener.onChange(value, value);
		return this;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public synchronized boolean removeListener(ValueChange listener) {
		// Leaves a null slot, which is why setValue skips null entries.
		return ArrayUtils.nullOutIdentity(listener, listeners) >= 0;
	}

	@Override
	public void reset() {
		ArrayUtils.clearObjects(listeners);
		listeners = null;
		ArrayUtils.clearObjects(floatListeners);
		floatListeners = null;
		notifyOnSameStateSet = false;
		value = 0;
	}

	@Override
	public boolean setValue(Object value) {
		return setValue((Float)value);
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public interface FloatValueChange {
		public void onChange2(float oldVal, float newVal);
	}
}
