package common.util;

import common.util.interfaces.Callable;

public final class CalcUtils$3 implements Callable.CRP {


	@Override
	public Object call(Object value) {
		// Returns a boxed Boolean: true for any non-null value.
		boolean notNull = value != null;
		return notNull;
	}

}
