/*
 * Converts text to a value of a target type. parse picks a branch by type and hands integer text
 * to static helpers that accept decimal, truncated fractional and hex forms. Date text is tried
 * against a shared ISO pattern and then against the default-locale date styles, with formats kept
 * per instance in formatCache. Failures inside parse go to one LangHelper report. The constructor
 * registers SUPPORTED_TYPES with the base class, so StringToValueParser can map each type to this
 * parser.
 */
package common.util.textParse;

import common.util.io.IOHelper;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.io.StringReader;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Default text parser implementation. This parser supports primitives and their wrappers, String, Class, Enum, Date,
 * Properties, URL and SQL date values.
 * 
 */
public class DefaultTextParser extends AbstractTextParser {

    /**
     * Holds one DateFormat per style under keys "dateFormat" plus the style number, filled lazily
     * by parseDate.
     */
    public final Map<Object, Object> formatCache = new HashMap<Object, Object>();

    public DefaultTextParser() {
        // SUPPORTED_TYPES is a static final array, so class initialization has filled it before
        // any constructor runs.
        super(SUPPORTED_TYPES);
    }
    /**
     * Shared parser; StringToValueParser creates it on first need when it is still null.
     */
    public static DefaultTextParser instance;
    public static final Class<?>[] SUPPORTED_TYPES = new Class<?>[]{
        boolean.class,
        Boolean.class,
        byte.class,
        Byte.class,
        char.class,
        Character.class,
        double.class,
        Double.class,
        float.class,
        Float.class,
        int.class,
        Integer.class,
        long.class,
        Long.class,
        short.class,
        Short.class,
        String.class,
        Class.class,
        Enum.class,
        String.class,
        Date.class,
        Properties.class,
        URL.class,
        java.sql.Date.class,
        java.sql.Timestamp.class
    };
    /**
     * Tried in this order. DEFAULT and MEDIUM are the same constant in java.text.DateFormat, so
     * both use the key "dateFormat2" and the MEDIUM attempt repeats the DEFAULT one.
     */
    public static int[] DATE_STYLES = new int[]{
        DateFormat.DEFAULT,
        DateFormat.FULL,
        DateFormat.LONG,
        DateFormat.MEDIUM,
        DateFormat.SHORT
    };
    /**
     * Needs milliseconds and a numeric zone offset such as +0000; text without them falls through
     * to the locale styles.
     */
    public static final SimpleDateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    /**
     * Used by the Class branch so "int" or "string" resolve without a package name.
     */
    public static Map<String, Class<?>> PRIMITIVE_NAMES = new HashMap<String, Class<?>>();
    public Date parseDate(String variableText) {
        if (StringHelper.isEmpty(variableText)) {
            return null;
        }
        Date date = null;
        // Try ISO format
        synchronized (ISO_FORMAT) {
            try {
                date = ISO_FORMAT.parse(variableText);
            } catch (ParseException ignore) {
            }
        }
        // Stops at the first style that parses.
        for (int i = 0; date == null && i < DATE_STYLES.length; ++i) {
            int style = DATE_STYLES[i];
            String formatName = "dateFormat" + style;
            DateFormat format = (DateFormat) formatCache.get(formatName);
            // Each style's format is created once per parser and reused afterwards.
            if (format == null) {
                format = DateFormat.getDateInstance(style);
                formatCache.put(formatName, format);
            }
            try {
                date = format.parse(variableText);
            } catch (ParseException ignore) {
            }
        }
        // Every pattern failed; the text is reported through LangHelper.failFormat.
        if (date == null) {
            LangHelper.failFormat("Unable to parse date from text: %s", variableText);
        }
        return date;
    }
    
    static {
        PRIMITIVE_NAMES.put("boolean", boolean.class);
        PRIMITIVE_NAMES.put("byte", byte.class);
        PRIMITIVE_NAMES.put("char", char.class);
        PRIMITIVE_NAMES.put("double", double.class);
        PRIMITIVE_NAMES.put("float", float.class);
        PRIMITIVE_NAMES.put("int", int.class);
        PRIMITIVE_NAMES.put("long", long.class);
        PRIMITIVE_NAMES.put("short", short.class);
        PRIMITIVE_NAMES.put("string", String.class);
    }

