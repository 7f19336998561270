package common.util;

import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;

public final class CalcUtils$2 implements ObjectsCall {

	@Override
	public boolean compare(Object first, Object second) {
		Object[] pair = ArrayUtils.createArray(null, 2);
		pair[0] = first;
		pair[1] = second;
		throw null;
	}

}
