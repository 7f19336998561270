/*
 * Callback given a holder's previous and new value.
 */
package com.belraren;

import common.util.annotation.EmptyArrayCreate;

@EmptyArrayCreate
public interface ValueChange<T> {

	public void onChange(final T oldValue, final T newValue);

}
