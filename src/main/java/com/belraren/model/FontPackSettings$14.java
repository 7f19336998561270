package com.belraren.model;

import common.util.array.ObjectsCall;

public final class FontPackSettings$14 implements ObjectsCall {

	/**
	 * Matches settings whose useBitmapFont equals the given Boolean.
	 */
	public boolean compare(Object object, Object t) {
		FontPackSettings settings = (FontPackSettings) object;
		Boolean name = (Boolean) t;
		return settings.useBitmapFont == name.booleanValue();
	}
}
