/*
 * Marks a type with a priority readable at runtime. PriorityComparator orders Class objects by
 * comparing those priorities with CalcUtils.compareInts.
 */
package common.util.annotation;

import common.util.CalcUtils;
import common.util.Shrink;
import common.util.reflect.ReflectHelper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Comparator;

@Shrink
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiRegister {
	// Read by PriorityComparator when ordering annotated classes; defaults to 10 when not given.
	int priority() default 10;

	final class PriorityComparator implements Comparator {
		@Override
		public int compare(final Object o1, final Object o2) {
			final Class<?> firstClass = (Class<?>) o1, secondClass = (Class<?>) o2;
			// The first class's annotation comes through ReflectHelper and the second's straight
			// from getAnnotation. If the second class lacks @ApiRegister, this throws
			// NullPointerException.
			final int p1 = ReflectHelper.getAnnotationOf(firstClass, ApiRegister.class).priority(), p2 = secondClass.getAnnotation(ApiRegister.class).priority();
			return CalcUtils.compareInts(p1, p2);
		}
	}
}
