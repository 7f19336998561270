package common.util.xpr.core;

/** xpression wrapper that cache evaluation result. Invoke {@link XprContextHelper#evaluate(Xpr)} */
public class Xpr {
	/** raw xpr expression */
	public String source;
	/** cached eval value */
	public transient XprVal value;
}
