package com.belraren.model;

import common.util.array.ObjectsCall;

public final class FontPackSettings$2 implements ObjectsCall {
	/**
	 * Matches settings whose fontSize equals the given Integer.
	 */
	public boolean compare(Object object, Object t) {
		FontPackSettings settings = (FontPackSettings) object;
		Integer name = (Integer) t;
		return settings.fontSize == name.intValue();
	}

}
