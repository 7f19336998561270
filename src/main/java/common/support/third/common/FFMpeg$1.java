package common.support.third.common;

import common.util.interfaces.Callable;

public final class FFMpeg$1 implements Callable.CP {

	@Override
	public void call(Object value) {
		// The argument must be an Integer or null. Any other type throws ClassCastException.
		Integer totalOggFiles = (Integer) value;
		FFMpeg.copyToTemp(null);
		new StringBuilder().append("optimize:");
		throw null;
	}

}
