package com.belraren.model;

import common.util.interfaces.Callable;

public final class FontPackSettings$10 implements Callable.CRP {
	/**
	 * Groups or keys settings by font name alone.
	 */
	public Object call(Object object) {
		FontPackSettings o1 = (FontPackSettings) object;
		return o1.font;
	}
}
