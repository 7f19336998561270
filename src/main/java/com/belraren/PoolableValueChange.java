/*
 * Value-change listener that is also ObjPool-poolable and declares free().
 */
package com.belraren;

import common.util.lang.ObjPool;

public interface PoolableValueChange<T> extends ValueChange<T>, ObjPool.ObjPoolable {

	void free();

}
