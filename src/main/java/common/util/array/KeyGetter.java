/*
 * Reads string keys from objects and provides matchers that compare those keys with
 * StringHelper.isEqual. KEY_GETTER and getKeyOf extract a key. KEY_EQUALS and ModelKeyEquals test
 * a key against an item or against its model.
 */
package common.util.array;

import common.util.interfaces.Callable;
import common.util.lang.StringHelper;
import common.util.link.ModelProvider;

public interface KeyGetter {

    ObjectsCall<String, KeyGetter> KEY_EQUALS = new ObjectsCall<String, KeyGetter>() {
        @Override
        public boolean compare(String a, KeyGetter b) {
            return StringHelper.isEqual(a, b.getKey());
        }
    };

    Callable.CRP KEY_GETTER = new Callable.CRP() {
        @Override
        public Object call(Object a) {
            // Casts without a check, so a non-KeyGetter argument throws ClassCastException.
            return ((KeyGetter) a).getKey();
        }
    };

    String getKey();

    class Methods {

        public static String getKeyOf(Object a) {
            if (a != null && a instanceof KeyGetter)
                return ((KeyGetter) a).getKey();
            return null;
        }
    }

    final class ModelKeyEquals implements ObjectsCall<Object, String> {
        @Override
        public boolean compare(Object item, String key) {
            // An item that is not a ModelProvider gives a null model and so a null key, which is
            // still compared with the given key.
            String modelKey = KeyGetter.Methods.getKeyOf(item instanceof ModelProvider ? ((ModelProvider<?>) item).getModel() : null);
            return StringHelper.isEqual(modelKey, key);
        }
    }

}
