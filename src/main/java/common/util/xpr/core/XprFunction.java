/*
 * Represents a named call node: evaluation first evaluates each argument, then runs the evaluator
 * registered under the name in the XprContext. Evaluators read arguments through the opt and get
 * accessors, which convert from each argument's type tag; opt variants give defaults for missing
 * indexes and get variants do not.
 */
package common.util.xpr.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.PoolLv2;

import common.util.annotation.InstanceCreate;
import common.util.lang.LangHelper;

/**
 * <b>xpression</b> calling <b>function</b> structure.
 */
@InstanceCreate
public class XprFunction extends XprVal {
	public String name;
	/**
	 * Created by the parser only for the first non-empty argument, so a bare name or name() keeps
	 * this null.
	 */
	public Array<XprVal> args;

	@Override
	public void evaluate(XprContext context) {
		// Arguments are evaluated first so the evaluator reads computed values, e.g. in max(1+2,4)
		// the sum is already 3.0.
		if (argCount() > 0) {
			for (int i = 0, count = argCount(); i < count; i++) {
				XprVal child = args.get(i);
				child.evaluate(context);
			}
		}

		String name = this.name;
		XprEval eval = context.evaluators.get(name);
		if (eval == null)
			LangHelper.failWith("Name not found: " + name);
		try {
			Object result = eval.eval(this);

			// A null result, or the function itself as returned by setDouble, means the evaluator
			// wrote this node's own fields; any other object becomes the value with objectType.
			if (result != null) {
				if (result != this) {
					objectValue = result;
					valueType = XprValType.objectType;
				}
			}
		} catch (Exception e) {
			// Any evaluator exception is passed on with this node's text for context.
			LangHelper.failWithCause("script exception in " + this, e);
		}
	}

	@Override
	public void release() {
		PoolLv2.free(this);
	}

	/**
	 * Evaluate representation xpr-function expression to {@link StringBuilder}. Format full close name structure in
	 * {@link StringBuilder}.
	 *
	 * @param sb - the {@link StringBuilder} that do work.
	 */
	@Override
	public void appendTo(StringBuilder sb) {
		// Arguments are joined by commas with no spaces, e.g. max(floatType,1.0,floatType,2.0).
		sb.append(name);
		if (argCount() > 0) {
			sb.append('(');
			boolean first = true;
			for (XprVal arg : args) {
				if (first)
					first = false;
				else
					sb.append(',');
				arg.appendTo(sb);
			}
			sb.append(')');
		}
	}

	public Object optObject(int index) {
		XprVal val = optArg(index);
		return val == null ? null : val.objectValue;
	}

	public float optFloat(int i) {
		XprVal val = optArg(i);
		return val == null ? 0 : val.toFloat();
	}

	public int optInt(int index) {
		int result;
		XprVal val = optArg(index);

		if (val == null)
			result = 0;
		else {
			// Double and float values truncate toward zero, so 2.9 gives 2; a non-Number object
			// falls back to intValue.
			switch (val.valueType) {
				case booleanType:
					result = val.booleanValue ? 1 : 0;
					break;
				case doubleType:
					result = (int) val.doubleValue;
					break;
				case floatType:
					result = (int) val.floatValue;
					break;
				case intType:
					result = val.intValue;
					break;
				case longType:
					result = (int) val.longValue;
					break;
				case objectType:
					Object objectValue = val.objectValue;
					result = objectValue instanceof Number ? ((Number) objectValue).intValue() : val.intValue;
					break;
				default:
					result = val.intValue;
					break;
			}
		}

		return result;
	}

	/**
	 * Returns null when index >= argCount, which the opt accessors turn into a null or zero
	 * default.
	 */
	public XprVal optArg(int index) {
		return argCount() <= index ? null : args.get(index);
	}

	@SuppressWarnings("unchecked")
	public <T> T getObject(int index) {
		return (T) args.get(index).objectValue;
	}

	/**
	 * No range check, unlike optArg; a non-Number object falls back to floatValue widened to
	 * double.
	 */
	public double getDouble(int index) {
		XprVal val = args.get(index);
		double result;

		switch (val.valueType) {
			case booleanType:
				result = val.booleanValue ? 1 : 0;
				break;
			case doubleType:
				result = val.doubleValue;
				break;
			case floatType:
				result = val.floatValue;
				break;
			case intType:
				result = val.intValue;
				break;
			case longType:
				result = val.longValue;
				break;
			case objectType:
				Object objectValue = val.objectValue;
				result = objectValue instanceof Number ? ((Number) objectValue).doubleValue() : val.floatValue;
				break;
			default:
				result = val.floatValue;
				break;
		}

		return result;
	}

	public float getFloat(int index) {
		XprVal val = args.get(index);

		return val.toFloat();
	}

	public int argCount() {
		return args == null ? 0 : args.size;
	}

	@Override
	public void reset() {
		name = null;
		if (args != null) {
			// Arguments go back to the pool before the array that holds them.
			PoolLv2.freeAll(args);
			PoolLv2.free(args);
			args = null;
		}
		super.reset();
	}

}
