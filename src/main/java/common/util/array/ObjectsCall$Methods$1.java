package common.util.array;

public final class ObjectsCall$Methods$1 implements ObjectsCall {
    @Override
    public boolean compare(Object o1, Object o2) {
        throw null;
    }
}
