/*
 * A ByListIndexComparator that swaps its arguments, so objects later in the list sort first. It is
 * obtained from PoolLv2 the same way as the base class.
 */
package common.gdx.utils;

import com.badlogic.gdx.utils.PoolLv2;

import common.util.annotation.InstanceCreate;

import java.util.List;

@InstanceCreate
public final class ByListIndexComparatorReversed<T> extends ByListIndexComparator<T> {
	public static <T> ByListIndexComparatorReversed<T> obtainReversed(List<T> list) {
		ByListIndexComparatorReversed<T> comparator = PoolLv2.get(ByListIndexComparatorReversed.class);
		comparator.list = list;
		comparator.pooled = true;
		return comparator;
	}
	@Override
	public int compare(T o1, T o2) {return super.compare(o2, o1);}
	
	@Override public void free() { PoolLv2.free(this); }
}
