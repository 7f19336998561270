/*
 * Binary arithmetic node: evaluation computes both operands, converts each to float and applies
 * the operation type, leaving a floatType result on this node. The node owns both operands and
 * releases them on reset.
 */
package common.util.xpr.core;

import com.badlogic.gdx.utils.PoolLv2;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class XprMathOperation extends XprVal {

	public XprMathOperationType type;
	public XprVal left, right;

	@Override
	public void evaluate(XprContext context) {
		left.evaluate(context);
		float l = left.toFloat();

		right.evaluate(context);
		float r = right.toFloat();

		floatValue = type.eval(l, r);
		valueType = XprValType.floatType;
	}

	@Override
	public void release() {
		PoolLv2.free(this);
	}

	@Override
	public void appendTo(StringBuilder sb) {
		// Prints a prefix form with the enum name, e.g. sum(floatType,1.0, floatType,2.0).
		sb.append(type);
		sb.append('(');
		left.appendTo(sb);
		sb.append(',').append(' ');
		right.appendTo(sb);
		sb.append(')');
	}

	/** Setup instance composed members values. */
	public void init(XprMathOperationType type, XprVal l, XprVal r) {
		this.type = type;
		left = l;
		right = r;
	}

	@Override
	public void reset() {
		type = null;
		if (left != null) {
			left.release();
			left = null;
		}

		if (right != null) {
			right.release();
			right = null;
		}

		super.reset();
	}

}
