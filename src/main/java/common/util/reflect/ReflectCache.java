/*
 * Keeps reflection lookups for methods, overloads, fields and declared fields in string-keyed
 * HashMaps, plus two HashSets of keys, with buildKey producing the keys they share.
 */
package common.util.reflect;

import common.util.lang.PoolLv1;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Caches reflection lookups by string keys.
 */
public final class ReflectCache {
    private final Map<String, Method> declaredMethodAltCache = new HashMap();
    private final Map<String, Field> fieldCache = new HashMap();
    public final Map<String, Method> methodCache = new HashMap();
    public final HashSet<String> unresolvedKeys = new HashSet<String>();
    public final Map<String, Method> overloadCache = new HashMap();
    public final HashSet<String> ignoredKeys = new HashSet<String>();
    private final Map<String, Field> declaredFieldCache = new HashMap();
    private final Map<String, Field> declaredFieldAltCache = new HashMap();

    /**
     * Builds a key from the class name, the signature and the parameter type names, separated by ':'.
     */
    public final String buildKey(Class<?> targetClass, String signature, Class<?>... paramTypes) {
        StringBuilder keyBuilder = PoolLv1.obtain(StringBuilder.class);
        keyBuilder.append(targetClass.getName());
        keyBuilder.append(':');
        keyBuilder.append(signature);
        // Example: buildKey(String.class, "charAt", int.class) gives
        // "java.lang.String:charAt:int"; null or empty paramTypes give just
        // "java.lang.String:charAt".
        if (paramTypes != null) {
            for (Class paramType : paramTypes) {
                keyBuilder.append(':');
                keyBuilder.append(paramType.getName());
            }
        }
        String key = keyBuilder.toString();
        // The key is copied out with toString before the pooled builder goes back, so the returned
        // string does not depend on later pool use.
        PoolLv1.release(keyBuilder);
        return key;
    }

}
