/*
 * Prints each new Boolean value, tagged with debugTag, to standard output and ignores the old
 * value.
 */
package com.belraren;

public final class HBooleanDebugListener implements ValueChange {

	public String debugTag;

	@Override
	public void onChange(Object _from, Object _to) {
		Boolean old = (Boolean)_from;
		Boolean new_ = (Boolean)_to;
		System.out.println("HBoolean.onChange " + debugTag + " >> " + new_);
	}
}
