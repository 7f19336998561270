package com.belraren.model;

import common.util.interfaces.Callable;

public final class FontPackSettings$12 implements Callable.CRP {
	/**
	 * Keys by hashed output name. This can throw when outputName is null or too short.
	 */
	public Object call(Object object) {
		FontPackSettings o = (FontPackSettings) object;
		return o.getHashedOutputName();
	}
}
