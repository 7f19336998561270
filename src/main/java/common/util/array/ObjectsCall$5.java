package common.util.array;

/**
 * Matches every pair regardless of its arguments, including nulls.
 */
public final class ObjectsCall$5 implements ObjectsCall<Object, Object> {
    @Override
    public boolean compare(Object o1, Object o2) {
        return true;
    }
}
