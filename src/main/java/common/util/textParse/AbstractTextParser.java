/*
 * Base for text parsers that holds its supported classes in a list, plus a map from each class's
 * lower-case simple name to the class. The array constructor fills both; the no-argument
 * constructor leaves them empty.
 */
package common.util.textParse;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base implementation of TextParser that keeps its supported types, also mapped by lower-case simple name.
 */
public abstract class AbstractTextParser implements TextParser {
	
	public List<Class<?>> supportedTypes = new LinkedList<Class<?>>();
        public Map<String, Class<?>> typesByName = new HashMap<String, Class<?>>();

	public AbstractTextParser() {
	}

	/**
	 * Matches when the type is either given class or any supertype of one, so Number matches the
	 * byte/Byte pair through Byte.
	 */
	public static boolean isAssignableToEither(Class<?> type, Class<?> pclass, Class<?> oclass) {
		return type.isAssignableFrom(pclass) || type.isAssignableFrom(oclass);
	}
	
	@Override
	public List<Class<?>> getSupportedTypes() {
		return this.supportedTypes;
	}
        
        public AbstractTextParser(Class<?>[] suportedClasses) {
            this.supportedTypes.addAll(Arrays.asList(suportedClasses));
            for(Class cls:suportedClasses) {
                // Locale.ENGLISH keeps the lower-casing the same whatever the default locale is.
                this.typesByName.put(cls.getSimpleName().toLowerCase(Locale.ENGLISH), cls);
            }
        }
}
