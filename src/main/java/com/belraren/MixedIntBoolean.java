/*
 * MixedInt built from a boolean: true sets integer 2, false sets 3.
 */
package com.belraren;

public class MixedIntBoolean extends MixedInt {

	public MixedIntBoolean(final boolean bool) {
		super();
		if (bool) {
			setFromInteger(2);
		} else {
			setFromInteger(3);
		}
	}

}
