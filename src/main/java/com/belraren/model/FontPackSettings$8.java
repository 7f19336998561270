package com.belraren.model;

import common.util.interfaces.Callable;

public final class FontPackSettings$8 implements Callable.CRP {
	/**
	 * Yields lineHeight boxed as an Integer.
	 */
	public Object call(Object object) {
		FontPackSettings o1 = (FontPackSettings) object;
		return o1.lineHeight;
	}
}
