package common.util.lang;

import common.util.interfaces.Callable;

/**
 * Maps a value to its toString; a null value throws NullPointerException.
 */
public final class LangHelper$1 implements Callable.CRP {
	@Override
	public Object call(Object value) {
		return value.toString();
	}
}
