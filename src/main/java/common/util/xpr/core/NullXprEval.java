/*
 * Evaluator that throws NullPointerException for every function it is asked to evaluate.
 */
package common.util.xpr.core;

public class NullXprEval implements XprEval {

	@Override
	public Object eval(XprFunction function) {
		throw new NullPointerException();
	}
}
