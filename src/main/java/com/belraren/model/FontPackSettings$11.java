package com.belraren.model;

import common.util.interfaces.Callable;

public final class FontPackSettings$11 implements Callable.CRP {
	/**
	 * Keys by font and size, e.g. "Arial" and 24 give "Arial_24".
	 */
	public Object call(Object object) {
		FontPackSettings o = (FontPackSettings) object;
		return o.font + '_' + o.fontSize;
	}
}
