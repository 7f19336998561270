package com.belraren;

import common.util.ScrollSelection;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

@EmptyArrayCreate
@InstanceCreate
public class EnumHolder<E extends Enum<E>> extends Holder<E> implements ScrollSelection {

	// register the pool for this type
	static {
		// Pooled instances are created with no value, and resetObject calls reset() before an
		// instance is reused.
		ObjPool newPool = new ObjPool() {

			@Override
			public Object create() {
				return new EnumHolder();
			}

			@Override
			public void resetObject(Object o) {
				((EnumHolder)o).reset();
			}
		};
		PoolLv1.pools.put(EnumHolder.class, newPool);
	}

	public EnumHolder(E value) {
		setValue(value);
	}

	public EnumHolder() {}

	@Override
	public boolean is(E e) {
		// Identity comparison is exact for enum constants.
		return obj == e;
	}

	public boolean isAnyOf(E... e) {
		for (E x : e) if (obj == x)return true;
		return false;
	}

	/**
	 * next and prev step to the neighbouring constant of the value's own enum through
	 * ArrayUtils.cycle. A null value leaves the holder unchanged.
	 */
	@Override
	public void next() {
		if (obj != null) {
			E[] list = obj.getDeclaringClass().getEnumConstants();
			setValue(ArrayUtils.cycle(true, obj, list));
		}
	}

	@Override
	public void prev() {
		if (obj != null) {
			E[] list = obj.getDeclaringClass().getEnumConstants();
			setValue(ArrayUtils.cycle(false, obj, list));
		}
	}
}
