package common.util.lang;

import common.util.array.ObjectsCall;

import java.io.File;

/**
 * Matches a File whose name equals key exactly; the path is not compared.
 */
public final class LangHelper$10 implements ObjectsCall {
	@Override
	public boolean compare(Object v, Object k) {
		File f = (File) v;
		String key = (String) k;
		return f.getName().equals(key);
	}
}
