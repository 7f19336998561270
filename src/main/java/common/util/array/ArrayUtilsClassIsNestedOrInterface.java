/*
 * Accepts classes that are anonymous, local, member classes or interfaces.
 */
package common.util.array;

public final class ArrayUtilsClassIsNestedOrInterface implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        final Class<?> clazz = (Class<?>) object;
        // Starts as true, so a class whose query throws IncompatibleClassChangeError still counts
        // as matched.
        boolean anonymous = true;
        try {
            // The || chain short-circuits, so later queries run only while earlier ones return
            // false.
            anonymous = (clazz.isAnonymousClass() || clazz.isLocalClass() || clazz.isMemberClass() || clazz.isInterface());
        } catch (IncompatibleClassChangeError incompatibleClassChangeError) {
            incompatibleClassChangeError.printStackTrace();
        }

        return anonymous;
    }
}
