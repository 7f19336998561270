package common.util.textParse;

import java.util.List;

/**
 * Converts text to values of the supported types.
 */
public interface TextParser {


    /**
     * Converts the text to the given type
     *
     * @param text
     * @param type target type
     * @return the value, or null if the text is null
     */
    <T> T parse(String text, Class<T> type);

    /**
     * @return list of supported types
     */
    List<Class<?>> getSupportedTypes();
}
