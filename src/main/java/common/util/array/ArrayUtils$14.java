package common.util.array;

public final class ArrayUtils$14 implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        return ((Class) object).isLocalClass();
    }
}
