/*
 * Pooled tree node holding one tagged value, where valueType says which field is meaningful. Plain
 * instances are constants whose evaluate does nothing; subclasses override evaluate to compute
 * into these fields, and readers convert through toFloat or the XprFunction accessors.
 */
package common.util.xpr.core;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;

import common.util.annotation.InstanceCreate;

@InstanceCreate
public class XprVal implements Pool.Poolable {
	public boolean booleanValue;
	public double doubleValue;
	public float floatValue;
	public int intValue;
	public long longValue;
	public Object objectValue;
	/**
	 * Null after reset; switching on it in toFloat or appendTo then throws NullPointerException.
	 */
	public XprValType valueType;

	public static XprVal obtain() {
		return PoolLv2.get(XprVal.class);
	}

	public XprVal() {}

	public void release() {
		PoolLv2.free(this);
	}

	public void evaluate(XprContext context) {}

	public float toFloat() {
		float rv;

		// A non-Number objectValue, such as a string literal, falls back to floatValue, which
		// stays 0 unless set.
		switch (valueType) {
			case booleanType:
				rv = booleanValue ? 1 : 0;
				break;
			case doubleType:
				rv = (float) doubleValue;
				break;
			case floatType:
				rv = floatValue;
				break;
			case intType:
				rv = intValue;
				break;
			case longType:
				rv = longValue;
				break;
			case objectType:
				rv = objectValue instanceof Number ? ((Number) objectValue).floatValue() : floatValue;
				break;
			default:
				rv = floatValue;
				break;
		}

		return rv;
	}

	/**
	 * Returns this so an evaluator can return it and XprFunction.evaluate keeps the node's own
	 * fields as its result.
	 */
	public XprVal setDouble(double args) {
		doubleValue = args;
		valueType = XprValType.doubleType;
		return this;
	}

	public void appendTo(StringBuilder sb) {
		sb.append(valueType);
		sb.append(',');

		switch (valueType) {
			case booleanType:
				sb.append(booleanValue);
				break;
			case doubleType:
				sb.append(doubleValue);
				break;
			case floatType:
				sb.append(floatValue);
				break;
			case intType:
				sb.append(intValue);
				break;
			case longType:
				sb.append(longValue);
				break;
			case objectType:
				sb.append(objectValue);
				break;
		}
	}

	@Override
	public void reset() {
		// Every field is cleared so a pooled instance carries nothing into its next use.
		valueType = null;
		booleanValue = false;
		doubleValue = 0;
		floatValue = 0;
		intValue = 0;
		longValue = 0;
		objectValue = null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendTo(sb);
		return sb.toString();
	}

	public XprVal(int arg) {
		intValue = arg;
		valueType = XprValType.intType;
	}
}
