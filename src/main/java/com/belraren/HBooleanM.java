/*
 * An Hboolean whose setValue stores 111 in a lazily created MixedInt. getValue yields null when
 * the stored value is null, and otherwise whether val no longer reads 111.
 */
package com.belraren;

public class HBooleanM extends Hboolean {

	public MixedInt val;

	@Override
	public  Boolean getValue() {
		Boolean old = super.getValue();
		if (old != null)old.booleanValue();
		boolean hasMods = val.readValue() != 111;
		return old == null ? null : hasMods;
	}

	@Override
	public boolean setValue(Boolean toVal_) {
		Boolean to = toVal_;
		synchronized (this) {
			if (to != null)to.booleanValue();
			if (val == null)val = new MixedInt();
			val.store(111);
			return super.setValue(to);
		}
	}
}
