/*
 * Untyped accessor that casts its argument to HttpCn and returns its radical.
 */
package com.belraren.model.pojo;

import common.util.interfaces.Callable;

public final class HttpCnRadicalCrp implements Callable.CRP {
	@Override
	public Object call(Object to) {
		return ((HttpCn) to).radical;
	}
}
