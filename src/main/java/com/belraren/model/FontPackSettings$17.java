package com.belraren.model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class FontPackSettings$17 implements ObjectsCall {

	/**
	 * The roles are reversed here: object is the name and t is the settings.
	 */
	public boolean compare(Object object, Object t) {
		FontPackSettings settings = (FontPackSettings) t;
		String name = (String) object;
		return StringHelper.isEqual(name, settings.font);
	}
}
