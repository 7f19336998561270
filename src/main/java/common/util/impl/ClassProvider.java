package common.util.impl;

/** Gives the class of the values it stands for (a statistic's field type, a serializer's type). */
public interface ClassProvider<T> {

	Class<T> getClazz();
}
