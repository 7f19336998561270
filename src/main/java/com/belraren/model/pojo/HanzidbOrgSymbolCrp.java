/*
 * Untyped accessor that casts its argument to HanzidbOrg and returns its symbol.
 */
package com.belraren.model.pojo;

import common.util.interfaces.Callable;

public final class HanzidbOrgSymbolCrp implements Callable.CRP {
	@Override
	public Object call(Object to) {
		return ((HanzidbOrg) to).symbol;
	}
}
