package common.util.array;

public final class ObjectsCall$1 implements ObjectsCall<Object, Class> {
    @Override
    public boolean compare(Object o1, Class o2) {
        Class<?> clazz = o2;
        // Exact class match, so subclasses do not match and a null o1 throws.
        return o1.getClass() == clazz;
    }
}
