/*
 * An Hboolean with its own object pool, registered in PoolLv1.pools under this class and kept as
 * pool2. free returns instances there instead of Hboolean.pool, and new instances start false.
 */
package com.belraren;

import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

public class HBooleanDebug extends Hboolean {

	public static final ObjPool<HBooleanDebug> pool2;

	// register the pool for this type
	static {
		ObjPool newPool = new ObjPool() {

			@Override
			public Object create() {
				return new HBooleanDebug();
			}

			@Override
			public void resetObject(Object o) {
				((HBooleanDebug)o).reset();
			}
		};
		PoolLv1.pools.put(HBooleanDebug.class, newPool);
		pool2 = newPool;
	}

	public HBooleanDebug() {
		super(false);
	}

	@Override
	public void free() {
		pool2.offer(this);
	}
}
