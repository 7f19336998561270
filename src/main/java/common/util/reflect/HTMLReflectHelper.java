/*
 * Runs a command named by an HTTP request's cmd parameter against an object. A no-argument method
 * of that name is invoked if one is found. Otherwise a public field of that name whose type is
 * boolean, Boolean or Hboolean is toggled.
 */
package common.util.reflect;

import com.belraren.Hboolean;

import common.util.lang.StringHelper;
import common.util.net.http.HttpRequest;

import java.lang.reflect.Field;

public class HTMLReflectHelper {
    public static boolean handleCommand(Object object, HttpRequest httpRequest) {
        String cmd = StringHelper.substringBefore(HttpRequest.firstValue("cmd", httpRequest.params), '@');
        // No usable command name means nothing is looked up or changed.
        if (StringHelper.isEmpty(cmd)) return false;
        if (ReflectHelper.findCachedMethodAlt(cmd, object.getClass()) != null) {
            System.out.println("HTMLReflectHelper " + cmd);
            ReflectHelper.invokeNoArgMethod(object, cmd);
            return true;
        }
        Field field = ReflectHelper.findPublicField(cmd, object.getClass());
        if (field != null && field.getType() == boolean.class) {
            boolean value = (Boolean) ReflectHelper.getFieldValue(field, object);
            ReflectHelper.setFieldValue(field, !value, object);
        }
        if (field != null && field.getType() == Boolean.class) {
            Boolean value = (Boolean) ReflectHelper.getFieldValue(field, object);
            // A null Boolean field is left null rather than toggled.
            if (value != null) {
                ReflectHelper.setFieldValue(field, !value, object);
            }
        }
        if (field != null && field.getType() == Hboolean.class) {
            ((Hboolean) ReflectHelper.getFieldValue(field, object)).toggle();
        }
        // Only the method path returns true; a toggled field still yields false.
        return false;
    }
}
