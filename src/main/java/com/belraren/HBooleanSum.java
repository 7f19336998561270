/*
 * Combines several Boolean holders into one Hboolean. A single shared listener is attached to
 * every sub-holder, and any change makes it re-read all of them and set this holder to their AND
 * or OR. Instances come from pool3 through create. The pool's reset clears the sub-holders and
 * restores AND, and free returns instances to pool3.
 */
package com.belraren;

import common.util.Operation;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

public class HBooleanSum extends Hboolean {

	public static final ObjPool<HBooleanSum> pool3;

	// register the pool for this type
	static {
		ObjPool newPool = new ObjPool() {

			@Override
			public Object create() {
				return new HBooleanSum();
			}

			@Override
			public void resetObject(Object o) {
				((HBooleanSum)o).reset();
			}
		};
		PoolLv1.pools.put(HBooleanSum.class, newPool);
		pool3 = newPool;
	}

	public Operation op = Operation.AND;
	public Holder<Boolean>[] subHolders;
	public boolean isDebug;

	/**
	 * Recomputes from every sub-holder on each event instead of using the old and new values, so
	 * the order in which sub-holders change does not matter.
	 */
	public ValueChange<Boolean> listener = new ValueChange() {

		@Override
		public void onChange(Object _from, Object _to) {
			Boolean old = (Boolean)_from;
			Boolean new_ = (Boolean)_to;
			recompute();

		}

		protected void recompute() {
			if (subHolders == null)
				return;
			// A null subHolders array leaves the value unchanged. AND starts true and turns false
			// at the first sub-holder holding null or FALSE, so [TRUE, FALSE] gives false and an
			// empty array gives true.
			boolean result = true;
			switch (op) {
			case AND:
				for (Holder<Boolean> e : subHolders) {
					if (e != null && e.getValue() == null || e.getValue() == Boolean.FALSE) {
						result = false;
						break;
					}
				}
				if (isDebug)
					System.out.println("HBooleanSum.allTrue " + result + " " + toString());
				setValue(result);
				return;
			case OR:
				// OR starts false and turns true at the first non-null sub-holder holding TRUE, so
				// null values count as not true. [FALSE, TRUE] gives true, and an empty array
				// gives false.
				result = false;
				for (Holder<Boolean> e : subHolders) {
					if (e != null && e.getValue() == Boolean.TRUE) {
						result = true;
						break;
					}
				}
				if (isDebug)
					System.out.println("HBooleanSum.anyTrue " + result + " " + toString());
				setValue(result);
				return;
			default:
				// Any other Operation fails here; the throw null ends the method if the helper
				// returns.
				LangHelper.failNotAllowedEmpty();
				throw null;
			}
		}
	};

	public static HBooleanSum create(Operation op_, String name_, Holder<Boolean>... holders) {
		HBooleanSum n = pool3.obtain();
		n.op = op_;
		n.name = name_;
		n.addHolders(holders);
		return n;
	}

	public static HBooleanSum createAnd(String name_, Holder<Boolean>... holders) {
		return create(Operation.AND, name_, holders);
	}

	@Override
	public void free() {
		pool3.offer(this);
	}

	public HBooleanSum() {
		super(false);
	}

	public HBooleanSum(Operation op_) {
		super(false);
		op = op_;
	}

	public HBooleanSum(Holder<Boolean>... holders) {
		addHolders(holders);
	}

	public synchronized HBooleanSum addHolder(final Holder<Boolean> holder) {
		// addIfAbsentArray keeps each holder only once in subHolders. holder must be non-null
		// because addListener is called on it.
		subHolders = ArrayUtils.addIfAbsentArray(Holder.class, subHolders, holder);
		holder.addListener(listener);
		return this;
	}

	@Override
	public void reset() {
		super.reset();
		clearHolders();
		op = Operation.AND;
	}

	public Hboolean addNewHolder() {
		// The new holder starts FALSE, so under AND it pulls the sum to false once a recompute
		// runs.
		Hboolean holder = Hboolean.pool.obtain();
		addHolder(holder);
		return holder;
	}

	public void addHolders(Holder<Boolean>... holders) {
		for (Holder<Boolean> x : holders) addHolder(x);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("HBooleanSum [subHolders=");
		if (name != null) {
			sb.append(name);
		}
		if (subHolders != null) {
			for (Holder<Boolean> b : subHolders) {
				sb.append("\n").append(b.toStringWithName());
			}
			sb.append("\n");
		}
		return sb.append("]").toString();
	}

	public synchronized void clearHolders() {
		if (subHolders != null) ArrayUtils.clearObjects(subHolders);
		subHolders = null;
	}
}
