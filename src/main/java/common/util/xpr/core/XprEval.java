/*
 * Evaluator that XprFunction looks up by name and calls with itself.
 */
package common.util.xpr.core;

public interface XprEval {
	Object eval(XprFunction function);
}
