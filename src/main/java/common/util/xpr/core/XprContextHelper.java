package common.util.xpr.core;

import common.util.xpr.GdxEvalAction;
import common.util.xpr.GdxEvalActor;
import common.util.xpr.GdxEvalInterpolation;

public class XprContextHelper {
	public static XprContext defaultContext;

	/**
	 * Evaluate xpression. The source is parsed when no parsed value is held, and the parsed value is released after evaluation.
	 *
	 * @param xpression - the xpression to evaluate.
	 * @return evaluation result object.
	 */
	public static synchronized <T> T evaluate(Xpr xpression) {
		XprContext context = getDefaultContext();

		XprVal val = xpression.value;

		// The source is parsed when no tree is held on the Xpr.
		if (val == null) {
			if (XprParser.instance == null) {
				XprParser.instance = new XprParser();
			}

			val = XprParser.instance.parseSource(xpression.source);
			xpression.value = val;
		}

		val.evaluate(context);
		// The result is read before release hands the node back to its pool.
		Object obj = val.objectValue;
		val.release();
		xpression.value = null;
		@SuppressWarnings("unchecked")
		T rv = (T) obj;
		return rv;
	}

	/**
	 * Built lazily on first use; the math, actor, action and interpolation evaluators are
	 * registered in this order, so later names overwrite earlier ones.
	 */
	public static XprContext getDefaultContext() {
		if (defaultContext == null) {
			defaultContext = new XprContext();
			defaultContext.registerEnum(XprMathEval.class);
			defaultContext.registerEnum(GdxEvalActor.class);
			defaultContext.registerEnum(GdxEvalAction.class);
			defaultContext.registerEnum(GdxEvalInterpolation.class);

		}
		return defaultContext;
	}

}
