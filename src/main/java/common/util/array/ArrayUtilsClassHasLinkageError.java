/*
 * Returns true when asking a class about its nesting or interface status throws
 * IncompatibleClassChangeError.
 */
package common.util.array;

public final class ArrayUtilsClassHasLinkageError implements EachElementAction {
    @Override
    public boolean run(final Object object, final int value) {
        final Class<?> clazz = (Class<?>) object;
        boolean anonymous;
        try {
            // the checks only probe for linkage errors; their result is not used
            if (!clazz.isAnonymousClass() && !clazz.isLocalClass() && !clazz.isMemberClass()) {
                clazz.isInterface();
            }
            anonymous = false;
        } catch (IncompatibleClassChangeError incompatibleClassChangeError) {
            // Only IncompatibleClassChangeError is caught and printed; any other error from these
            // queries propagates to the caller.
            incompatibleClassChangeError.printStackTrace();
            anonymous = true;
        }

        return anonymous;
    }
}
