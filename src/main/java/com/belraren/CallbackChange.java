/*
 * Adapts a Boolean callback to ValueChange: each change casts the new value to Boolean and passes
 * only that to call.accept.
 */
package com.belraren;

import common.util.interfaces.Callable;

public final class CallbackChange implements ValueChange {

	public final Callable.CPBoolean call;

	public CallbackChange(Callable.CPBoolean callback) {
		call = callback;
	}

	@Override
	public void onChange(Object _from, Object _to) {
		Boolean old = (Boolean)_from;
		Boolean new_ = (Boolean)_to;
		call.accept(new_);
	}
}
