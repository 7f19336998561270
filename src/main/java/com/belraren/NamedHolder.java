/*
 * Holder whose string forms print the name, a space, then the value.
 */
package com.belraren;

public class NamedHolder<T> extends Holder<T> {

	public String name;

	@Override
	public String toString() {
		return toStringWithName();
	}

	@Override
	public String toStringWithName() {
		return "" + name + " " + obj;
	}

}
