/*
 * Untyped accessor that casts its argument to HttpCn and returns its character.
 */
package com.belraren.model.pojo;

import common.util.interfaces.Callable;

public final class HttpCnCharacterCrp implements Callable.CRP {
	@Override
	public Object call(Object to) {
		return ((HttpCn) to).character;
	}
}
