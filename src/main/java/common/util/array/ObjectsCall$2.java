package common.util.array;

import common.util.impl.ClassProvider;

public final class ObjectsCall$2 implements ObjectsCall<ClassProvider, Class> {
    @Override
    public boolean compare(ClassProvider o1, Class o2) {
        Class<?> clazz = o2;
        // Compares the provided class by identity, so subclasses never match.
        return o1.getClazz() == clazz;
    }
}
