/*
 * Static reflection utilities that find fields and methods along the superclass chain, read and
 * write field values, parse text into typed values, and copy or compare objects field by field.
 * They also resolve generic type arguments. Method lookups through findCachedMethod and
 * findCachedMethodAlt are memoized in the shared reflectCache, and resolved generic types are
 * memoized in genericTypeCache. Most failures go to a LangHelper fail helper followed by `throw
 * null`, so the caller gets an exception even if that helper returns. The deep-copy and
 * deep-equality paths recurse into nested objects, arrays and iterables, and treat parsableTypes
 * as leaf values.
 */
package common.util.reflect;

import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.MixedInt;

import common.util.Allocation;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.Shrink;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.time.TimeLog;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ReflectHelper {

	/**
	 * Shared across all callers. findCachedMethod uses its methodCache and unresolvedKeys,
	 * findCachedMethodAlt uses overloadCache and ignoredKeys, and both build keys with
	 * buildKey(class, name, argument types).
	 */
	public static final ReflectCache reflectCache = new ReflectCache();
	/**
	 * Matches on the field's declared type through isTypeCompatible, so an int field matches
	 * Integer.class and an Integer field matches int.class.
	 */
	public static final ObjectsCall<Field, Class> fieldTypeMatcher = new ObjectsCall<Field, Class>() {
		@Override
		public boolean compare(Field field, Class targetType) {
			return isTypeCompatible(field.getType(), targetType);
		}
	};

	/**
	 * Covers every primitive except void. isTypeCompatible looks up the primitive side here to
	 * compare it with the boxed side.
	 */
	public static final Map<Class<?>, Class<?>> primitiveToWrapper = new HashMap<Class<?>, Class<?>>();

	static {
		new HashMap<>();
		primitiveToWrapper.put(boolean.class, Boolean.class);
		primitiveToWrapper.put(byte.class, Byte.class);
		primitiveToWrapper.put(char.class, Character.class);
		primitiveToWrapper.put(double.class, Double.class);
		primitiveToWrapper.put(float.class, Float.class);
		primitiveToWrapper.put(int.class, Integer.class);
		primitiveToWrapper.put(long.class, Long.class);
		primitiveToWrapper.put(short.class, Short.class);
	}

	/** Wrapper -> primitives */
	public static final Class[] boxTypes = { //
		Boolean.class, boolean.class, //
		Byte.class, byte.class, //
		Float.class, float.class, //
		Short.class, short.class, //
		Integer.class, int.class, //
		Long.class, long.class, //
		Double.class, double.class, //
	};

	/**
	 * Holds primitive numeric classes only, without char or any wrapper, so
	 * isNumericPrimitive(Integer.class) is false.
	 */
	public static final Class[] numericPrimitiveTypes = { //
		byte.class, //
		short.class, //
		int.class, //
		float.class, //
		long.class, //
		double.class
	};

	/**
	 * The leaf types: String plus each primitive except void and its wrapper. Copy and
	 * deep-equality code stores or compares values of these types directly instead of recursing
	 * into their fields.
	 */
	public static final Class<?>[] parsableTypes = { //
		String.class, //
		byte.class, Byte.class, //
		char.class, Character.class, //
		double.class, Double.class, //
		float.class, Float.class, //
		int.class, Integer.class, //
		long.class, Long.class, //
		short.class, Short.class, //
		Boolean.class, boolean.class //
	};

	/**
	 * resetFieldValues uses this list to pick the fields that are reset by parsing "0".
	 */
	public static final Class<?>[] numberTypes = { //
		byte.class, Byte.class, //
		double.class, Double.class, //
		float.class, Float.class, //
		int.class, Integer.class, //
		long.class, Long.class, //
		short.class, Short.class //
	};

	/**
	 * A class that resolves to null is stored with a null value, and get then returns null again,
	 * so resolution is repeated for such classes on every call.
	 */
	public static HashMap<Class, Class> genericTypeCache = new HashMap<>();

	/**
	 * Works from obj's runtime class, so for `class Foo extends Base<String>` an instance of Foo
	 * yields String.class.
	 */
	public static <T> Class<T> genericTypeOfObject(Object obj) {
		return ReflectHelper.resolveCachedGenericType(obj.getClass());
	}

	/**
	 * Uses getDeclaredMethods, so inherited methods are left out. Method.getReturnType reports
	 * void.class rather than null for void methods, so this check also admits void no-arg methods.
	 */
	public static ArrayList<Method> getNoArgValueMethods(Class<?> clazz) {
		Method[] methods = clazz.getDeclaredMethods();
		ArrayList<Method> ret = LangHelper.newEmptyArrayList();

		for (Method method : methods) {
			try {
				if (method.getParameterCount() == 0 && method.getReturnType() != null) {
					ret.add(method);
				}
			} catch (Throwable ex) {
				// If reading the parameter count throws, the method is still added, whatever its
				// parameters are, and the stack trace is printed.
				if (method.getReturnType() != null) {
					ret.add(method);
				}
				ex.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Keeps declared no-arg methods whose return type is void.class.
	 */
	public static ArrayList<Method> getNoArgVoidMethods(Class<?> clazz) {
		Method[] methods = clazz.getDeclaredMethods();
		ArrayList<Method> ret = LangHelper.newEmptyArrayList();

		for (Method method : methods) {
			try {
				if (method.getParameterCount() == 0) {
					if (method.getReturnType() == null || method.getReturnType() == void.class) {
						ret.add(method);
					}
				}
			} catch (Throwable ex) {
				if (method.getReturnType() != null) {
					ret.add(method);
				}
				ex.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Looks up obj's runtime class in boxTypes through ArrayUtils.getAfterOrDefault and falls back
	 * to the class itself. Character has no entry in boxTypes, so a Character value returns
	 * Character.class.
	 */
	public static Class<?> getWrapperClassOf(Object obj) {
		Class<?> clz = obj.getClass();
		return ArrayUtils.getAfterOrDefault(clz, clz, boxTypes);
	}

	/**
	 * Applies the same boxTypes lookup to each argument in order. A null argument throws
	 * NullPointerException at getClass.
	 */
	public static Class<?>[] getWrapperClasses(Object... args) {
		Class[] ret = new Class[args.length];

		int c = 0;
		for (Object obj : args) {
			Class<?> clz = obj.getClass();
			ret[c] = ArrayUtils.getAfterOrDefault(clz, clz, boxTypes);
			c++;
		}
		return ret;
	}

	/**
	 * The finally block sets accessible back to false whether the read succeeds or fails.
	 */
	public static <T> T readFieldQuietly(Field field, Object target) {
		field.setAccessible(true);
		try {
			return (T) field.get(target);
		} catch (Exception e) {
			LangHelper.failWithCause("Failed to retrieve value of field " + field + " on target " + target, e);
			throw null;
		} finally {
			field.setAccessible(false);
		}
	}

	/**
	 * Appends fields of the class first, then those of each superclass up to but excluding Object.
	 * A name that a subclass shadows appears once for each declaring class.
	 */
	public static void collectAllFields(Class<?> targetCla, List<Field> out) {
		Class<?> cur = targetCla;
		Class<?> superClass = cur.getSuperclass();
		IArrayUtils.addAllArray(out, cur.getDeclaredFields());
		while (superClass != null && !superClass.equals(Object.class)) {
			IArrayUtils.addAllArray(out, superClass.getDeclaredFields());
			superClass = superClass.getSuperclass();
		}
	}

	/**
	 * Walks the same chain as collectAllFields but keeps only names listed in names. A name
	 * declared in both a subclass and its superclass adds two Field objects.
	 */
	public static void collectFieldsByNames(Class<?> targetCla, String[] names, List<Field> out) {
		Class<?> superClass = targetCla.getSuperclass();
		for (Field field : targetCla.getDeclaredFields()) {
			if (ArrayUtils.arrayContains(field.getName(), names)) {
				out.add(field);
			}
		}
		while (superClass != null && !superClass.equals(Object.class)) {
			for (Field field : superClass.getDeclaredFields()) {
				if (ArrayUtils.arrayContains(field.getName(), names)) {
					out.add(field);
				}
			}
			superClass = superClass.getSuperclass();
		}
	}

	/**
	 * Filters the whole hierarchy through LangHelper.persistentFieldsNoOuter and fails when no
	 * field is left.
	 */
	public static ArrayList<Field> getFieldsToWrite(Class<?> targetCla) {
		ArrayList<Field> fieldsToWrite = LangHelper.newEmptyArrayList();
		ReflectHelper.collectAllFields(targetCla, fieldsToWrite);
		ArrayUtils.keepIf(fieldsToWrite, LangHelper.persistentFieldsNoOuter);
		LangHelper.validateWithMessage(IArrayUtils.sizeOf(fieldsToWrite) > 0,
			"Fields to write size is : " + IArrayUtils.sizeOf(fieldsToWrite));
		return fieldsToWrite;
	}

	/**
	 * A null value returns null and writes nothing. Otherwise the negated value is written and
	 * returned, so a field holding true becomes false and the method returns false.
	 */
	public static Boolean toggleBooleanField(Field field, Object target) {
		Boolean info = (Boolean) getFieldValue(field, target);
		if (info == null) {
			return null;
		} else {
			setFieldValue(field, !info, target);
			return !info;
		}
	}

	/**
	 * Returns false without invoking anything when no zero-argument method is found through the
	 * method cache. It returns true after a successful call, and errors thrown by the invoked
	 * method reach failWithCause.
	 */
	public static boolean invokeNoArgMethod(Object target, String methodName) {
		Method method = findCachedMethod(methodName, target.getClass(), new Class<?>[0]);
		if (method != null) {
			ReflectHelper.invokeMethod(method, target);
			return true;
		}
		return false;
	}

	/**
	 * Passes a null argument array, which Method.invoke accepts for methods that take no
	 * parameters.
	 */
	public static Object invokeMethod(Method method, Object target) {
		return invokeMethodWithArgs(method, target, (Object[]) null);
	}

	public static Object invokeMethodWithArgs(Method method, Object target, Object... inFunArgs) {
		try {
			return method.invoke(target, inFunArgs);
		} catch (Exception e) {
			LangHelper.failWithCause(
				"Exception while method execute " + method.getName() + " target " + target + " args "
					+ Arrays.toString(inFunArgs),
				e);
			throw null;
		}
	}

	/**
	 * First accepts identical or assignable types. Then, when exactly one side is primitive, it
	 * swaps so that from is the primitive and compares that primitive's wrapper with the other
	 * side. For example (Integer.class, int.class) swaps and matches Integer, so it is true, while
	 * (int.class, Number.class) compares Integer with Number and is false. Two different
	 * primitives such as int and long give false.
	 */
	public static boolean isTypeCompatible(Class<?> from, Class<?> to) {
		if (from == to || to.isAssignableFrom(from)) {
			return true;
		}

		// `^` binds tighter than `&&`, so this reads (exactly one side primitive) && from is not
		// void.
		if (to.isPrimitive() ^ from.isPrimitive() && from != void.class) {
			if (to.isPrimitive()) {
				Class<?> tmp = to;
				to = from;
				from = tmp;
			}
			return primitiveToWrapper.get(from).equals(to);
		}

		return false;
	}

	public static boolean isCompatibleWithAny(Class<?> clazz, Class<?>... typeArray) {
		for (Class<?> c : typeArray) {
			if (ReflectHelper.isTypeCompatible(clazz, c)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Argument order matters: the result is true when from is a supertype of to, so
	 * isAssignable(Number.class, Integer.class) is true.
	 */
	public static boolean isAssignable(Class from, Class to) {
		return from.isAssignableFrom(to);
	}

	/**
	 * ORs several checks together: null, the empty string, Boolean.FALSE, char 0, an Hboolean
	 * whose isFalse is true, or equality with one of the CalcUtils zero constants. equals is
	 * type-sensitive, so a value counts only when it equals one of those constants exactly.
	 */
	public static boolean isEmptyValue(Object value) {
		boolean ret = false;
		ret |= value == null;
		ret |= "".equals(value);
		ret |= CalcUtils.zeroInteger.equals(value);
		ret |= CalcUtils.zeroFloat.equals(value);
		ret |= Boolean.FALSE.equals(value);
		ret |= CalcUtils.zeroByte.equals(value);
		ret |= CalcUtils.zeroShort.equals(value);
		ret |= CalcUtils.zeroLong.equals(value);
		ret |= CalcUtils.zeroDouble.equals(value);
		ret |= Character.valueOf((char) 0).equals(value);
		ret |= value instanceof Hboolean && ((Hboolean) value).isFalse();
		return ret;
	}

	public static boolean isNumericPrimitive(Class<?> clazz) {
		return ArrayUtils.arrayContains(clazz, numericPrimitiveTypes);
	}

	/**
	 * Checks the field's declared type, not the runtime type of its value, against parsableTypes
	 * through ReflectTextParser.
	 */
	public static boolean isParsableField(Field field) {
		return ReflectTextParser.isAssignableToAny(field.getType(),parsableTypes);
	}

	public static boolean isTransientField(Field field) {
		return java.lang.reflect.Modifier.isTransient(field.getModifiers());
	}

	public static boolean isStaticOrTransient(Field field) {
		int modifier = field.getModifiers();
		return java.lang.reflect.Modifier.isStatic(modifier) || java.lang.reflect.Modifier.isTransient(modifier);
	}
	/**
	 * A non-final, replaceable factory used by createInstance, deepCopy and copyFieldsBetween. The
	 * default uses Class.newInstance, so the class needs an accessible no-arg constructor, and
	 * both checked exceptions go to failCause.
	 */
	public static CreateInstanceHelper instanceCreator = new CreateInstanceHelper() {

		@Override
		public <T> T createInstance(Class<T> clazz) {
			try {
				return clazz.newInstance();
			} catch (InstantiationException e) {
				LangHelper.failCause(e);
				throw null;
			} catch (IllegalAccessException e) {
				LangHelper.failCause(e);
				throw null;
			}
		}

		@Override
		public Object[] createArray(Class<?> clazz, int size) {
			return ArrayUtils.createArray(clazz, size);
		}

	};

	public static <T> T createInstance(Class<T> clazz) {
		return instanceCreator.createInstance(clazz);
	}

	/**
	 * getConstructor matches public constructors by exact parameter types, so cArg must list the
	 * declared types, for example int.class rather than Integer.class. Exceptions from the
	 * constructor are rethrown unchecked.
	 */
	public static <T> T createInstanceWithArgs(Class<?> class1, String desc, Class<?>[] cArg, Object[] arg) {
		Constructor ctr = null;
		try {
			ctr = class1.getConstructor(cArg);
		} catch (SecurityException e1) {
			LangHelper.failCause(e1);
			throw null;
		} catch (NoSuchMethodException e) {
			LangHelper.failCause(e);
			throw null;
		}
		try {
			return (T) ctr.newInstance(arg);
		} catch (Exception e) {
			LangHelper.rethrowUnchecked(e);
			throw null;
		}
	}

	/**
	 * If either side is null, the two are equal only when both are null. Otherwise the comparison
	 * starts from o1's runtime class.
	 */
	public static boolean deepEquals(Object o1, Object o2) {
		return o1 == null || o2 == null ? o2 == o1 : deepEqualsFields(o1, o2, o1.getClass());
	}

	/**
	 * Compares the non-static, non-transient fields declared by clazz, then recurses into the
	 * superclass until Object. For each field, two nulls or the same reference count as equal and
	 * exactly one null does not. Arrays and iterables are compared element by element, parsable
	 * values with equals, and anything else by recursing into its fields.
	 */
	public static boolean deepEqualsFields(Object o1, Object o2, Class<?> clazz) {
		if (o1 == o2) {
			return true;
		}
		// Leaf values such as Integer or String have fields not worth walking, so equals decides
		// here.
		if (ReflectTextParser.isAssignableToAny(clazz, parsableTypes)) {
			return o1.equals(o2);
		}
		for (Field field : clazz.getDeclaredFields()) {
			int modifier = field.getModifiers();
			boolean isFieldStatic = java.lang.reflect.Modifier.isStatic(modifier) || //
				java.lang.reflect.Modifier.isTransient(modifier);
			if (isFieldStatic) {
				continue;
			}

			Object o1Value = ReflectHelper.getFieldValue(field, o1);
			Object o2Value = ReflectHelper.getFieldValue(field, o2);

			if (o1Value == null || o2Value == null) {
				if (o1Value != o2Value) {
					return false;
				}
				continue;
			}
			if (o1Value == o2Value) {
				continue;
			}

			// Picks the branch from o1Value's runtime class, not the field's declared type, so an
			// Object field holding a List takes the iterable branch.
			Class<?> fieldType = o1Value.getClass();
			if (fieldType.isArray()) {
				// Primitive arrays work here too: for int[]{1,2} and int[]{1,2}, Array.get boxes
				// each element to Integer, which then takes the parsable path and is compared with
				// equals.
				int len1 = Array.getLength(o1Value);
				if (len1 != Array.getLength(o2Value)) {
					return false;
				}
				for (int i = 0; i < len1; i++) {
					Object obj1 = Array.get(o1Value, i);
					Object obj2 = Array.get(o2Value, i);
					if (!deepEqualsFields(obj1, obj2, obj1.getClass())) {
						return false;
					}
				}
				continue;
			} else if (ReflectTextParser.isAssignable(fieldType, Iterable.class)) {
				Iterable<?> iterable1 = (Iterable<?>) o1Value;
				Iterable<?> iterable2 = (Iterable<?>) o2Value;
				// Sizes are compared first, so the pairwise loop can call iter2.next() as many
				// times as iter1 yields elements.
				if (ArrayUtils.countElements(iterable1) != ArrayUtils.countElements(iterable2)) {
					return false;
				}
				Iterator<?> iter1 = iterable1.iterator();
				Iterator<?> iter2 = iterable2.iterator();
				while (iter1.hasNext()) {
					Object obj1 = iter1.next();
					Object obj2 = iter2.next();
					if (!deepEqualsFields(obj1, obj2, obj1.getClass())) {
						return false;
					}
				}
				continue;
			} else if (ReflectTextParser.isAssignableToAny(fieldType, parsableTypes)) {
				if (!o1Value.equals(o2Value)) {
					return false;
				}
			} else {
				if (!deepEqualsFields(o1Value, o2Value, fieldType)) {
					return false;
				}
			}
		}

		Class<?> superClass = clazz.getSuperclass();

		if (superClass == null || superClass.equals(Object.class)) {
			return true;
		}

		// Fields declared by ancestors are compared by repeating the walk on the same two objects
		// with the superclass.
		return deepEqualsFields(o1, o2, superClass);
	}

	/**
	 * Never returns normally, because `throw null` follows the fail call.
	 */
	public static <T> T throwUnsupported(T msg) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	/**
	 * Resolves the class of the generic type argument at atPos, walking up the superclass chain.
	 *
	 * @return null when the chain ends without a type argument
	 */
	public static <T> Class<T> genericTypeAtPos(Type classNameArray, int atPos) {
		// Walks up the chain. At a ParameterizedType it takes the argument at atPos, using a Class
		// directly and the raw class of a parameterized argument. A type variable, a wildcard or a
		// missing index ends the walk with null. A plain Class moves to its generic superclass and
		// stops at Object. For `class A extends B<List<String>>` and position 0: A leads to
		// B<List<String>>, whose argument is List<String>, which gives List.class.
		Class<?> base = null;
		try {
			do {
				if (classNameArray instanceof ParameterizedType) {
					ParameterizedType type = (ParameterizedType) classNameArray;
					Type[] params = type.getActualTypeArguments();
					Type targetTypeRef = params.length > atPos ? params[atPos] : null;
					if (targetTypeRef instanceof Class) {
						base = (Class) targetTypeRef;
					} else if (targetTypeRef instanceof ParameterizedType) {
						ParameterizedType pt = (ParameterizedType) targetTypeRef;
						base = pt.getRawType() instanceof Class ? (Class) pt.getRawType() : null;
					} else {
						classNameArray = null;
					}
				} else if (classNameArray instanceof Class) {
					Class<?> v = ((Class<?>) classNameArray);
					classNameArray = v != Object.class ? v.getGenericSuperclass() : null;
				} else {
					classNameArray = null;
				}

				if (classNameArray == null) {
					return null;
				}
			} while (base == null);
		} catch (TypeNotPresentException e) {
			// The class name is taken from the message of the ClassNotFoundException cause and
			// loaded again with LangHelper.classLoader.
			String className = ((ClassNotFoundException) e.getCause()).getMessage();
			try {
				base = Class.forName(className, true, LangHelper.classLoader);
			} catch (Exception ex) {
				LangHelper.rethrowUnchecked(ex);
				throw null;
			}
		}

		if (base != null) {
			return (Class<T>) base;
		} else {
			throw new NullPointerException(
				"Unable to resolve generic type for '" + classNameArray + "' at index '" + atPos + "'");
		}
	}

	/**
	 * Creates destType through instanceCreator, so it needs a no-arg constructor. It then copies
	 * fields into the new object, and the copy is timed in TimeLog under "reflectCopy".
	 */
	public static <T, V> V deepCopy(T source, Class<V> destType) {
		TimeLog.Event e = TimeLog.begin("reflectCopy", StringHelper.classNameOf(destType));

		V dest = ReflectHelper.instanceCreator.createInstance(destType);
		copyFieldsBetween(source, dest);

		TimeLog.end(e);
		return dest;
	}

	/**
	 * Copies from source only the dest-hierarchy fields, excluding static and transient ones,
	 * whose type is parsable, an enum or File and is not an array. It reads each Field from
	 * source, so source must be an instance of each declaring class. Other fields keep dest's
	 * values. It fails at once when source's class name contains "MActor".
	 */
	public static <T> T copyFields(T source, T dest) {
		if (source.getClass().getName().contains("MActor")) {
			LangHelper.failNotAllowedEmpty();
			throw null;
		}
		ArrayList<Field> destFields = LangHelper.newEmptyArrayList();
		ReflectHelper.collectAllDeclaredFields(dest.getClass(), destFields);

		for (Field destField : destFields) {
			if (ReflectHelper.isStaticOrTransient(destField)) {
				continue;
			}
			Class<?> destCla = destField.getType();
			boolean canDirectlyRead = ReflectTextParser.isAssignableToAny(destCla,parsableTypes);

			Object param = getFieldValue(destField, source);
			if (!destCla.isArray() && (canDirectlyRead || destCla.isEnum() || destCla == File.class)) {
				setFieldValue(destField, param, dest);
			}
		}
		// Hands the temporary list to PoolLv1 once the loop is done, so it must not be kept beyond
		// this point.
		PoolLv1.release(destFields);
		
		return dest;
	}

	/**
	 * Chooses which fields drive the copy. If source is a subtype of dest, dest's fields are used,
	 * since source has them all. If dest is a subtype of source, source's fields are used. For
	 * unrelated classes, source's fields are read and each is matched by name against dest's
	 * fields in sourceFieldsExtra. For example, a Sub source and a Base dest copy Base's fields.
	 */
	public static <T> void copyFieldsBetween(T source, T dest) {
		LangHelper.validate(dest.getClass() != Class.class);

		Class<?> sourceCla = source.getClass();
		Class<?> destCla = dest.getClass();
		boolean sourceCanCopy = isTypeCompatible(sourceCla, destCla);
		boolean destCanCopy = isTypeCompatible(destCla, sourceCla);

		ArrayList<Field> destFields = LangHelper.newEmptyArrayList();
		ArrayList<Field> sourceFieldsExtra = null;

		if (sourceCanCopy) {
			collectAllDeclaredFields(destCla, destFields);
		} else if (destCanCopy) {
			collectAllDeclaredFields(sourceCla, destFields);
		} else {
			sourceFieldsExtra = LangHelper.newEmptyArrayList();
			collectAllDeclaredFields(sourceCla, destFields);
			collectAllDeclaredFields(destCla, sourceFieldsExtra);
		}

		for (Field destField : destFields) {
			if (ReflectHelper.isStaticOrTransient(destField)) {
				continue;
			}

			Class<?> cla = destField.getType();

			boolean canDirectCopyField = ReflectTextParser.isAssignableToAny(cla,parsableTypes);
			// The value is read with the source-side field before destField is replaced by its
			// same-named match. cla stays the source field's type.
			Object param = getFieldValue(destField, source);
			if (sourceFieldsExtra != null) {
				destField = ArrayUtils.findByMappedValue(sourceFieldsExtra, destField.getName(), fieldNameGetter);
				if (destField == null) {
					continue;
				}
			}

			// A null source value leaves dest's current value in place instead of writing null.
			if (param == null) {
			} else if (cla.isArray()) {
				int size = Array.getLength(param);
				Object[] arr = ReflectHelper.instanceCreator.createArray(cla.getComponentType(), size);

				for (int j = 0; j < size; j++) {
					Object subItem = Array.get(param, j);
					if (subItem == null) {
						continue;
					}
					Class<?> c2 = subItem.getClass();
					boolean canDirectlyRead2 = ReflectTextParser.isAssignableToAny(c2,parsableTypes);
					if (canDirectlyRead2) {
						arr[j] = subItem;
					} else {
						arr[j] = deepCopy(subItem, c2);
					}
				}
				ReflectHelper.setFieldValue(destField, arr, dest);
			} else {
				// Parsable, enum and File values are assigned by reference. Any other object is
				// deep-copied as the declared type cla, which needs a no-arg constructor.
				if (canDirectCopyField || cla.isEnum() || cla == File.class) {
					setFieldValue(destField, param, dest);
				} else {
					setFieldValue(destField, deepCopy(param, cla), dest);
				}
			}
		}
		PoolLv1.release(destFields);
		if (sourceFieldsExtra != null) {
			PoolLv1.release(sourceFieldsExtra);
		}
	}

	/**
	 * Numbers add their intValue, which truncates, and Boolean.TRUE adds one, while anything else
	 * adds nothing. For values 3, 2.9, true and null the sum is 3 + 2 + 1 = 6.
	 */
	public static int sumFieldValues(List<?> tlList, String field) {
		int ret = 0;
		for (Object obj : tlList) {
			Object value = getFieldValueByName(field, obj);
			if (value instanceof Number) {
				ret += ((Number) value).intValue();
			}
			if (Boolean.TRUE.equals(value)) {
				ret++;
			}
		}
		return ret;
	}

	/**
	 * Booleans are reset to false and other types to null. Numeric fields are set by parsing "0"
	 * so that the stored zero has the field's own type: a Long field receives 0L, where an Integer
	 * 0 would not be accepted by Field.set.
	 */
	public static void resetFieldValues(List<?> tlList, String... fields) {
		for (String field : fields) {
			for (Object obj : tlList) {
				Field fieldRef = findField(field, obj);
				Class<?> fieldType = fieldRef.getType();
				if (ReflectHelper.isTypeCompatible(fieldType, boolean.class)
					|| ReflectHelper.isTypeCompatible(fieldType, Boolean.class)) {
					setFieldByName(field, false, obj);
				} else if (isCompatibleWithAny(fieldType, numberTypes)) {
					parseAndSetField(fieldRef, "0", obj);
				} else {
					setFieldByName(field, null, obj);
				}
			}
		}


	}

	/**
	 * Returns the first element whose named field satisfies expVal.equals(value), or null when
	 * none does.
	 */
	public static <T> T findByFieldValue(T[] tlList, String field, Object expVal) {
		for (T obj : tlList) {
			Object value = getFieldValueByName(field, obj);
			if (expVal.equals(value)) {
				return obj;
			}
		}
		return null;
	}

	/**
	 * Resolves a name or dotted path on class1 to the Field or Method of the last segment only.
	 * For a class, the first pass prefers public fields and falls back to cached no-arg methods,
	 * following each member's type. It keeps a result only when the last segment is a field. For
	 * example, with "a.b", where a is a method returning X and b is a public field of X, the
	 * result is field b.
	 */
	public static Object findMemberByPath(Class<?> class1, String fieldName) {
		Object lastMatch = null;
		if (!class1.isInterface()) {
			if (StringHelper.containsChar('.', fieldName)) {
				String[] fields = fieldName.split("\\.");
				// walks with its own class so the method fallback below starts again from class1
				Class<?> current = class1;
				Field field2 = null;
				int c = 0;
				int l = fields.length;
				while (c < l) {
					String f = fields[c];
					field2 = findPublicField(f, current);
					if (field2 == null) {
						Method met = findCachedMethodAlt(f, current);
						if (met == null) {
							break;
						}
						current = met.getReturnType();
					} else {
						current = field2.getType();
					}
					c++;
				}
				lastMatch = field2;
			} else {
				try {
					lastMatch = findPublicField(fieldName, class1);
				} catch (Exception e1) {
					LangHelper.failWithCause("cannot find filed for class fieldNamePath: " + fieldName + " class: " + class1, e1);
					throw null;
				}
			}
		}
		// The second pass prefers methods and falls back to fields. It records the method of each
		// segment and returns null as soon as a segment matches neither. When the last segment is
		// a field, the result is null.
		if (lastMatch == null) {
			if (StringHelper.containsChar('.', fieldName)) {
				String[] fields = fieldName.split("\\.");
				int c = 0;
				int l = fields.length;
				while (c < l) {
					Method met = null;
					try {
						met = findCachedMethodAlt(fields[c], class1);
					} catch (Exception ignore) {

					}

					if (met == null) {
						Field field2 = findPublicField(fields[c], class1);
						if (field2 == null) {
							return null;
						} else {
							class1 = field2.getType();
						}
					} else {
						class1 = met.getReturnType();
					}
					lastMatch = met;
					c++;
				}
			} else {
				try {
					lastMatch = findCachedMethodAlt(fieldName, class1);
				} catch (Exception ignore) {

				}
			}
		}

		return lastMatch;
	}

	/**
	 * Searches declared fields of any visibility from targetClass upward and returns null once it
	 * reaches Object.
	 */
	public static Field findDeclaredField(String name, Class<?> targetClass) {
		Field ret = null;
		if (targetClass == Object.class) {
			return null;
		}
		try {
			ret = targetClass.getDeclaredField(name);
		} catch (SecurityException | NoSuchFieldException e) {
		}
		if (ret == null) {
			return findDeclaredField(name, targetClass.getSuperclass());
		}
		return ret;
	}

	/**
	 * Each dotted segment is read from the value of the previous one, so "owner.name" reads owner
	 * from parent and then name from that owner. A null along the way returns null, and the split
	 * list is released in finally.
	 */
	public static <T> T getFieldByPath(Object parent, String path) {
		if (!StringHelper.containsChar('.', path)) {
			return getMemberValue(parent, path);
		}

		ArrayList<String> parts = StringHelper.split(path, '.');

		try {
			while (!parts.isEmpty()) {
				parent = getMemberValue(parent, ArrayUtils.removeFirst(parts));
				if (parent == null) {
					return null;
				}
			}
			return (T) parent;
		} finally {
			LangHelper.releaseList(parts);
		}

	}

	/**
	 * Returns null when no class below Object declares the name.
	 */
	public static Field findField(String name, Object target) {
		Class<?> dynamicClass = target.getClass();
		Field handler = null;

		while (handler == null) {
			handler = findDeclaredField(name, dynamicClass);
			if (handler == null) {
				dynamicClass = dynamicClass.getSuperclass();
				if (dynamicClass == Object.class) {
					return null;
				}
			}
		}

		return handler;
	}

	/**
	 * Field.set unboxes and widens for primitive fields. A value it cannot convert fails here with
	 * the field's type and the value in the message, and accessible is reset in finally.
	 */
	public static void setFieldValue(Field field, Object value, Object dest) {
		field.setAccessible(true);
		try {
			field.set(dest, value);
		} catch (Exception e) {
			LangHelper.failWithCause("Failed to set value of field " + field.getName() + " field.getType() "
				+ field.getType() + " on target " + dest + " value = " + value, e);
			throw null;
		} finally {
			field.setAccessible(false);
		}
	}

	/**
	 * Found methods go into methodCache and misses into unresolvedKeys, so a failed lookup for the
	 * same class, name and types is not repeated.
	 */
	public static Method findCachedMethod(String name, Class<?> targetClas, Class<?>... expTypes) {

		String key = reflectCache.buildKey(targetClas, name, expTypes);

		Method ret = reflectCache.methodCache.get(key);

		if (ret == null) {
			if (reflectCache.unresolvedKeys.contains(key)) {
				ret = null;
			} else {
				ret = findMethod(targetClas, name, expTypes);
				if (ret == null) {
					reflectCache.unresolvedKeys.add(key);
				} else {
					reflectCache.methodCache.put(key, ret);
				}
			}
		}
		return ret;
	}

	/**
	 * Finds the field across dest's class hierarchy at any visibility and returns true whenever it
	 * returns.
	 */
	public static boolean setFieldByName(String name, Object value, Object dest) {
		setFieldValue(findDeclaredField(name, dest.getClass()), value, dest);
		return true;
	}

	/**
	 * Class.getField already includes inherited public fields. When it finds nothing, the search
	 * repeats on each superclass and returns null at Object.
	 */
	public static Field findPublicField(String name, Class<?> targetClass) {
		Field ret = null;

		if (targetClass == Object.class) {
			return null;
		}
		try {
			ret = targetClass.getField(name);
		} catch (SecurityException | NoSuchFieldException e) {
		}
		if (ret == null && targetClass.getSuperclass() != null) {
			return findPublicField(name, targetClass.getSuperclass());
		}
		return ret;
	}

	/**
	 * Arrays are split on '^' when the text contains one and on ',' otherwise, so "1,2,3" gives
	 * int[]{1,2,3} and "a^b,c" gives String[]{"a","b,c"}. int[] is filled directly because
	 * ArrayUtils.createArray returns Object[]. Other component types are parsed element by element
	 * with parseValue. Existing MixedInt and Hboolean objects are updated in place so their
	 * identity is kept.
	 */
	public static boolean parseAndSetField(Field field, String value, Object dest) {
		Class<?> fieldCla = field.getType();
		Object fieldValue;

		if (fieldCla.isArray()) {
			char splitChar = StringHelper.containsChar('^', value) ? '^' : ',';
			ArrayList<String> valueList = StringHelper.split(value, splitChar);
			int compCount = IArrayUtils.sizeOf(valueList);
			Class<?> type = fieldCla.getComponentType();
			if (type == int.class) {
				int[] arr = new int[compCount];
				for (int i = 0; i < compCount; i++) {
					arr[i] = StringHelper.parseInt(valueList.get(i));
				}
				setFieldValue(field, arr, dest);
			} else if (type != String.class) {
				Object[] arr = ArrayUtils.createArray(type, compCount);
				for (int i = 0; i < compCount; i++) {
					String str = valueList.get(i);
					arr[i] = parseValue(str, type);
				}
				setFieldValue(field, arr, dest);
			} else {
				setFieldValue(field, valueList.toArray(new String[compCount]), dest);
			}
			// Released only after toArray or the parse loop has copied the parts out of the list.
			LangHelper.releaseList(valueList);
		} else if (fieldCla == MixedInt.class) {
			// Text that does not parse stores Integer.MIN_VALUE.
			int value0 = StringHelper.parseInt(value, Integer.MIN_VALUE);
			MixedInt mixedInt = (MixedInt) getFieldValue(field, dest);
			if (mixedInt != null) {
				mixedInt.store(value0);
			} else {
				setFieldValue(field, new MixedInt(value0), dest);
			}
		} else if (fieldCla == Hboolean.class) {
			boolean value0 = StringHelper.parseBool(value);
			Holder info = (Hboolean) getFieldValue(field, dest);
			if (info != null) {
				info.setValue(value0);
			} else {
				setFieldValue(field, new Hboolean(value0), dest);
			}
		} else {
			fieldValue = parseValue(value, fieldCla);
			setFieldValue(field, fieldValue, dest);
		}
		return true;
	}

	/**
	 * Works like findCachedMethod but with its own overloadCache and ignoredKeys, so entries
	 * cached by one of the two are not seen by the other.
	 */
	public static Method findCachedMethodAlt(String name, Class<?> targetClas, Class<?>... expTypes) {

		String key = reflectCache.buildKey(targetClas, name, expTypes);

		Method ret = reflectCache.overloadCache.get(key);
		if (ret == null) {
			if (reflectCache.ignoredKeys.contains(key)) {
				ret = null;
			} else {
				ret = findMethod(targetClas, name, expTypes);
				if (ret == null) {
					reflectCache.ignoredKeys.add(key);
				} else {
					reflectCache.overloadCache.put(key, ret);
				}
			}
		}
		return ret;
	}

	/**
	 * Numeric types pass 0 as the default to the StringHelper parsers. short and byte narrow an
	 * int, so "70000" as short becomes 4464. Boolean is true only for what Boolean.parseBoolean
	 * accepts, and empty text is false. An enum is looked up with a null default, and a URI with
	 * bad syntax gives null. Types that are not listed get the string itself.
	 */
	public static Object parseValue(String value, Class<?> fieldCla) {

		Object fieldValue;
		if (fieldCla == boolean.class || fieldCla == Boolean.class) {
			fieldValue = !StringHelper.isEmpty(value) ? Boolean.parseBoolean(value): false;
		} else if (fieldCla == float.class || fieldCla == Float.class) {
			fieldValue = StringHelper.parseFloat(value, 0.0F);
		} else if (fieldCla == int.class || fieldCla == Integer.class) {
			fieldValue = StringHelper.parseInt(value, 0);
		} else if (fieldCla == double.class || fieldCla == Double.class) {
			fieldValue = StringHelper.parseDoubleOr(value, 0.0);
		} else if (fieldCla == short.class || fieldCla == Short.class) {
			fieldValue = (short) StringHelper.parseInt(value, 0);
		} else if (fieldCla == byte.class || fieldCla == Byte.class) {
			fieldValue = (byte) StringHelper.parseInt(value, 0);
		} else if (fieldCla == MixedInt.class) {
			fieldValue = new MixedInt(StringHelper.parseInt(value, 0));
		} else if (fieldCla == Hboolean.class) {
			fieldValue = new Hboolean(StringHelper.parseBool(value));
		} else if (fieldCla == long.class || fieldCla == Long.class) {
			fieldValue = StringHelper.parseLong(value, 0L);
		} else if (fieldCla == Character.class) {
			fieldValue = value == null || value.length() == 0 ? null: (Character) value.charAt(0);
		} else if (fieldCla == char.class) {
			// The constant 0 fits in char, so this conditional has type char and boxes to
			// Character, which a char field accepts.
			fieldValue = value == null || value.length() == 0 ? 0: value.charAt(0);
		} else if (fieldCla.isEnum()) {
			fieldValue = LangHelper.lookupEnum((Class) fieldCla, value, null);
		} else if (fieldCla == File.class) {
			fieldValue = new File(value);
		} else if (fieldCla == URI.class) {
			try {
				fieldValue = new URI(value);
			} catch (URISyntaxException e) {
				fieldValue = null;
				e.printStackTrace();
			}
		} else {// String
			fieldValue = value;
		}
		return fieldValue;
	}

	/**
	 * getField also finds inherited public fields. A missing field fails with a message naming the
	 * class and the field.
	 */
	public static void requirePublicField(Class<?> clas, String name) {
		Field field = null;
		try {
			field = clas.getField(name);
		} catch (SecurityException | NoSuchFieldException e) {

		}
		LangHelper.validateWithMessage(field != null, "Class " + clas + " must have field with name: " + name);
	}

	/**
	 * Unlike collectAllFields, the walk includes Object itself. It returns out so calls can be
	 * chained.
	 */
	public static List<Field> collectAllDeclaredFields(Class<?> clazz, List<Field> out) {
		while (clazz != null) {
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				out.add(field);
			}
			clazz = clazz.getSuperclass();
		}
		return out;
	}

	/**
	 * A substring match on a new Allocation's text, so a class named a.B also matches when only
	 * a.BC is listed.
	 */
	public static boolean isInAllocationReport(Class<?> class1) {
		Allocation alt = new Allocation();
		return alt.toString().contains(class1.getName());
	}

	public static <T extends Annotation> T getAnnotationOf(Class<?> clazz, Class<T> type) {
		return clazz.getAnnotation(type);
	}

	/**
	 * "[Ljava.lang.String", without the trailing ';', maps directly to String[].class. Any
	 * Throwable, including an empty name failing at charAt, goes to failWithCause.
	 */
	public static <T> Class<T> forName(String className) {
		try {
			if (className.charAt(0) == '[' && className.equals("[Ljava.lang.String")) {
				return (Class<T>) String[].class;
			}
			return (Class<T>) Class.forName(className);
		} catch (Throwable e) {
			LangHelper.failWithCause("Class retrieval failed for name: " + className, e);
			throw null;
		}
	}

	/**
	 * Tries inputName as given, then each prefix concatenated directly in front of it, so prefixes
	 * need their trailing dot, as in "java.util." + "List". The first class that loads is
	 * returned, or null if none loads. clazz only fixes T.
	 */
	public static <T> Class<T> forNameWithFallback(Class<T> clazz, String inputName, String... packageArr) {
		Class<T> result = null;
		try {
			result = (Class<T>) forName(inputName);
		} catch (Exception ignore) {
		}
		if (result != null) {
			return result;
		}
		for (String packagePrefix : packageArr) {
			String fullClassName = packagePrefix + inputName;
			result = null;
			try {
				result = (Class<T>) forName(fullClassName);
			} catch (Exception ignore) {
			}
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	public static Field[] getDeclaredFieldArray(Class<?> clazz) {
		return clazz.getDeclaredFields();
	}

	/**
	 * Adds the class's own declared fields and none from its superclasses.
	 */
	public static void addDeclaredFields(Class<?> clazz, Collection<Field> info) {
		for (Field field : clazz.getDeclaredFields()) {
			info.add(field);
		}
	}

	/**
	 * First tries an exact getDeclaredMethod. If that fails, it scans same-named methods with the
	 * same parameter count whose parameters accept argTypes under isTypeCompatible, argument type
	 * first, and takes the first match in the unspecified order of getDeclaredMethods. If nothing
	 * matches it moves to the superclass and returns null at Object. For argTypes {Integer.class},
	 * a method foo(int) is found by the scan. Found methods are made accessible.
	 */
	public static Method findMethodRecursive(Class<? extends Object> classType, String methodName, Class<?>[] argTypes) {
		Method targetMethod = null;
		try {
			targetMethod = classType.getDeclaredMethod(methodName, argTypes);
		} catch (NoSuchMethodException ex) {
			for (Method method : classType.getDeclaredMethods()) {
				Class<?>[] mTypes = method.getParameterTypes();
				if (method.getName().equals(methodName)) {
					boolean methodParameterCompatible = mTypes.length == argTypes.length;

					if (methodParameterCompatible) {
						for (int iii = 0, lll = ArrayUtils.lengthOfArray(mTypes); iii < lll; iii++) {
							if (!isTypeCompatible(argTypes[iii], mTypes[iii])) {
								methodParameterCompatible = false;
								break;
							}
						}
					}
					if (methodParameterCompatible) {
						targetMethod = method;
						targetMethod.setAccessible(true);
						return targetMethod;
					}
				}
			}
			if (classType != Object.class) {
				return findMethodRecursive(classType.getSuperclass(), methodName, argTypes);
			}
		} catch (SecurityException e) {
			targetMethod = null;
			e.printStackTrace();
		}
		if (targetMethod != null) {
			targetMethod.setAccessible(true);
		}
		return targetMethod;
	}

	public static Method findMethod(Object target, String name, Class<?>[] expTypes) {
		LangHelper.validateWithMessage(target != null, "target is null");
		// Accepts either a Class or an instance, and searches from that class or from the
		// instance's runtime class.
		return findMethodRecursive(target instanceof Class ? (Class<?>) target: target.getClass(), name, expTypes);
	}

	/**
	 * A String is tried first as a cached zero-argument method and then as a field name. A Field
	 * is read and a Method is invoked without arguments. Anything else, including null from a
	 * failed path lookup, yields null.
	 */
	public static <T> T invokeMember(Object member, Object target) {
		if (member instanceof String) {
			Method met = null;
			try {
				met = findCachedMethod((String) member, target.getClass(), new Class<?>[0]);
			} catch (Exception ignore) {

			}

			if (met != null) {
				return (T) ReflectHelper.invokeMethod(met, target);
			}
			return getFieldValueByName((String) member, target);
		}
		if (member instanceof Field) {
			return getFieldValue((Field) member, target);
		}
		if (member instanceof Method) {
			return (T) ReflectHelper.invokeMethod((Method) member, target);
		}
		return null;
	}

	/**
	 * A null target gives null. Otherwise the member is resolved on the target's runtime class and
	 * applied to the target itself.
	 */
	public static <T> T getMemberValue(Object target, String fieldNamePath) {
		if (target == null) {
			return null;
		}
		try {
			Object member = ReflectHelper.findMemberByPath(target.getClass(), fieldNamePath);
			return invokeMember(member, target);
		} catch (Exception e1) {
			LangHelper.failWithCause("cannot find filed for class fieldNamePath: " + fieldNamePath + " class: " + target.getClass(), e1);
			throw null;
		}
	}

	/**
	 * getDeclaredField covers only fields declared by clas. Field.get with a null target works for
	 * static fields.
	 */
	public static <T> T getStaticFieldValue(String name, Class<?> clas) {
		Field field = null;
		try {
			field = clas.getDeclaredField(name);
		} catch (NoSuchFieldException | SecurityException e) {
			LangHelper.failWithCause("Static field " + name + " not found in class " + clas, e);
			throw null;
		}
		return (T) getFieldValue(field, null);
	}

	public static <T> T getFieldValueByName(String fieldName, Object target) {
		Field field = findField(fieldName, target);
		if (field == null) {
			LangHelper.failWith("Field \"" + fieldName + "\" not found in class " + target.getClass());
			throw null;
		}
		return (T) getFieldValue(field, target);
	}

	/**
	 * Unlike readFieldQuietly, this leaves the field accessible after reading it.
	 */
	public static <T> T getFieldValue(Field field, Object target) {
		field.setAccessible(true);
		try {
			return (T) field.get(target);
		} catch (Exception e) {
			LangHelper.failWithCause("Failed to retrieve value of field " + field.getName() + " on target " + target, e);
			throw null;
		}
	}

	/**
	 * Keeps one entry per element, in order, including null values.
	 */
	public static ArrayList<Object> collectFieldValues(List<?> inputList, String fieldName) {
		ArrayList<Object> arr = LangHelper.newEmptyArrayList();
		for (Object element : inputList) {
			Object cellValue = getFieldValueByName(fieldName, element);
			arr.add(cellValue);
		}
		return arr;
	}

	/**
	 * Starts from the class's own fields and appends each superclass's fields below Object,
	 * building a new array with every concatTyped. Superclass arrays that
	 * ArrayUtils.isNullOrAllNull reports are skipped.
	 */
	public static Field[] getAllFields(Class<?> clas) {
		Class<?> cur = clas;
		Field[] fields = cur.getDeclaredFields();
		Class<?> superClass = cur.getSuperclass();
		while (superClass != null && !superClass.equals(Object.class)) {
			Field[] superFields = superClass.getDeclaredFields();
			superClass = superClass.getSuperclass();
			if (!ArrayUtils.isNullOrAllNull(superFields)) {
				fields = ArrayUtils.concatTyped(Field.class, fields, superFields);
			}

		}
		return fields;
	}

	public static <T> Class<T> resolveCachedGenericType(Class<?> genericTypeCla) {
		Class<T> genericType = genericTypeCache.get(genericTypeCla);

		if (genericType == null) {
			// Always asks for type argument position 0.
			genericType = (Class<T>) genericTypeAtPos(genericTypeCla, 0);
			genericTypeCache.put(genericTypeCla, genericType);
		}
		return genericType;
	}

	@Shrink
	public static <T> boolean isKeptByShrink(Class<T> sourceType) {
		// Returns true whatever the argument.
		return true;
	}

	public static final EachElementAction<Field> parsableFieldAction = new EachElementAction<Field>() {

		@Override
		public boolean run(Field e, int index) {
			// The index is ignored. Only the field's declared type decides.
			return isParsableField(e);
		}

	};

	public static final Comparator<Field> fieldNameComparator = new Comparator<Field>() {

		@Override
		public int compare(Field o1, Field o2) {
			return StringHelper.compare(o1.getName(), o2.getName());
		}

	};

	/**
	 * copyFieldsBetween uses this getter to match fields by name between unrelated classes.
	 */
	public static final Callable.CRP<String, Field> fieldNameGetter = new Callable.CRP<String, Field>() {
		@Override
		public String call(Field obj) {
			return obj.getName();	
		}
	};

	public static final Callable.CRP<String, Method> methodNameGetter = new Callable.CRP<String, Method>() {

		@Override
		public String call(Method obj) {
			return obj.getName();
		}

	};


	/**
	 * Orders objects by the value of one of their fields, read by name (numbers, enums and texts,
	 * as CalcUtils.doCompare compares them).
	 */
	public static class ByField implements Comparator<Object> {
		public final String fieldName;

		public ByField(String fieldName) {
			this.fieldName = fieldName;
		}

		@Override
		public int compare(Object o1, Object o2) {
			// Looks the field up on each object on every comparison, so objects of different
			// classes that share a field name can be sorted together.
			return CalcUtils.doCompare(getFieldValueByName(fieldName, o1), getFieldValueByName(fieldName, o2));
		}
	}
}
