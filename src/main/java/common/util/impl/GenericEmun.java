package common.util.impl;

/** An enum whose constants apply to values of one class V (the statistic's model type). */
public interface GenericEmun<V> {

	Class<V> getEnumGenericClass();
}
