package common.util.lang;

import common.util.array.EachElementAction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Keeps every instance field, transient ones included.
 */
public final class LangHelper$19 implements EachElementAction {
	@Override
	public boolean run(Object element, int index) {
		Field field = (Field) element;
		return !Modifier.isStatic(field.getModifiers());
	}
}
