/*
 * Declares per-element getters and setters for boolean, long, int and enum values, plus static
 * helpers in Methods. Each helper picks a getter from the element's getClazz(): enum, boolean or
 * numeric primitive. With that getter the helpers filter a pool of accessors, count comparisons,
 * read one value or print a slash-separated listing. An element whose class is none of the three
 * kinds adds nothing to the filter or count and reads as -1. LongMatcher adapts the long getter to
 * ObjectsCall through an Operation comparison.
 */
package common.gen;

import com.belraren.KeepClass;

import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.Operation;
import common.util.annotation.Keep;
import common.util.array.KeyGetter;
import common.util.array.ObjectsCall;
import common.util.impl.ClassProvider;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.List;

@Keep
public interface IClassWithVariableMethods<T> extends ClassProvider<T>, KeepClass {

	boolean getBoolean(T enm);

	long getLong(T enm);

	boolean setBoolean(T enm, boolean val);

	boolean setLong(T enm, long val);

	Enum getEnum(T enm);

	int getInt(T enm);

	boolean setEnum(T enm, Enum val);

	void setInt(T enm, int val);

	static class Methods {
		/**
		 * List all that is enable for element
		 */
		public static <T extends ClassProvider, C extends IClassWithVariableMethods<T>> void
			collectMatching(T element, List<C> ret, ArrayList<C> pool) {
			// An entry matches when its value for element counts as set. For an enum element that
			// means getEnum is non-null. For a numeric element getLong must be strictly positive,
			// so 0 and negative values are left out. For a boolean element getBoolean must be
			// true. For any other class nothing is added.
			final Class<?> clazz = element.getClazz();
			if (clazz.isEnum()) {
				for (int j = 0, m = IArrayUtils.sizeOf(pool); j < m; j++) {
					IClassWithVariableMethods<T> m1 = pool.get(j);
					if (m1.getEnum(element) != null) {
						// Matches are appended to ret in pool order; ret is never cleared here, so
						// anything already in it stays.
						ret.add((C)m1);
					}
				}
			} else if (ReflectHelper.isNumericPrimitive(clazz)) {
				for (int j = 0, m = IArrayUtils.sizeOf(pool); j < m; j++) {
					IClassWithVariableMethods<T> m1 = pool.get(j);
					long l = m1.getLong(element);
					if (l > 0) {
						ret.add((C)m1);
					}
				}
			} else if (clazz == boolean.class) {
				for (int j = 0, m = IArrayUtils.sizeOf(pool); j < m; j++) {
					IClassWithVariableMethods<T> m1 = pool.get(j);
					if (m1.getBoolean(element)) {
						ret.add((C)m1);
					}
				}
			}
		}

		public static <T extends ClassProvider, C extends IClassWithVariableMethods<T>> int countMatching(T element, Operation op,
			long check, ArrayList<C> pool) {
			int c = 0;
			// Only numeric-primitive elements are counted; for enum, boolean or other elements the
			// result stays 0 whatever op and check are.
			if (ReflectHelper.isNumericPrimitive(element.getClazz())) {
				for (int j = 0, m = IArrayUtils.sizeOf(pool); j < m; j++) {
					IClassWithVariableMethods<T> m1 = pool.get(j);
					long value = m1.getLong(element);
					if (Operation.Methods.compareLong(op, value, check)) {
						c++;
					}
				}
			}
			return c;
		}

		/** returns -1 if not applicable or if the enum value is null */
		public static <T extends ClassProvider> long getValueOrDefault(T element, IClassWithVariableMethods<T> m1) {
			// A null accessor gives 0, not the -1 used for unhandled classes. A set enum gives 1,
			// while a null enum value falls through to -1. A false boolean gives 0.
			if (m1 == null)
				return 0;
			Class<?> clazz = element.getClazz();
			if (clazz.isEnum()) {
				if (m1.getEnum(element) != null) {
					return 1;
				}
			} else if (clazz == boolean.class) {
				return m1.getBoolean(element) ? 1 : 0;
			} else if (ReflectHelper.isNumericPrimitive(clazz)) {
				return m1.getLong(element);
			}
			return -1;
		}

		/**
		 * Lists the accessor's values for every enum constant of m1.getClazz(), each constant used
		 * as an element. That class must be an enum whose constants are ClassProvider, or the
		 * constant array is null or the cast fails.
		 */
		public static <T extends ClassProvider> String joinValues(IClassWithVariableMethods<T> m1) {
			StringBuildHelper sb = StringBuildHelper.acquire();
			sb.separator = "/";
			String key = KeyGetter.Methods.getKeyOf(m1);
			if (key != null) {
				sb.builder.append(key);
				Object separator = sb.separator;
				if (separator != null) {
					sb.builder.append(separator);
				}
			}
			for (ClassProvider cp : (ClassProvider[]) m1.getClazz().getEnumConstants()) {
				Class<?> clazz = cp.getClazz();
				if (clazz.isEnum()) {
					// Enum values go through appendObject and booleans become '+' or '-' through
					// appendChar; only the numeric branch appends the separator itself. Example:
					// key "k" and two numeric constants holding 3 and 7 give "k/3/7/".
					sb.appendObject(m1.getEnum((T)cp));
				} else if (clazz == boolean.class) {
					sb.appendChar(m1.getBoolean((T)cp) ? '+' : '-');
				} else if (ReflectHelper.isNumericPrimitive(clazz)) {
					sb.builder.append(m1.getLong((T)cp));
					Object separator = sb.separator;
					if (separator != null) {
						sb.builder.append(separator);
					}
				}
			}
			return sb.toString();
		}

		/**
		 * Holds a fixed element and Operation. compare takes the accessor first and a Long
		 * threshold second, and returns compareLong(op, accessor.getLong(element), threshold).
		 */
		public static final class LongMatcher implements ObjectsCall
		{
			public final Object element;
			public final Operation op;
	
			public LongMatcher(final Object element, final Operation op) {
				this.element = element;
				this.op = op;
			}
	
			@Override
			public boolean compare(final Object methods, final Object check) {
				IClassWithVariableMethods t = (IClassWithVariableMethods) methods;
				// check must be a non-null Long because it is unboxed for compareLong.
				Long checkValue = (Long) check;
				long l=t.getLong(this.element);
				return Operation.Methods.compareLong(this.op, l, checkValue);
			}
		}

		public static final class CheckFirstLongMatcher implements ObjectsCall
		{
			@Override
			public boolean compare(final Object value, final Object methods) {
				Long check = (Long) value;
				((IClassWithVariableMethods) methods).getLong(null);
				check.longValue();
				throw null;
			}
		}

		public static final class BooleanMatcher implements ObjectsCall
		{
			@Override
			public boolean compare(final Object methods, final Object value) {
				IClassWithVariableMethods t = (IClassWithVariableMethods) methods;
				Boolean check = (Boolean) value;
				t.getBoolean(null);
				check.booleanValue();
				throw null;
			}
		}

		public static final class CheckFirstBooleanMatcher implements ObjectsCall
		{
			@Override
			public boolean compare(final Object value, final Object methods) {
				Boolean check = (Boolean) value;
				((IClassWithVariableMethods) methods).getBoolean(null);
				check.booleanValue();
				throw null;
			}
		}
	}
}
