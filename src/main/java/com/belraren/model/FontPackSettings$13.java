package com.belraren.model;

import common.util.interfaces.Callable;

public final class FontPackSettings$13 implements Callable.CRP {
	/**
	 * Only generated bitmap fonts use the hashed name. All others use font_size.
	 */
	public Object call(Object object) {
		FontPackSettings o = (FontPackSettings) object;
		return o.needGenerate && o.useBitmapFont ? o.getHashedOutputName() : o.font + '_' + o.fontSize;
	}
}
