package common.util.lang;

import common.util.array.ObjectsCall;
import common.util.link.ModelProvider;

/**
 * Matches a ModelProvider whose model equals k; k must not be null.
 */
public final class LangHelper$30 implements ObjectsCall {
	@Override
	public boolean compare(Object v, Object k) {
		ModelProvider mv = (ModelProvider) v;
		return k.equals(mv.getModel());
	}
}
