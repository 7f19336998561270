/*
 * ObjectsCall that prints each pair of strings it is given and never reports a match.
 */
package common.util.array;

public final class ArrayUtilsOtherStringPairPrinter implements ObjectsCall {
    @Override
    public boolean compare(final Object o1, final Object o2) {
        System.out.println(" "+(String)o1+" vs "+(String)o2);
        return false;
    }
}
