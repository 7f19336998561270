package common.util.impl;

/** An enum-like value that has a name. */
public interface IEnum<T> {

	String name();
}
