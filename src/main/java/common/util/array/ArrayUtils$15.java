package common.util.array;

public final class ArrayUtils$15 implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        return ((Class) object).isMemberClass();
    }
}
