/*
 * Runs itself via LangHelper.safeRun when the new value is false; null and true do nothing.
 */
package com.belraren;

import common.util.lang.LangHelper;

public abstract class OnFalseValueRun implements ValueChange<Boolean>, Runnable {

	@Override
	public final void onChange(final Boolean oldValue, final Boolean newValue) {
		if (newValue != null && !newValue)
			LangHelper.safeRun(this);
	}
	
}
