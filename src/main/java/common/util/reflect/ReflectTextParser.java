/*
 * Converts text to a value of a requested class: arrays, enums, primitives and their wrappers,
 * String, Class and MixedInt. parse tests the target type in a fixed order and sends integer text
 * to the parseByte, parseInt, parseLong and parseShort helpers, which try decimal first and hex
 * second. Array text is split on commas, and each element is parsed recursively with the component
 * type. Exceptions are reported through LangHelper.failWithCause, and a type with no matching
 * branch yields null.
 */
package common.util.reflect;

import com.belraren.MixedInt;

import common.util.lang.LangHelper;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class ReflectTextParser {
    /**
     * Maps lower-case primitive names and "string" to classes, so the Class branch can resolve
     * "int" to int.class, which ReflectHelper.forName is not asked to do.
     */
    public static final Map<String, Class<?>> typesByName;


    static {
        typesByName = new HashMap<String, Class<?>>();
        typesByName.put("boolean", boolean.class);
        typesByName.put("byte", byte.class);
        typesByName.put("char", char.class);
        typesByName.put("double", double.class);
        typesByName.put("float", float.class);
        typesByName.put("int", int.class);
        typesByName.put("long", long.class);
        typesByName.put("short", short.class);
        typesByName.put("string", String.class);
    }


    public static <T> T parse(String string, Class<T> type) {
        // Null text gives null before any type check, so an array target gets null, not an empty
        // array.
        if (string == null) return null;
        try {

            if (type.isArray()) {
                Class t2 = type.getComponentType();
                // Numeric element types get their tokens scrubbed before parsing; other element
                // types are parsed as split.
                boolean isDigit = isAssignableToAny(t2, ReflectHelper.numberTypes);

                // StringTokenizer skips empty tokens, so "1,,2" yields a two-element array and the
                // size comes from countTokens.
                StringTokenizer st1 = new StringTokenizer(string, ",");
                int size = st1.countTokens();
                Object parsed = Array.newInstance(t2, size);
                for (int i = 0; i < size; i++) {
                    String v = st1.nextToken();
                    if (isDigit) {
                        // Keeps only hex digits, x, X, '#', '.' and '-', so " 3 " becomes "3" and
                        // "0x1F;" becomes "0x1F".
                        v = v.replaceAll("[^0-9a-fA-FxX#.-]", "");
                    }
                    Array.set(parsed, i, ReflectTextParser.parse(v, t2));
                }
                return (T) parsed;
            }


            if (type.isEnum()) {
                // Needs the exact constant name; any other text throws and is reported below.
                return (T) Enum.valueOf((Class<? extends Enum>) type, string);
            }

            if (isAssignableToEither(type, boolean.class, Boolean.class)) {
                // "0" and "1" map to false and true; other text is true only when Boolean.valueOf
                // accepts it as "true" in any case.
                return (T) ("0".equals(string)
                        ? Boolean.FALSE
                        : "1".equals(string) ? Boolean.TRUE : Boolean.valueOf(string));
            } else if (isAssignableToEither(type, byte.class, Byte.class)) {
                return (T) parseByte(string);
            } else if (isAssignableToEither(type, char.class, Character.class)) {
                // Only the first character is kept; empty text makes charAt throw, which the catch
                // reports.
                return (T) Character.valueOf(string.charAt(0));
            } else if (isAssignableToEither(type, double.class, Double.class)) {
                return (T) Double.valueOf(string);
            } else if (isAssignableToEither(type, float.class, Float.class)) {
                return (T) Float.valueOf(string);
            } else if (isAssignableToEither(type, int.class, Integer.class)) {
                return (T) parseInt(string);
            } else if (isAssignableToEither(type, long.class, Long.class)) {
                return (T) parseLong(string);
            } else if (isAssignableToEither(type, short.class, Short.class)) {
                return (T) parseShort(string);
            } else if (isAssignable(type, String.class)) {
                return (T) string;
            } else if (isAssignable(type, Class.class)) {
                // Short names from typesByName win; any other text is treated as a class name.
                return typesByName.containsKey(string)
                        ? (T) typesByName.get(string)
                        : (T) ReflectHelper.forName(string);
            } else if (isAssignable(type, MixedInt.class)) {
                // Decimal only: Integer.valueOf takes no hex prefixes here, unlike parseInt.
                return (T) new MixedInt(Integer.valueOf(string));
            }
        } catch (Exception e) {
            LangHelper.failWithCause("Failed get value of class " + type + " from text: " + string, e);
        }
        // Reached when no branch matched the type, or after the failure report returns.
        return null;
    }

    public static boolean isAssignable(Class<?> type, Class<?> assignableClass) {
        return ReflectHelper.isAssignable(type, assignableClass);
    }

    public static boolean isAssignableToEither(Class<?> type, Class<?> dataPrimitive, Class<?> dataObject) {
        // The primitive is tested through ReflectHelper.isAssignable, the wrapper with
        // isAssignableFrom, so any supertype of the wrapper also matches.
        return isAssignable(type, dataPrimitive) || type.isAssignableFrom(dataObject);
    }

    public static boolean isAssignableToAny(Class<?> type, Class<?>... classes) {
        boolean isAssignable = false;
        // Stops at the first class that matches.
        for (int i = 0; !isAssignable && i < classes.length; i++) {
            isAssignable = isAssignable(type, classes[i]);
        }
        return isAssignable;
    }

    /**
     * Blank text gives null. Decimal is tried first, then hex: "#7F" gives 127 and "1F" gives 31.
     * Byte is signed, so "0x80" throws.
     */
    public static Byte parseByte(String string) {
        if (string.trim().length() > 0) {
            try {
                return Byte.valueOf(string);
            } catch (NumberFormatException e) {
                if (string.startsWith("0x")) {
                    return Byte.parseByte(string.substring(2), 16);
                } else if (string.startsWith("#")) {
                    return Byte.parseByte(string.substring(1), 16);
                } else {
                    return Byte.parseByte(string, 16);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Decimal wins where both readings work: "10" gives 10, not 16. "#FF0000" gives 16711680. The
     * prefix tests use the untrimmed text, and only a lower-case "0x" counts as a prefix.
     */
    public static Integer parseInt(String string) {
        if (string.trim().length() > 0) {
            try {
                return Integer.valueOf(string);
            } catch (NumberFormatException e) {
                if (string.startsWith("0x")) {
                    return Integer.parseInt(string.substring(2), 16);
                } else if (string.startsWith("#")) {
                    return Integer.parseInt(string.substring(1), 16);
                } else {
                    return Integer.parseInt(string, 16);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Same order as parseInt over the long range: "0x10" gives 16 and "-5" gives -5.
     */
    public static Long parseLong(String string) {
        if (string.trim().length() > 0) {
            try {
                return Long.valueOf(string);
            } catch (NumberFormatException e) {
                if (string.startsWith("0x")) {
                    return Long.parseLong(string.substring(2), 16);
                } else if (string.startsWith("#")) {
                    return Long.parseLong(string.substring(1), 16);
                } else {
                    return Long.parseLong(string, 16);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Same order as parseInt over the short range, so "0x7FFF" is the largest hex value accepted.
     */
    public static Short parseShort(String string) {
        if (string.trim().length() > 0) {
            try {
                return Short.valueOf(string);
            } catch (NumberFormatException e) {
                if (string.startsWith("0x")) {
                    return Short.parseShort(string.substring(2), 16);
                } else if (string.startsWith("#")) {
                    return Short.parseShort(string.substring(1), 16);
                } else {
                    return Short.parseShort(string, 16);
                }
            }
        } else {
            return null;
        }
    }
}
