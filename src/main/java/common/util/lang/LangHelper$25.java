package common.util.lang;

import common.util.CalcUtils;

import java.util.Comparator;

/**
 * targetClass must be set before use; it is passed to compareEnumNames for every pair.
 */
public final class LangHelper$25 implements Comparator {
	public Class targetClass;

	@Override
	public int compare(Object a, Object b) {
		String ea = (String) a;
		String eb = (String) b;
		return CalcUtils.compareEnumLabels(targetClass, ea, eb);
	}
}
