package common.util.lang;

import common.util.array.EachElementAction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Keeps fields that are not transient, static ones included.
 */
public final class LangHelper$14 implements EachElementAction {
	@Override
	public boolean run(Object element, int index) {
		Field field = (Field) element;
		return !Modifier.isTransient(field.getModifiers());
	}
}
