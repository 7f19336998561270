package com.belraren.model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class FontPackSettings$16 implements ObjectsCall {

	/**
	 * Same match as the font-name filter, with the arguments in swapped order.
	 */
	public boolean compare(Object object, Object t) {
		FontPackSettings settings = (FontPackSettings) object;
		String name = (String) t;
		return StringHelper.isEqual(name, settings.font);
	}
}
