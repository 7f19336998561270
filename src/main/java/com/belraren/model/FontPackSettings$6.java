package com.belraren.model;

import common.util.interfaces.Callable;

public final class FontPackSettings$6 implements Callable.CRP {
	/**
	 * Keys settings by outputName, which may be null.
	 */
	public Object call(Object object) {
		FontPackSettings o1 = (FontPackSettings) object;
		return o1.outputName;
	}
}
