package common.util.array;

public final class ObjectsCall$Methods$2 implements ObjectsCall {
    @Override
    public boolean compare(Object o1, Object o2) {
        throw null;
    }
}
