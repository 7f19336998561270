/*
 * Holds one parsed HTTP request: URI, headers, and parameters whose values are either a single
 * String or a List of Strings. The accessors read from that map. getAction takes the "cmd" value,
 * and findItemByHash and findEnumAction match it, together with the PARAM_ACTION_ITEM_HASH number,
 * against a list to find which item's button was pressed.
 */
package common.util.net.http;

import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.textParse.StringToValueParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequest {

    public URI uri;
    public Map<String, String> headers = new HashMap<>();
    public Map<String, Object> params = new HashMap<>();

    public String method;
    public String query;
    public String protocol = "HTTP/1.1";
    public byte[] body;

    public final ArrayList<String> keys = new ArrayList<>();
    public final ArrayList<String> values = new ArrayList<>();
    private static final ArrayList<String> EMPTY = new ArrayList<>();

    /**
     * Returns the String itself, or the first entry of a non-empty List, or null when the key is
     * absent or holds anything else.
     */
    public static String firstValue(String key, Map<String, Object> params) {
        Object T = params.get(key);
        if (T instanceof String) {
            return (String) T;
        } else if (T instanceof List && !((List) T).isEmpty()) {
            return ((List<String>) T).get(0);
        }
        return null;
    }

    public String getParameter(String key) {
        Object target = params.get(key);
        if (target == null) return null;
        return (target instanceof List ? ((List<String>)target).get(0) : (String) target);
    }

    /**
     * Tries the constants in declaration order and returns the first one whose name is the current
     * action and has a matching item in list. Otherwise it looks up a constant named "none", with
     * null as the default.
     */
    public <T extends Enum<T>, V> T findEnumAction(Class<T> enumClass, List<V> list) {
        for (var constant: enumClass.getEnumConstants())  {
            if (findItemByHash(constant.name(), list) != null) return constant;
        }
        return LangHelper.lookupEnum(enumClass, "none", null);
    }

    public <T> T findItemByHash(String key, List<T> list) {
        // Matches only when key equals the current cmd value; the item whose hashCode equals the
        // hidden hash parameter is then looked up in list.
        if (key.equals(getAction())) {
            int hashCode = getIntParam("PARAM_ACTION_ITEM_HASH");
            return ArrayUtils.findByHashCode(list, hashCode);
        }
        return null;
    }

    public String getAction() {
        return firstValue("cmd", params);
    }

    public int getIntParam(String key) {
        Object value = 0;
        String input = getParameter(key);
        Class c = int.class;
        // Because int.class is primitive, parsing only runs for a non-empty parameter. A missing
        // or empty one yields 0, and "42" gives 42.
        if (!c.isPrimitive() || !StringHelper.isEmpty(input)) {
            if (input != null) {
                value = StringToValueParser.parse(input, c);
            }
        }
        return (Integer) value;
    }
}
