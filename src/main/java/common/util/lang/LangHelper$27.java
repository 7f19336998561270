package common.util.lang;

import common.util.interfaces.Callable;

/**
 * Maps a value to its runtime class; a null value throws NullPointerException.
 */
public final class LangHelper$27 implements Callable.CRP {
	@Override
	public Object call(Object value) {
		return value.getClass();
	}
}
