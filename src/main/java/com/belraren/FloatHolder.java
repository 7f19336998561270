/*
 * A Float Holder whose value is set to 0F as each instance is created.
 */
package com.belraren;

import common.util.annotation.NameToClass;

@NameToClass
public class FloatHolder extends Holder<Float> {
	{
		setValue(0F);
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
