package com.belraren.model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class FontPackSettings$1 implements ObjectsCall {

	/**
	 * Matches settings whose font equals the given name.
	 */
	public boolean compare(Object object, Object t) {
		FontPackSettings settings = (FontPackSettings) object;
		String name = (String) t;
		return StringHelper.isEqual(settings.font, name);
	}
}
