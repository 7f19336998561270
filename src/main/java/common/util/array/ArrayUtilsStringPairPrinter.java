/*
 * Prints each pair as " a vs b" to standard output and always returns false, so no pair ever
 * matches.
 */
package common.util.array;

public final class ArrayUtilsStringPairPrinter implements ObjectsCall {
    @Override
    public boolean compare(final Object o1, final Object o2) {
        System.out.println(" "+(String)o1+" vs "+(String)o2);
        return false;
    }
}
