package common.util.lang;

import common.util.array.EachElementAction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Keeps instance fields that are not transient and whose declared type is not an interface.
 */
public final class LangHelper$17 implements EachElementAction {
	@Override
	public boolean run(Object element, int index) {
		Field field = (Field) element;
		return !Modifier.isTransient(field.getModifiers())
			&& !Modifier.isStatic(field.getModifiers())
			&& !field.getType().isInterface();
	}
}
