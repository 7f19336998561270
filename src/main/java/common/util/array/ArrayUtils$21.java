package common.util.array;

public final class ArrayUtils$21 implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        // Checks the element itself, unlike ArrayUtils$20, which checks getModel() of the element.
        return !ArrayUtils.arrayContains(object, (Object[]) null);
    }
}
