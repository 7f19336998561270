/*
 * Returns its input string unchanged, performing no translation at all.
 */
package com.belraren.api.translators;

import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;

@Keep
@InstanceCreate
public class CnEnTranslation {

	public String translate(String translate) {
		return translate;
	}

}
