/*
 * Orders Class objects by the string StringHelper.classNameOf gives for each, compared with
 * StringHelper.compare.
 */
package common.util.array;

import common.util.lang.StringHelper;

import java.util.Comparator;

public final class ArrayUtilsClassNameComparator implements Comparator {
    @Override
    public int compare(Object p1, Object p2) {
        final Class<?> class1 = ((Class<?>) p1);
        final Class<?> class2 = ((Class<?>) p2);
        final String n1 = StringHelper.classNameOf(class1);
        // Both branches of the ternary yield classNameOf(class2), so n2 is always that value
        // whatever the first comparison returns.
        final String n2 = StringHelper.compare(n1, StringHelper.classNameOf(class2)) == 0 ? StringHelper.classNameOf(class2) : StringHelper.classNameOf(class2);

        return StringHelper.compare(n1, n2);
    }
}
