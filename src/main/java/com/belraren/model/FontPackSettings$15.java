package com.belraren.model;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class FontPackSettings$15 implements ObjectsCall {

	/**
	 * A true flag matches settings with non-empty actorNames. False matches empty ones.
	 */
	public boolean compare(Object object, Object t) {
		FontPackSettings s = (FontPackSettings) object;
		Boolean flag = (Boolean) t;
		return StringHelper.isEmpty(s.actorNames) != flag.booleanValue();
	}
}
