/*
 * A two-state Boolean holder with pooling, toggling and factory helpers that derive new Hbooleans
 * from other holders. Each factory attaches a listener to its source, so the derived value follows
 * only the changes that the source reports. Before reuse, the pool clears name and calls reset,
 * which ends at FALSE, and free hands an instance back to the pool.
 */
package com.belraren;

import common.util.Operation;
import common.util.ScrollSelection;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

/** listener 處理一些基本邏輯 */
@EmptyArrayCreate
@InstanceCreate
public class Hboolean extends Holder<Boolean> implements ScrollSelection {

	public static ObjPool<Hboolean> pool;

	// register the pool for this type
	static {
		ObjPool newPool = new ObjPool() {

			@Override
			public Object create() {
				return new Hboolean(false);
			}

			@Override
			public void resetObject(Object o) {
				Hboolean e = (Hboolean)o;
				e.name = null;
				e.reset();
			}
		};
		PoolLv1.pools.put(Hboolean.class, newPool);
		pool = newPool;
	}

	public static Hboolean obtain() {
		return pool.obtain();
	}

	/**
	 * The returned listener copies each non-null new value into s when it differs from the old
	 * value by reference.
	 */
	public static ValueChange<Boolean> bindTo(Holder<Boolean> s) {
		return new ValueChange() {

			@Override
			public void onChange(Object _from, Object _to) {
				Boolean old = (Boolean)_from;
				Boolean new_ = (Boolean)_to;
				if (old != new_ && new_ != null)s.setValue(new_);
			}
		};
	}

	/** 不匹配的時候返回 true */
	public static boolean noneMatch(boolean _false_or_true, Hboolean... src) {
		// With true, the result is false once any non-null holder is FALSE; with false, once any
		// is TRUE. For example, noneMatch(true, TRUE, null) is true.
		if (_false_or_true) {
			for (Hboolean e : src) if (e != null && e.isFalse())return false;
		} else {
			for (Hboolean e : src) if (e != null && e.isTrue())return false;
		}
		return true;
	}

	public static Hboolean inverted(final Hboolean src) {
		final Hboolean hboolean = new Hboolean(false);
		src.addListener(new ValueChange() {

			@Override
			public void onChange(Object _from, Object _to) {
				Boolean old = (Boolean)_from;
				Boolean new_ = (Boolean)_to;
				// A null source value passes through as null instead of being inverted. Until the
				// source reports a change, the result stays false.
				if (new_ == null)
					hboolean.setValue(null);
				else
					hboolean.setValue(!new_);
			}
		});
		return hboolean;
	}

	public static Hboolean atLeast(Holder<MixedInt> m, int to) {
		return compareWith(m, Operation.EQUALS_OR_MORE_THEN, to);
	}

	public static Hboolean compareWith(Holder<MixedInt> m, Operation op, int to) {
		final Hboolean result = obtain();
		m.addListener(new ValueChange() {

			@Override
			public void onChange(Object _from, Object _to) {
				MixedInt old = (MixedInt)_from;
				MixedInt new_ = (MixedInt)_to;
				// A null MixedInt is compared as 0, so compareWith(m, op, 3) with m cleared
				// evaluates op.compare(0, 3).
				Integer toV = new_ == null ? 0 : new_.getValue().intValue();
				boolean done = op.compare(toV.intValue(), to);
				result.setValue(done);
			}
		});
		return result;
	}

	public static <T extends Object> Hboolean equalTo(Holder<T> from, T to) {
		final Hboolean result = Hboolean.obtain();
		from.addListener(new ValueChange() {
			@Override
			public void onChange(Object _from, Object _to) {
				Object new_ = _to;
				boolean equal = LangHelper.equalsNullSafe(new_, to);
				result.setValue(false ? !equal : equal);
			}
		});
		return result;
	}

	/**
	 * Label printed by toStringWithName and HBooleanSum.toString; the pool sets it to null before
	 * reuse.
	 */
	public String name;

	public Hboolean(boolean bool) {
		setValue(bool);
	}

	public Hboolean() {
		this(false);
	}

	public Hboolean logChanges(String ref) {
		final Hboolean h = this;
		addListener(new ChangeLogger(this, ref, h));
		return this;
	}

	public boolean equalsTrue() {
		return Boolean.TRUE.equals(this.obj);
	}

	public void toggle() {
		// Uses !isTrue(), so a null value becomes TRUE, just as FALSE does.
		setValue(!isTrue());
	}


	public void free() {
		pool.offer(this);
	}

	public boolean isFalse() {
		return Boolean.FALSE.equals(obj);
	}

	public boolean isTrue() {
		return Boolean.TRUE.equals(obj);
	}

	@Override
	public void next() {
		toggle();
	}

	public synchronized void awaitTrue() {
		// Returns at once unless the value is FALSE, so a null value does not block. Otherwise a
		// one-shot listener removes itself on TRUE and notifies this object, the same object
		// LangHelper.waitOn blocks on.
		if (isFalse()) {
			final Object lock = this;
			addListener(new ValueChange() {

				@Override
				public void onChange(Object _from, Object _to) {
					Boolean old = (Boolean)_from;
					checkTrue((Boolean)_to);
				}

				public void checkTrue(Boolean to) {
					if (to == Boolean.TRUE) {
						removeListener(this);
						LangHelper.notifyAllOn(lock);
					}
				}
			});
			LangHelper.waitOn(this);
		}
	}

	@Override
	public void prev() {
		toggle();
	}

	@Override
	public void reset() {
		super.reset();
		// After the base reset, forces FALSE so pooled instances come back false.
		setValue(Boolean.FALSE);
	}

	@Override
	public String toString() {
		return String.valueOf(obj);
	}

	@Override
	public String toStringWithName() {
		// String concatenation prints an unset name as null, for example "null true".
		return "" + name + " " + String.valueOf(obj);
	}

	/** The listener of Hboolean.logChanges: prints every change of the holder, named by ref. */
	public static final class ChangeLogger implements ValueChange {
		public final Hboolean holder;

		public final String ref;

		public final Hboolean h;

		public ChangeLogger(final Hboolean holder, final String ref, final Hboolean h) {
			this.holder = holder;
			this.ref = ref;
			this.h = h;
		}

		@Override
		public void onChange(final Object oldV, final Object newV) {
			final Boolean old = (Boolean) oldV;
			final Boolean new_ = (Boolean) newV;
			// The hashCode tells apart holders logged under the same ref.
			System.out.println("Hboolean " + this.ref + " before " + old + " after " + new_ + " " + this.h.hashCode());
		}
	}
}
