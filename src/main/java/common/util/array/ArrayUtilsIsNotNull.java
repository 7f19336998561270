package common.util.array;

public final class ArrayUtilsIsNotNull implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        // Checks the element itself, unlike ArrayUtilsModelIsNull, which checks getModel() of the element.
        return !ArrayUtils.arrayContains(object, (Object[]) null);
    }
}
