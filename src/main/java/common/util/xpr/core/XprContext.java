/*
 * Holds the name-to-evaluator table that XprFunction.evaluate consults, filled by registerEnum
 * from enums whose constants implement XprEval.
 */
package common.util.xpr.core;

import common.util.lang.LangHelper;

import java.util.Map;

public class XprContext {
	public final Map<String, XprEval> evaluators = LangHelper.newHashMap();

	public <T extends Enum<? extends XprEval>> void registerEnum(Class<T> t) {
		for (Enum e : t.getEnumConstants()) {
			String key = e.name();
			XprEval val = (XprEval) e;
			// A later constant with the same name replaces the earlier entry.
			evaluators.put(key, val);
		}
	}

	@Override
	public String toString() {
		return "XprContext [map=" + evaluators + "]";
	}
}