    /**
     * Decimal is tried first. Text with a dot keeps only the part before it, so "12.9" gives 12
     * and "-3.5" gives -3. Then comes hex with "0x" or "#" or no prefix: "1F" gives 31. Byte is
     * signed, so hex above 7F throws.
     */
    public static Byte parseByte(String variableText) {
        if (!StringHelper.isEmpty(variableText)) {
            try {
                return Byte.valueOf(variableText);
            } catch (NumberFormatException e) {
                //check for possible float
                int dotAt = variableText.indexOf('.');
                if (dotAt != -1) {
                    return parseByte(variableText.substring(0, dotAt));
                } else if (variableText.startsWith("0x")) {
                    return Byte.parseByte(variableText.substring(2), 16);
                } else if (variableText.startsWith("#")) {
                    return Byte.parseByte(variableText.substring(1), 16);
                } else {
                    return Byte.parseByte(variableText, 16);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Parsing as a double first truncates fractions: "3.99" gives 3, "1e3" gives 1000 (not hex
     * 0x1E3), "NaN" gives 0, and "1e20" saturates to Integer.MAX_VALUE. Prefixed hex goes through
     * long and is then narrowed, so "#FFFFFFFF" gives -1. Bare hex uses Integer.parseInt, so "ff"
     * gives 255 but "FFFFFFFF" throws.
     */
    public static Integer parseInt(String variableText) {
        if (!StringHelper.isEmpty(variableText)) {
            try {
                //check for possible float
                double val = Double.parseDouble(variableText);
                return (int) val;
            } catch (NumberFormatException e) {
                if (variableText.startsWith("0x")) {
                    return (int) Long.parseLong(variableText.substring(2), 16);
                } else if (variableText.startsWith("#")) {
                    return (int) Long.parseLong(variableText.substring(1), 16);
                } else {
                    return Integer.parseInt(variableText, 16);
                }
            }
        } else {
            return null;
        }
    }

    public static Long parseLong(String variableText) {
        if (!StringHelper.isEmpty(variableText)) {
            try {
                // Tried before the double path so long values past a double's 53-bit precision,
                // e.g. "9007199254740993", stay exact.
                return Long.valueOf(variableText);
            } catch (NumberFormatException ignore) {
            }
            try {
                //check for possible float
                double val = Double.parseDouble(variableText);
                return (long) val;
            } catch (NumberFormatException e) {
                if (variableText.startsWith("0x")) {
                    return Long.parseLong(variableText.substring(2), 16);
                } else if (variableText.startsWith("#")) {
                    return Long.parseLong(variableText.substring(1), 16);
                } else {
                    return Long.parseLong(variableText, 16);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Fails through {@link LangHelper} if the type is not supported or the text cannot be converted.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T parse(String variableText, Class<T> type) {
        // Null text returns null without reaching the failure report.
        if (variableText != null) {
            Object result = null;
            try {
                // Only the exact String class returns here, unchanged even when empty.
                if (type.equals(String.class)) {
                   return (T) variableText;
                } else if (type.isArray()) {
                    Class<?> componentType = type.getComponentType();
                    // Each piece from StringHelper.splitToArray is parsed recursively with the
                    // component type, so nested arrays recurse again.
                    String[] tk = StringHelper.splitToArray(variableText);
                    int cc = tk.length;
                    result = Array.newInstance(componentType, cc);
                    for(int i = 0; i<cc;i++) {
                        String vi = tk[i];
                        Array.set(result, i, parse(vi, componentType));
                    }
                } else if (type.isEnum()) {
                    // Empty text leaves the result null; otherwise the exact constant name is
                    // needed.
                    if(!StringHelper.isEmpty(variableText))
                        result = Enum.valueOf((Class<? extends Enum>) type, variableText);
                } else if (isAssignableToEither(type, boolean.class, Boolean.class)) {
                    // "0" gives false; "1", "1.0" or "on" in any case gives true; anything else is
                    // true only for "true" in any case, so "yes" gives false.
                    result = "0".equals(variableText)
                            ? Boolean.FALSE
                            : (("1".equals(variableText) || "1.0".equals(variableText) || "on".equalsIgnoreCase(variableText)) ? Boolean.TRUE : Boolean.valueOf(variableText));
                    result = Boolean.TRUE.equals(result);
                } else if (isAssignableToEither(type, byte.class, Byte.class)) {
                    result = parseByte(variableText);
                } else if (isAssignableToEither(type, char.class, Character.class)) {
                    // Only the first character is kept: "abc" gives 'a'. Empty text makes charAt
                    // throw, which is reported below.
                    result = Character.valueOf(variableText.charAt(0));
                } else if (isAssignableToEither(type, double.class, Double.class)) {
                    // Double and float take no hex and no truncation, only what valueOf accepts.
                    result = Double.valueOf(variableText);
                } else if (isAssignableToEither(type, float.class, Float.class)) {
                    result = Float.valueOf(variableText);
                } else if (isAssignableToEither(type, int.class, Integer.class)) {
                    result = parseInt(variableText);
                } else if (isAssignableToEither(type, long.class, Long.class)) {
                    result = parseLong(variableText);
                } else if (isAssignableToEither(type, short.class, Short.class)) {
                    // Same order as parseByte but without the fractional path, so "1.5" ends in a
                    // failed hex parse.
                    if (!StringHelper.isEmpty(variableText)) {
                        try {
                            result = Short.valueOf(variableText);
                        } catch (NumberFormatException e) {
                            if (variableText.startsWith("0x")) {
                                result = Short.parseShort(variableText.substring(2), 16);
                            } else if (variableText.startsWith("#")) {
                                result = Short.parseShort(variableText.substring(1), 16);
                            } else {
                                result = Short.parseShort(variableText, 16);
                            }
                        }
                    } else {
                        result = null;
                    }
                } else if (type.isAssignableFrom(String.class)) {
                    result = variableText;
                } else if (type.isAssignableFrom(Class.class)) {
                    Class primitive = PRIMITIVE_NAMES.get(variableText);
                    if (primitive != null) {
                        result = primitive;
                    } else {
                        // Needs a fully qualified name; a class that cannot be found is reported
                        // below.
                        result = Class.forName(variableText);
                    }
                } else if (type.isAssignableFrom(Date.class)) {
                    result = parseDate(variableText);
                } else if (type.isAssignableFrom(Properties.class)) {
                    try {
                        result = IOHelper.loadProperties(new StringReader(variableText),null);
                    } catch (Exception ex) {
                        LangHelper.failWithCause("Failed to load properties from text: " + variableText, ex);
                    }
                } else if (type.isAssignableFrom(URL.class)) {
                    try {
                        result = new URL(variableText);
                    } catch (MalformedURLException ex) {
                        LangHelper.failWithCause("Failed to create URL: " + variableText, ex);
                    }
                } else if (type.isAssignableFrom(java.sql.Date.class)) {
                    // Both SQL types are built from the millisecond time of the parsed date.
                    result = new java.sql.Date(parseDate(variableText).getTime());
                } else if (type.isAssignableFrom(java.sql.Timestamp.class)) {
                    result = new java.sql.Timestamp(parseDate(variableText).getTime());
                } else {
                    // Thrown inside the try, so the catch below reports it like any other failure.
                    throw new RuntimeException("Invalid property class: " + type);
                }
            } catch (Exception e) {
                // Every failure is reported with the type name and the original text.
                LangHelper.failFormatWithCause(e, "Failed get value of type %s from text '%s'", type.getName(), variableText);
            }
            // For a primitive target the value comes back boxed, e.g. Integer for int.class.
            return (T) result;
        } else {
            return null;
        }
    }

}
