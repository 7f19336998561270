/*
 * Converts a value, after casting it to IEnum, into the string its name() returns.
 */
package common.serialize;

import common.util.impl.IEnum;
import common.util.interfaces.Callable;

/** {@link IEnum}을 이름으로 맵핑 */
public final class EnumNameMapper implements Callable.CRP {
	@Override
	public Object call(Object value) {
		return ((IEnum) value).name();
	}
}
