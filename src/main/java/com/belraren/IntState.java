/*
 * Pairs current and total counters; the ValueHolder view's value, setValue and removal result use
 * current only.
 */
package com.belraren;

public class IntState implements ValueHolder {

	public final IntHolder current = new IntHolder();
	public final IntHolder total = new IntHolder();

	public void setCurrentAndTotal(final int newCurrent, final int newTotal) {
		// total is set first so listeners woken by current already see the new total.
		total.setValue(newTotal);
		current.setValue(newCurrent);
	}

	@Override
	public ValueHolder addListener(final ValueChange valueChange) {
		// A new listener sits on both holders and so is notified once by each.
		total.addListener(valueChange);
		return current.addListener(valueChange);
	}

	@Override
	public Object getValue() {
		return current.getValue();
	}

	@Override
	public boolean removeListener(final ValueChange valueChange) {
		total.removeListener(valueChange);
		return current.removeListener(valueChange);
	}

	@Override
	public boolean setValue(final Object obj) {
		final Integer from = (Integer) obj;
		return current.setValue(from);
	}

}
