/*
 * Picks a TextParser for a target type and delegates the conversion to it. Every registered type
 * maps to the one shared DefaultTextParser, built lazily along with the lookup map.
 */
package common.util.textParse;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses {@link DefaultTextParser} exclusively
 */
public class StringToValueParser {

    public static Map<Class, TextParser> parsers = null;

    public static Map<Class, TextParser> getParsers() {
        if (parsers == null) {
            parsers = new HashMap<Class, TextParser>();
            if(DefaultTextParser.instance==null) {
                DefaultTextParser.instance = new DefaultTextParser();
            }
            TextParser parser = DefaultTextParser.instance;
            for (Class supportedType : parser.getSupportedTypes()) {
                // The nested getParsers() call returns the map being filled, since parsers is
                // already non-null.
                getParsers().put(supportedType, parser);
            }
        }
        return parsers;
    }

    @SuppressWarnings("unchecked")
    public static <T> T parse(String text, Class<T> type) {
        // Arrays are looked up by component type, but the full array type is passed to the parser.
        Class<?> actualType = type.isArray() ? type.getComponentType() : type; // get component type if array
        TextParser parser;
        // Each enum class is its own key and is absent from the map, so enums go to the default
        // parser directly.
        if (actualType.isEnum()) {
            if(DefaultTextParser.instance==null) {
                DefaultTextParser.instance = new DefaultTextParser();
            }
            parser = DefaultTextParser.instance;
        } else {
            parser = getParsers().get(actualType);
            if (parser == null) {
                throw new NullPointerException(String.format("No parser for type: %s", actualType.getName()));
            }
        }
        return parser.parse(text, type);
    }
}
