/*
 * Forwards each new Boolean from a change event into owner through setValue; owner must be set
 * first.
 */
package com.belraren;

public class BooleanForwarder implements ValueChange {

	public Hboolean owner;

	public void propagate(Boolean val) {
		owner.setValue(val);
	}

	@Override
	public void onChange(Object oldV, Object newV) {
		Boolean old = (Boolean)oldV;
		Boolean new_ = (Boolean)newV;
		propagate(new_);
	}
}
