/*
 * Wraps another EachElementAction and negates its answer for every element and index.
 */
package common.util.array;

import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

public final class EachElementActionMakeInverse<T> implements EachElementAction<T> {
	/**
	 * Instances come from this pool: create makes a fresh one, and resetObject clears action so a
	 * reused instance holds no old delegate.
	 */
	public static final ObjPool<EachElementActionMakeInverse> pool = new ObjPool<EachElementActionMakeInverse>() {
		@Override
		public EachElementActionMakeInverse create() {
			return new EachElementActionMakeInverse();
		}
		@Override
		public void resetObject(EachElementActionMakeInverse obj) {
			obj.action = null;
		}
	};
	static{
		// Registers the pool in PoolLv1.pools under this class when the class first initializes.
		PoolLv1.pools.put(EachElementActionMakeInverse.class, pool);
	}
	/**
	 * Must be set before run, since a null action throws NullPointerException there.
	 */
	public EachElementAction action;
	@Override
	public boolean run(T element, int idx) {
		return !action.run(element, idx);
	}
	
}
