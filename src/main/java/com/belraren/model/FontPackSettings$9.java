package com.belraren.model;

import common.util.interfaces.Callable;

public final class FontPackSettings$9 implements Callable.CRP {
	/**
	 * A non-positive packCoef counts as 1, e.g. 0 or -3 give 1, and 2 gives 2.
	 */
	public Object call(Object object) {
		FontPackSettings o1;
		return (o1 = (FontPackSettings) object).packCoef <= 0 ? 1 : o1.packCoef;
	}
}
