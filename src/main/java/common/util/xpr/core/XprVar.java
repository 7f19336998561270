/*
 * Variable evaluator: it copies its own value fields onto the calling function and returns null,
 * so XprFunction.evaluate keeps those copied fields as the result.
 */
package common.util.xpr.core;

import com.badlogic.gdx.utils.PoolLv2;

/** Composite {@link XprVal} to named {@link XprEval}. */
public class XprVar extends XprVal implements XprEval {

	@Override
	public void release() {
		PoolLv2.free(this);
	}

	@Override
	public Object eval(XprFunction function) {
		function.valueType = valueType;
		function.booleanValue = booleanValue;
		function.doubleValue = doubleValue;
		function.floatValue = floatValue;
		function.intValue = intValue;
		function.longValue = longValue;
		function.objectValue = objectValue;
		return null;
	}

}
