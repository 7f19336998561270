/*
 * Sets target true when a new value is found in values by LangHelper.containsEquals, or the
 * opposite when inverse is set.
 */
package com.belraren;

import common.util.lang.LangHelper;

public final class ContainsChange implements ValueChange {

	public final Object[] values;
	public final boolean inverse;
	public final Hboolean target;

	public ContainsChange(Object[] values, boolean inverse, Hboolean target) {
		this.values = values;
		this.inverse = inverse;
		this.target = target;
	}

	@Override
	public void onChange(Object _from, Object _to) {
		Object new_ = _to;
		boolean contains = LangHelper.containsEquals(new_, values);
		// With values {A, B}, a new value A gives contains true, so target becomes true, or false
		// when inverse is set.
		boolean setV = inverse ? !contains : contains;
		target.setValue(setV);
	}
}
