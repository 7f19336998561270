package common.util.array;

import common.util.impl.ClassProvider;

public final class ObjectsCall$3 implements EachElementAction {
    @Override
    public boolean run(Object item, int index) {
        Class<?> clazz = ((ClassProvider) item).getClazz();
        if (clazz.isEnum()) {
            return true;
        }
        return false;
    }
}
