/*
 * Defines a two-argument boolean test along with stock implementations. These compare an object's
 * exact class, a provided class or a model against a second value. Two nested tests throw on every
 * call, and one matches every pair.
 */
package common.util.array;

import common.util.impl.ClassProvider;
import common.util.link.ModelProvider;

public interface ObjectsCall<T, S> {

    boolean compare(T a, S b);

    class Methods {

        public static final class ThrowingCompare implements ObjectsCall {
            @Override
            public boolean compare(Object o1, Object o2) {
                // Throwing null raises a NullPointerException, so this call never returns
                // normally.
                throw null;
            }
        }

        public static final class OtherThrowingCompare implements ObjectsCall {
            @Override
            public boolean compare(Object o1, Object o2) {
                throw null;
            }
        }

    }

    final class ClassEquals implements ObjectsCall<Object, Class> {
        @Override
        public boolean compare(Object o1, Class o2) {
            Class<?> clazz = o2;
            // Compares runtime classes by identity, so subclasses do not match. An ArrayList
            // tested against ArrayList.class is true, but against AbstractList.class it is false.
            return o1.getClass() == clazz;
        }
    }

    final class ProvidedClassEquals implements ObjectsCall<ClassProvider, Class> {
        @Override
        public boolean compare(ClassProvider o1, Class o2) {
            Class<?> clazz = o2;
            return o1.getClazz() == clazz;
        }
    }

    /**
     * Is a per-element action rather than an ObjectsCall. It accepts items whose provided class is
     * an enum, and any item that is not a ClassProvider makes the cast throw.
     */
    final class ProvidedClassIsEnum implements EachElementAction {
        @Override
        public boolean run(Object item, int index) {
            Class<?> clazz = ((ClassProvider) item).getClazz();
            if (clazz.isEnum()) {
                return true;
            }
            return false;
        }
    }

    final class ModelEquals implements ObjectsCall<ModelProvider, Object> {
        @Override
        public boolean compare(ModelProvider o1, Object o2) {
            Object object = o2;
            // Calls equals on the model, so a null model throws even when o2 is null.
            return o1.getModel().equals(object);
        }
    }

    final class MatchesEveryPair implements ObjectsCall<Object, Object> {
        @Override
        public boolean compare(Object o1, Object o2) {
            return true;
        }
    }

}
