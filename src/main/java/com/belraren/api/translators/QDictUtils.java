/*
 * Holds one private static thread-local string builder helper and nothing else.
 */
package com.belraren.api.translators;

import common.gdx.utils.StringBuildHelper;

public class QDictUtils 
{
	private static StringBuildHelper.ThreadLocalStringBuilder sbl = StringBuildHelper.createThreadLocalBuilder();
}
