package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

/**
 * Matches a File whose name contains key as a substring.
 */
public final class LangHelper$9 implements ObjectsCall {
	@Override
	public boolean compare(Object v, Object k) {
		File f = (File) v;
		String key = (String) k;
		return f.getName().contains(key);
	}
}
